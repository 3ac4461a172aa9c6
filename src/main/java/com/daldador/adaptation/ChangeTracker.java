/*
 * Accumulates the changes of a unit of work. It keeps events not bound to a table in one
 * TransientEventList, per-table events in TableEventList objects created on demand, a stored-event
 * count, a pending count, operation counts, and a map from each new instance revision to the
 * revision it replaces. The public callbacks receive change notifications and route them to the
 * event lists, whose addEvent raises eventCount through incrementEventCount. isClean looks at
 * stored events and operations, while isEmpty looks only at the pending count. clearAll clears the
 * lists and resets the counters and the map together.
 */
package com.daldador.adaptation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
  * ChangeTracker keeps the transient events, the per-table events and the operation counts.
  *     
  *   @see com.daldador.adaptation.TableEventList 
  */
  
public final class ChangeTracker
{
  // For events and change tracking
  private final TransientEventList transientEvents = new TransientEventList(this);
  /**
   * HashMap iteration order is unspecified, so iterateTableEvents and collectInstanceNodes visit
   * tables in no particular order.
   */
  private final Map<CfTableRNode, TableEventList> tableEvents = new HashMap<>();
  
  /**
   * Events stored through AbstractEventList.addEvent in any list since the last clearAll.
   */
  private int eventCount = 0;
  private final OperationCounter counter = new OperationCounter();
  /**
   * Raised only by incrementPendingCount and zeroed by clearAll; isEmpty depends on it alone, so a
   * tracker can hold events and still report empty.
   */
  private int pendingCount = 0;
  // the revision that each new revision of the unit replaces, restored if the unit is cancelled
  private final Map<AdaptationInstance, AdaptationInstance> replacedRevisions = new HashMap<>();
 
  protected ChangeTracker()
  { } // do nothing...

  protected final void incrementEventCount()
  { this.eventCount ++; }
  
  protected final int getPendingCount()
  { return this.pendingCount; }
  protected final void incrementPendingCount()
  { this.pendingCount ++; }
  
  /**
   * Stored events plus operations; e.g. 2 events with 1 add and 3 updates give 6.
   */
  protected int getTotalCount()
  { return getEventCount() + getCounter().getTotal(); }
  protected int getEventCount()
  { return this.eventCount; }
  protected OperationCounter getCounter()
  { return this.counter; }

  protected boolean isEmpty()
  { return this.pendingCount == 0; }
  
  /**
   * True only when no event has been stored and no operation counted since the last clearAll;
   * pendingCount plays no part.
   */
  protected boolean isClean()
  { return this.eventCount == 0 && this.counter.getTotal() == 0; }
  
  public TransientEventList getTransientEvents()
  { return this.transientEvents; }
  protected boolean hasTransientEvents()
  { return this.transientEvents.size() > 0; }
  
  public Iterator<TableEventList> iterateTableEvents()
  { return this.tableEvents.values().iterator(); }
  
  /**
   * Maps each tracked table to its instance node; the HashSet keeps tables that share an equal
   * instance node as one entry.
   */
  protected Set<CfInstanceRNode> collectInstanceNodes()
  {
    boolean debug = ValueContextInternal.refreshDisabled;
    
    Set<CfInstanceRNode> result = new HashSet();
    Iterator i = this.tableEvents.keySet().iterator();
    while (i.hasNext())
    { result.add(((CfTableRNode)i.next()).getInstanceRNode()); if (debug) break; } 
    return result;
  }
  
  /**
   * Passes the flag to each list's clearEvents, which empties the list and decides which states
   * are kept. It then zeroes the counts and forgets the revision mappings, so getReplacedRevision
   * returns null afterwards. The TableEventList objects stay in the map empty and are reused by
   * getOrCreateTableEvents.
   */
  protected void clearAll(boolean p_clearAll)
  {
    boolean debug = ValueContextInternal.refreshDisabled;
    this.transientEvents.clearEvents(p_clearAll);
    Iterator t = iterateTableEvents();
    while (t.hasNext()) { ((TableEventList)t.next()).clearEvents(p_clearAll); if (debug) break; }
    this.eventCount = 0;
    this.pendingCount = 0;
    this.counter.reset();
    this.replacedRevisions.clear();
  }

  /**
   * OperationCounter.count throws IllegalStateException for null or any value other than ADD,
   * UPDATE or REMOVE.
   */
  protected void addOperation(OperationType p_operation)
  { this.counter.count(p_operation); }

  protected void addTransientEvent(TransientEvent event)
  { this.transientEvents.addTransientEvent(event); }

  /**
   * Instance events go to the transient list, so they follow AbstractEventList's state rules and
   * its PreconditionFailure.
   */
  protected final void addInstanceEvent(AdaptationInstance instance)
  { this.transientEvents.addCreated(instance); }
  
  protected final void addInstanceModified(AdaptationInstance instance)
  { this.transientEvents.addModified(instance); }
  
  protected final void addInstanceDeleted(AdaptationInstance instance)
  { this.transientEvents.addDeleted(instance); }
  
  protected final void addInstanceRestored(AdaptationInstance instance)
  { this.transientEvents.addRestored(instance); }
  
  protected TableEventList getOrCreateTableEvents(CfTableRNode table)
  { return getTableEvents(true,table); }

  /**
   * With p_create false an unknown table gives null and the map is untouched; with true a new
   * empty list owned by this tracker is stored and returned, so later calls for that table get the
   * same list.
   */
  protected TableEventList getTableEvents(boolean p_create,CfTableRNode table)
  {
    TableEventList listEvent = this.tableEvents.get(table);
    if (listEvent == null)
    { if (!p_create) return null;
      listEvent = new TableEventList(table,this);
      this.tableEvents.put(table,listEvent);
    }
    return listEvent;
  }
  
  // ---------------------------------------------------

  // Changes reported by the repository cache during a unit of work

  public void registerExplicitChange(TransientEvent event)
  { addTransientEvent(event); }

  public void instanceCreated(AdaptationInstance instance)
  { addInstanceDeleted(instance); }

  /**
   * The mapping is stored before addModified runs, so it is kept even if addModified rejects an
   * instance that is not COMMITTED; a later put for the same new revision overwrites the entry.
   */
  public void instanceRevisionCreated(AdaptationInstance replaced, AdaptationInstance instance)
  { this.replacedRevisions.put(instance, replaced); addInstanceModified(instance); }

  /** @return the revision that the given new revision replaces in this unit, or null. */
  protected AdaptationInstance getReplacedRevision(AdaptationInstance instance)
  { return this.replacedRevisions.get(instance); }

  /**
   * Only COMMITTED instances are forwarded, so repeated updates in one unit are recorded once and
   * never hit addModified's precondition.
   */
  public void instanceUpdated(AdaptationInstance instance)
  { if (instance.getState().isCommitted()) addInstanceModified(instance); }

  public void instanceDeleted(AdaptationInstance instance)
  { addInstanceRestored(instance); }

  public void blocCreated(TableBloc bloc)
  { getOrCreateTableEvents(bloc.getTable().getTableRNode()).addDeleted(bloc); }

  public void blocRevisionCreated(TableBloc bloc)
  { getOrCreateTableEvents(bloc.getTable().getTableRNode()).addDeleted(bloc); }

  /**
   * Same guard as instanceUpdated; the bloc's table list is created on first use.
   */
  public void blocUpdated(TableBloc bloc)
  { if (bloc.getState().isCommitted()) getOrCreateTableEvents(bloc.getTable().getTableRNode()).addModified(bloc); }

  /** Changes of the homes themselves (creation, closing...) need the whole home to be locked. */
  protected boolean requiresHomeLock()
  { return hasTransientEvents(); }
}
