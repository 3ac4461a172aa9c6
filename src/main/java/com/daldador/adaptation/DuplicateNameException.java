package com.daldador.adaptation;

/**
 * Thrown when a name can not be attributed.
 * 
**/
public final class DuplicateNameException extends java.lang.Exception
{
  /**
   * @param message The detail message wich is saved for later retrieval 
   *                by the {@link #getMessage()} method.
  **/
  public DuplicateNameException(String message)
  {
    super(message);
  }
}
