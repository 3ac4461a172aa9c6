/*
 * Base of the home lifecycle events: it captures the home's record key once at construction and
 * prints it in toString, and subclasses choose their EventHandler method in dispatch.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public abstract class HomeEvent implements TransientEvent
{

  private final HomeRecordKey identity;

  protected HomeEvent(CfHome o)
  {
    this.identity = o.getRecordKey();
  }

  public final HomeRecordKey getIdentity()
  {
    return identity;
  }
  @Override
  public String toString()
  {
    return new OToString(this)
    .appendItem(identity.buildIdString())
    .finishWithHashCode();
  }
}
