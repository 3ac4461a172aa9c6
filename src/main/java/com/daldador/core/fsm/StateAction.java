/*
 * Base for actions run against a builder. Subclasses implement execute and may override the two
 * URL flags, which default to false.
 */
package com.daldador.core.fsm;

import com.daldador.core.session.AbstractBuilder;

public abstract class StateAction
{

  public abstract void execute(final AbstractBuilder builder);

  public boolean isExitDefaultURL()
  {
    return false;
  }

  public boolean isExitErrorURL()
  {
    return false;
  }

}
