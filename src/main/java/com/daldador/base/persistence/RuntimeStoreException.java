package com.daldador.base.persistence;

import com.daldador.base.misc.EbxRuntimeException;

/**
 * Runtime exception which signals that an error occurred while
 * storing persistence data.
 */
public class RuntimeStoreException extends EbxRuntimeException
{
  public RuntimeStoreException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RuntimeStoreException(String message)
  {
    super(message);
  }

  public RuntimeStoreException(Throwable throwable)
  {
    super(throwable);
  }
}
