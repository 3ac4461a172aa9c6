/*
 * Reports a persistence failure, optionally with a cause; it dispatches to addErrorPersistence and
 * marks its stack trace as useful.
 */
package com.daldador.adaptation;

public final class UowPersistenceError
  extends UowError
{
  public UowPersistenceError(String message)
  {
    super(message);
  }
  
  public UowPersistenceError(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorPersistence(this);
  }
  

  /**
   * Returns this error itself rather than its cause, so the logged stack trace is this one.
   */
  @Override
  public Throwable getErrorToLog(UnitOfWork uow)
  {
    return this;
  }
  
  @Override
  public boolean isStackTraceUseful()
  {
    return true;
  }
}
