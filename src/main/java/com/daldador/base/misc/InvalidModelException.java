/*
 * Unchecked exception for an invalid model, with a message and an optional cause.
 */
package com.daldador.base.misc;

public class InvalidModelException
  extends EbxRuntimeException
{
  public InvalidModelException(String message) {
    super(message);
  }

  public InvalidModelException(String message, Throwable cause) {
    super(message, cause);
  }
}
