/*
 * Checked exception carrying only a message, with no cause constructor.
 */
package com.valbenia.persistence;

public class MdpRecordAccessException
  extends Exception
{
  public MdpRecordAccessException(String pMessage)
  {
    super(pMessage);
  }
}
