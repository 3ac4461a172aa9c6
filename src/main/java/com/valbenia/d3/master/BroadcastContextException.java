/*
 * Checked exception that carries a message together with the exception that caused it.
 */
package com.valbenia.d3.master;

public class BroadcastContextException extends Exception
{
  public BroadcastContextException(String msg, Throwable cause)
  {
      super(msg, cause);
  }
}
