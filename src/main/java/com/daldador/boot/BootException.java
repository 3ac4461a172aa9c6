/*
 * Unchecked exception for boot failures, built from a message, a cause, or both.
 */
package com.daldador.boot;

import com.daldador.base.misc.EbxRuntimeException;

public class BootException extends EbxRuntimeException
{
  public BootException(String message)
  {
    super(message);
  }

  public BootException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public BootException(Throwable cause)
  {
    super(cause);
  }
}
