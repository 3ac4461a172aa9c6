/*
 * Error that stores only the given content's preferred identity, not the content, which the
 * printer reads through getSpecifiedAdaptationName; its stack trace is marked not useful.
 */
package com.daldador.adaptation;

public final class UowErrorCannotDeleteSinceChildren extends UowError
{

  private final AdaptationName identity;

  public UowErrorCannotDeleteSinceChildren(CfContent content)
  {
    this.identity = content.getPreferredIdentity();
  }

  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorCannotDeleteSinceChildren(this);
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
