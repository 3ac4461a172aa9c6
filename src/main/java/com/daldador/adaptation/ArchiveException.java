package com.daldador.adaptation;

public final class ArchiveException extends Exception
{
  protected ArchiveException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
  }

  protected ArchiveException(String paramString)
  {
    super(paramString);
  }

  protected ArchiveException(Throwable paramThrowable)
  {
    super(paramThrowable);
  }
}
