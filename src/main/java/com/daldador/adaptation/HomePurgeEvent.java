/*
 * Purge event for a home, routed to EventHandler.handleHomePurge by dispatch.
 */
package com.daldador.adaptation;

public final class HomePurgeEvent extends HomeEvent
{

  HomePurgeEvent(CfHome o)
  {
    super(o);
  }

  public void dispatch(EventHandler t) throws Exception
  {
    t.handleHomePurge(this);
  }

}
