/*
 * Raised by updateInstance for an instance with a severe error; it carries no state, since the
 * constructor ignores its unit-of-work argument.
 */
package com.daldador.adaptation;

public final class UowErrorCannotPerformOperationSinceContentHasErrors
  extends UowError
{

  public UowErrorCannotPerformOperationSinceContentHasErrors(
    UnitOfWork uow)
  {
  }

  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorCannotPerformOperationSinceContentHasErrors(this);
  }

  @Override
  public boolean isStackTraceUseful()
  {
    return false;
  }

}
