/*
 * Insert event for a home, routed to EventHandler.handleHomeInsert by dispatch.
 */
package com.daldador.adaptation;

public final class HomeInsertEvent extends HomeEvent
{

  HomeInsertEvent(CfHome o)
  {
    super(o);
  }

  public void dispatch(EventHandler t) throws Exception
  {
    t.handleHomeInsert(this);
  }

}
