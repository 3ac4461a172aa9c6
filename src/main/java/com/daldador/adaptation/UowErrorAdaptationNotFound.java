/*
 * Error carrying the target name that prepareHome could not find; the printer renders it, and its
 * stack trace is marked not useful.
 */
package com.daldador.adaptation;

public final class UowErrorAdaptationNotFound extends UowError
{

  private final AdaptationName identity;

  public UowErrorAdaptationNotFound(AdaptationName identity)
  {
    this.identity = identity;
  }

  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorTargetNotFound(this);
  }

  public AdaptationName getSpecifiedAdaptationName()
  {
    return this.identity;
  }

  @Override
  public boolean isStackTraceUseful()
  {
    return false;
  }
}
