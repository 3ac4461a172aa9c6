/*
 * EbxRuntimeException subtype pairing a key string with its underlying cause.
 */
package com.daldador.base.misc;

public class PropertiesFileKeyException extends EbxRuntimeException
{
  public PropertiesFileKeyException(String key, Throwable cause)
  {
    super(key, cause);
  }
}
