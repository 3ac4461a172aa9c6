package com.daldador.base.persistence;

import com.daldador.base.misc.EbxRuntimeException;

/**
 * Runtime exception which signals that an error occurred while
 * reading persistence data.
 */
public class RuntimeLoadException extends EbxRuntimeException
{
  public RuntimeLoadException(String message)
  {
    super(message);
  }

  public RuntimeLoadException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public RuntimeLoadException(Throwable e)
  {
    super(e);
  }

}
