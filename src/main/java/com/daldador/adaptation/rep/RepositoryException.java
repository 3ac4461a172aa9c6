/*
 * Checked exception for repository failures, with or without a cause;
 * BranchedRepository.getRepository declares it.
 */
package com.daldador.adaptation.rep;

public final class RepositoryException extends Exception
{
  public RepositoryException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  public RepositoryException(String message)
  {
    super(message);
  }
  /**
   * Read on entry by RepositoryConfig.createRepository.
   */
  public static int counter=0;
}
