package com.daldador.adaptation;

/**
  * Event list for the changes that are not bound to a table.
  *   
  */

public final class TransientEventList extends AbstractEventList
{
  protected TransientEventList(ChangeTracker owner)
  { super(owner); }
 
  protected final void addTransientEvent(TransientEvent event)
  { addEvent(event); } // will count it as a normal event
}
