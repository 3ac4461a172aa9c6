package com.daldador.adaptation;

/**
 * Exception thrown when a primary key is considered invalid.
 */
public final class InvalidPrimaryKeyException extends RuntimeException
{
  public InvalidPrimaryKeyException(String explanation)
  {
    super(explanation);
  }

  public InvalidPrimaryKeyException(String explanation, Throwable cause)
  {
    super(explanation, cause);
  }
  
}
