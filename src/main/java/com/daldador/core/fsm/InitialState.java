/*
 * Marks the machine's initial pseudo-state: it reports itself as initial, sends visitors to the
 * InitialState overload, and returns null for its sub-state path list.
 */
package com.daldador.core.fsm;

import java.util.List;

/**
 * The initial state class.
 *
 * 
 */
public final class InitialState extends PseudoState
{
  public InitialState(StateKey stateKey)
  {
    super(stateKey);
  }

  protected void acceptVisitor(final FsmVisitor visitor)
  {
    visitor.visit(this);
  }

  public boolean isInitialState()
  {
    return true;
  }

  public List getSubStatePathList() { return null; }
}
