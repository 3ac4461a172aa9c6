/*
 * Exception type derived from EbxRuntimeException that carries only a message.
 */
package com.daldador.base.text;

import com.daldador.base.misc.EbxRuntimeException;

public class LabelLayoutNotSupportedException extends EbxRuntimeException
{
  public LabelLayoutNotSupportedException(String message)
  {
    super(message);
  }
}
