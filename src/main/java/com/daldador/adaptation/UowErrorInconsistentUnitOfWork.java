/*
 * Reports that a unit of work is inconsistent; it requires a message, dispatches to
 * addErrorInconsistentUnitOfWork and marks its stack trace as useful.
 */
package com.daldador.adaptation;

public final class UowErrorInconsistentUnitOfWork
  extends UowError
{
  public UowErrorInconsistentUnitOfWork(String message)
  {
    super(message);
  }
  
  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorInconsistentUnitOfWork(this);
  }
  
  @Override
  public boolean isStackTraceUseful()
  {
    return true;
  }
}
