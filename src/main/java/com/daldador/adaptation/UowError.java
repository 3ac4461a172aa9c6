package com.daldador.adaptation;

import com.valbenia.service.OperationException;

/**
 * Explain why a unit of work has been rolled back.
 */
public abstract class UowError extends OperationException
{

  public UowError()
  {
    super("");
  }

  public UowError(String message)
  {
    super(message);
  }

  public UowError(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * Adds a description of the error to the printer.
   * @param printer printer to which errors are printed.
   * @see UnitOfWorkPrinter
   */
  public abstract void addToPrinter(UnitOfWorkPrinter printer);

  /**
   * Indicates if the stack trace is useful or it can be removed.
   * @return false if an associated stack trace is not relevant for the user.
   */
  public abstract boolean isStackTraceUseful();

  public Throwable getErrorToLog(UnitOfWork uow)
  {
    if (this.getCause() == null)
    {
      return null;
    }
    return this;
  }
}
