/*
 * Close event for a home, routed to EventHandler.handleHomeClose by dispatch.
 */
package com.daldador.adaptation;

public final class HomeCloseEvent extends HomeEvent
{

  HomeCloseEvent(CfHome o)
  {
    super(o);
  }

  public void dispatch(EventHandler t) throws Exception
  {
    t.handleHomeClose(this);
  }

}
