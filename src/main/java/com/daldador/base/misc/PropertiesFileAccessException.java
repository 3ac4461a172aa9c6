/*
 * EbxRuntimeException subtype with only a message; PropertiesUtils throws it when a properties
 * stream cannot be read.
 */
package com.daldador.base.misc;

public class PropertiesFileAccessException extends EbxRuntimeException
{
  public PropertiesFileAccessException(String msg)
  {
    super(msg);
  }
}
