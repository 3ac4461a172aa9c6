/*
 * Checked exception subtype that the HTML state summary catches by type to list a state by its
 * path alone instead of reporting an error.
 */
package com.daldador.core.fsm;

import com.daldador.base.persistence.StoringException;

public class FsmVisitorReservedStateException extends StoringException
{
  public FsmVisitorReservedStateException(String message)
  {
    super(message);
  }

  public FsmVisitorReservedStateException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public FsmVisitorReservedStateException(Throwable cause)
  {
    super(cause);
  }
}
