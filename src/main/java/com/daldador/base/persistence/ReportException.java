/*
 * Exception type that carries only a reason text, handed unchanged to its EbxDeclaredException
 * superclass.
 */
package com.daldador.base.persistence;

import com.daldador.base.misc.EbxDeclaredException;

/**
 * Exception when managing persistence reporting.
 */
public class ReportException extends EbxDeclaredException
{
  public ReportException(String p_reason)
    {
    super(p_reason);
  }

}
