/*
 * Base for pseudo-states: it flags itself as one and returns a fresh, empty sub-event map whatever
 * flag is passed.
 */
package com.daldador.core.fsm;

import java.util.HashMap;
import java.util.Map;

public abstract class PseudoState extends StateVertex
{

  public PseudoState(StateKey stateKey)
  {
    super(stateKey);
  }

  public boolean isPseudoState()
  {
    return true;
  }

  public Map gatherAllAssociatedSubEvents(boolean gatherAllSubInternal)
  {
    return new HashMap();
  }
}
