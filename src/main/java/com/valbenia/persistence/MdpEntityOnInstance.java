/*
 * Abstract base that gives each entity its own MdpAdapterToInstance, created with the entity, and
 * reports that adapter's description in toString.
 */
package com.valbenia.persistence;

import com.daldador.base.misc.OToString;

public abstract class MdpEntityOnInstance
{
  private final MdpAdapterToInstance adapter = new MdpAdapterToInstance();
  
  public final MdpAdapterToInstance mdpAdapter()
  {
    return this.adapter;
  }
  
  public String toString()
  {
    OToString out = new OToString(this);
    out.appendItem(this.adapter.describe());
    return out.finishWithHashCode();
  }
}
