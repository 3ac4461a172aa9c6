package com.daldador.core.fsm;

import com.daldador.core.ui.UIBuilder;

/**
 * The state class. Extended by more specific states such as SimpleState.
 *
 *
 */
public abstract class State extends StateVertex
{
  public State(final StateKey stateKey)
  {
    super(stateKey);
  }


  public void doResponse(final UIBuilder builder)
  {
  }

  public String getLabel() {
    return null;
  }

  public void setLabel(String label)
  {
      // nothing to store at this level
  }

  // ----------------------------------------------------------------------------
  // COMPILATION METHODS
  // ----------------------------------------------------------------------------

  public void setup(final StateVertexCompiler compiler)
  {
    super.setup(compiler);
  }
}
