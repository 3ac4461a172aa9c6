package com.daldador.adaptation;

public final class HomeReopenEvent extends HomeEvent
{

  HomeReopenEvent(CfHome o)
  {
    super(o);
  }

  public void dispatch(EventHandler t) throws Exception
  {
    t.handleHomeReopen(this);
  }

}
