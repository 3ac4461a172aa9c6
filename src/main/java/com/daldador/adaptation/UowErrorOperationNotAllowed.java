/*
 * Reports that an operation is not allowed; the constructor ignores the unit of work and passes no
 * message to the superclass, and the stack trace is marked as not useful.
 */
package com.daldador.adaptation;

public final class UowErrorOperationNotAllowed
  extends UowError
{
  public UowErrorOperationNotAllowed(UnitOfWork uow) {}
  
  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorOperationNotAllowed(this);
  }
  
  @Override
  public boolean isStackTraceUseful()
  {
    return false;
  }
}
