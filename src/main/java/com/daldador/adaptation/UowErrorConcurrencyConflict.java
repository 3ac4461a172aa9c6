/*
 * Reports a concurrency conflict in a unit of work, with or without a message; it dispatches to
 * addErrorConcurrencyConflict and marks its stack trace as not useful.
 */
package com.daldador.adaptation;

public final class UowErrorConcurrencyConflict
  extends UowError
{
  public UowErrorConcurrencyConflict() {}
  
  public UowErrorConcurrencyConflict(String message)
  {
    super(message);
  }
  
  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorConcurrencyConflict(this);
  }
  
  @Override
  public boolean isStackTraceUseful()
  {
    return false;
  }
}
