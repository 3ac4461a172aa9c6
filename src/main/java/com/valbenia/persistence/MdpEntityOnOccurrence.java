package com.valbenia.persistence;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;

public abstract class MdpEntityOnOccurrence
{
  private final MdpAdapterToOccurrence adapter;
  public static int counter;
  
  public MdpEntityOnOccurrence(Path descriptionNode)
  {
    this.adapter = new MdpAdapterToOccurrence(descriptionNode);
  }
  
  public final MdpAdapterToOccurrence mdpAdapter()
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
