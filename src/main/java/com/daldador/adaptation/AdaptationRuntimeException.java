/*
 * Unchecked exception for failures in this package, carrying a message and optionally a cause; it
 * adds no state of its own.
 */
package com.daldador.adaptation;

final class AdaptationRuntimeException extends RuntimeException
{
  public AdaptationRuntimeException(String anErrorMessage)
  {
    super(anErrorMessage);
  }

  public AdaptationRuntimeException(String anErrorMessage, Throwable aCause)
  {
    super(anErrorMessage, aCause);
  }
}
