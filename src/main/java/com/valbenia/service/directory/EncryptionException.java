/*
 * Unchecked exception for failures while encoding passwords, for example a missing digest
 * algorithm.
 */
package com.valbenia.service.directory;

public class EncryptionException
  extends RuntimeException
{
  public EncryptionException(String message)
  {
    super(message);
  }
  
  public EncryptionException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  public EncryptionException(Throwable cause)
  {
    super(cause);
  }
}
