/*
 * Checked exception for archive failures; protected constructors in a final class allow creation
 * only inside this package.
 */
package com.daldador.adaptation;

public final class ArchiveException extends Exception
{
  protected ArchiveException(String message, Throwable cause)
  {
    super(message, cause);
  }

  protected ArchiveException(String message)
  {
    super(message);
  }

  protected ArchiveException(Throwable cause)
  {
    super(cause);
  }
}
