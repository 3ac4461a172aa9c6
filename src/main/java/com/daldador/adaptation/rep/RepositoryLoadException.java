/*
 * Checked exception that always carries a message and a cause; getDeclaration declares it.
 */
package com.daldador.adaptation.rep;

public final class RepositoryLoadException extends Exception
{
  public RepositoryLoadException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
