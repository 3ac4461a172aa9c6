/*
 * Checked exception carrying only a message, with no constructor that takes a cause.
 */
package com.daldador.adaptation.rep;

public final class RepositoryStateException extends Exception
{
  public RepositoryStateException(String message)
  {
    super(message);
  }
}
