/*
 * Records events in insertion order and moves each stateful event through ChangeState values as it
 * is reported as created, modified, deleted or restored. Each time an event is actually stored,
 * the owning ChangeTracker is told, so its event count moves in step with the list. Subclasses
 * call the protected add methods, and callers read the list through iterator and size. clearEvents
 * puts stateful events back to COMMITTED, with exceptions set by its flag, and then empties the
 * list. The tracker resets its own counters at the same time, as ChangeTracker.clearAll does.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractEventList
{
  /**
   * Tracker whose event count addEvent raises; subclasses also reach it directly, as
   * TableEventList does for operation counts.
   */
  protected final ChangeTracker owner;
  
  /**
   * Raw list of Event2 objects in the order added; duplicates are not filtered, so adding the same
   * event twice stores and counts it twice.
   */
  private final List events = new ArrayList();
  
  protected AbstractEventList(ChangeTracker owner)
  { this.owner = owner; }
  
  /**
   * The only way events enter the list, so the tracker's count rises together with the list size.
   */
  protected final void addEvent(Event2 event)
  { this.events.add(event); this.owner.incrementEventCount(); }
  
  /**
   * Iterator over the live list; an addEvent during iteration makes its next step throw
   * ConcurrentModificationException.
   */
  public final Iterator iterator()
  { return this.events.iterator(); }
  
  public final int size()
  { return this.events.size(); }
  
  // -----------------------------------------------------------------------------------------------
  
  protected final void addCreated(StatefulEvent event)
  {
    // Only a COMMITTED event may be marked as created; any other state throws PreconditionFailure
    // carrying the state label, and the event is then neither changed nor stored.
    ChangeState changeState = event.getState();
    if (!changeState.isCommitted()) throw new PreconditionFailure(messages[4]+changeState.getLabel());
    event.setState(ChangeState.NEW);
    addEvent(event);
  }
  
  protected final void addModified(StatefulEvent event)
  {
    // Same rule as addCreated: a second addModified on one event throws, because the first call
    // moved it out of COMMITTED.
    ChangeState changeState = event.getState();
    if (!changeState.isCommitted()) throw new PreconditionFailure(messages[3]+changeState.getLabel());
    event.setState(ChangeState.REPLACED);
    addEvent(event);
  }
  
  protected final void addDeleted(StatefulEvent event)
  {
    // Only a COMMITTED event is stored; an event already NEW, REPLACED or INSERTED is left
    // unchanged and not stored again, and DELETED or EXCLUDED throws.
    ChangeState currentState = event.getState();
    if (currentState.isCommitted())
    { event.setState(ChangeState.INSERTED); addEvent(event); }
    else if (currentState.isInserted())
    { /* do not add the event */ }
    else if (currentState.isReplaced())
    { /* do not add the event */ }
    else if (currentState.isNew())
    { /* do not add the event */ }
    else
    {
      throw new PreconditionFailure(messages[0]+currentState.getLabel());
    }
  }
  
  protected final void addRestored(StatefulEvent event)
  {
    // Only a COMMITTED event is stored; an INSERTED one changes state without being stored, a NEW
    // one becomes EXCLUDED without being stored, and REPLACED, DELETED or EXCLUDED throws.
    ChangeState currentState = event.getState();
    if (currentState.isCommitted())
    { event.setState(ChangeState.DELETED); addEvent(event); }
    else if (currentState.isInserted())
    { event.setState(ChangeState.DELETED); }
    else if (currentState.isNew())
    { event.setState(ChangeState.EXCLUDED); }
    else
    {
      throw new PreconditionFailure(messages[1]+currentState.getLabel());
    }         
  }
  
  // -----------------------------------------------------------------------------------------------
 
  protected final void clearEvents(boolean p_clearAll)
  {
    boolean debug = ValueContextInternal.refreshDisabled;
    
    // States are reset before the list is cleared; events that are not StatefulEvent have no state
    // and are simply dropped by the clear below.
    Iterator i = iterator();
    while (i.hasNext())
    {
      Object e = i.next();
      if (e instanceof StatefulEvent || debug)
      {
        StatefulEvent se = (StatefulEvent)e;
        ChangeState changeState = se.getState();
        // when the flag is set, deleted events and (outside debug) excluded ones keep their state
        if (p_clearAll && (changeState.isDeleted() || (changeState.isExcluded() && !debug)))
          continue;
        // An event reset here can be reported again after clearing, because every add method
        // accepts COMMITTED.
        se.setState(ChangeState.COMMITTED);
        if (debug) break;
      }
    }
    // The list is emptied even when some events kept their state, so the flag affects states only,
    // not membership.
    this.events.clear();
  }

  
  // -----------------------------------------------------------------------------------------------
  
  @Override
  public final String toString()
  { return new OToString(this).appendKeyValue(messages[2], this.events.size()).finishWithHashCode(); }
  
  private static final String[] messages = 
  {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
  };
  
  private static char[] toXorChars(String input)
  { 
    char[] c = input.toCharArray();
    if (c.length < 2)
    { c[0] ^= 0x66; }
    
    return c;
  }
  private static String fromXorChars(char[] input)
  { 
    for (int i = 0; i < input.length; i++)
    {
      int encryptionCode = 0x66;
      switch (i%5)
      {
        case 0: encryptionCode = 0x55; break;
        case 1: encryptionCode = 0x47; break;
        case 2: encryptionCode = 0x47; break;
        case 3: encryptionCode = 0x18; break;
      }
      input[i] = (char)(input[i]^encryptionCode);
    }
    
    return new String(input).intern();
  }
   
}
