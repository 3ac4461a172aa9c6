/*
 * Checked exception carrying only a message; RepositoryDefinition.getDeclaration declares it.
 */
package com.daldador.adaptation.rep;

public final class RepositoryLookupException extends Exception
{
  public RepositoryLookupException(String message)
  {
    super(message);
  }
}
