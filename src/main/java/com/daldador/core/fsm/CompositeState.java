/*
 * A state that contains sub-states, kept both in an ordered list and in a map by state key. It
 * gathers the events of itself and all descendants into one map by event name, and
 * filterAllSubStatesEvents rebuilds this state's event map from that result. Name clashes are
 * settled in mergeEvents: the event from the outer source state is kept, and unrelated clashes
 * throw unless the gathering only counts events reachable from outside. Lock settings, setup and
 * equality are passed through the sub-state tree. The loops stop early when
 * StateVertex.stopIteration is set.
 */
package com.daldador.core.fsm;

import com.daldador.base.validation.OCompilationError;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CompositeState extends State
{
  /** Set when the lock of this state is declared, not inherited from its container. */
  protected boolean explicitLock;
  /**
   * Holds the inherited autoLocked value; it is written in propagateLock only when explicitLock is
   * false.
   */
  protected boolean autoLocked;

  public CompositeState(StateKey key)
  {
    super(key);
  }

  protected void acceptVisitor(FsmVisitor visitor)
  {
    visitor.visit(this);
  }

  /**
   * The sub-state is attached before being indexed; a second sub-state with the same key replaces
   * the map entry, but both stay in the list.
   */
  public void addSubState(StateVertex subState)
  {
    subState.attachToContainer(this);
    subStateMap.put(subState.getStateKey(), subState);
    subStateList.add(subState);
  }

  /**
   * Sub-state order matters through the list comparison, and each map entry is also compared with
   * the entry under the same key in the other state.
   */
  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    if(!(obj instanceof CompositeState))
      return false;
    CompositeState otherState = (CompositeState)obj;
    if(!super.equals(obj))
      return false;
    if(!subStateList.equals(otherState.subStateList))
      return false;
    for(Iterator iter = subStateMap.keySet().iterator(); iter.hasNext();)
    {
      StateKey stateKey = (StateKey)iter.next();
      if(!((StateVertex)subStateMap.get(stateKey)).equals(otherState.subStateMap.get(stateKey)))
	  {
		return false;
		}
        if (StateVertex.stopIteration) {
        	break;
        }
    }

    return true;
  }

  	/**
  	 * Gathering with onlyAccessibleFromOutside set to the opposite of allEvents means merge
  	 * conflicts throw only in allEvents mode, and they are reported as OCompilationError.
  	 */
  	public void filterAllSubStatesEvents(EventFilterCompiler compiler, boolean allEvents,
			String filterText, Transition transition) throws OCompilationError {
		Map allEventsMap;
		try {
			allEventsMap = gatherAllAssociatedSubEvents(!allEvents);
		} catch (FsmConstructionException e) {
			throw new OCompilationError(CompilationMessages.get_StateVertex_Composite_EventFilterFailure(e));
		}
		Map newEventsMap = new HashMap();
		for (Iterator iter = allEventsMap.values().iterator(); iter.hasNext();) {
			Event event = (Event) iter.next();

			// Unless allEvents is set, ExceptionInTransition events are dropped when their source
			// is another state.
			if (allEvents || event.getEventName() != EventName.ExceptionInTransition
					|| event.getSourceStateVertex().getStatePath().equals(getStatePath())) {
				// Events sourced at this state's own path are kept as they are; all others become
				// copies whose lock flag is allEvents and whose filter is filterText.
				if (event.getSourceStateVertex().getStatePath().equals(getStatePath()))
					newEventsMap.put(event.getEventName(), event);
				else {
					Event ev = copyWithAcceptance(event, allEvents, filterText);

					// The transition is attached only in the filtered case, and a null transition
					// leaves the copy unchanged.
					if (!allEvents && transition != null)
						ev.setTransition(transition);

					newEventsMap.put(event.getEventName(), ev);
				}
			}
			if (StateVertex.stopIteration) {
				break;
			}
		}
		// The old map is replaced as a whole, so any existing copy that was not gathered again
		// disappears from this state.
		eventsByName = newEventsMap;
	}

  /**
   * Copies on this state are skipped and only originals are gathered; each sub-state's result is
   * then merged in, in list order.
   */
  public Map gatherAllAssociatedSubEvents(boolean onlyAccessibleFromOutside)
  {
    Map associatedEvents = new HashMap();
    Map thisEvents = eventsByName;
    Event currentEvent;
	
    for(Iterator iter = thisEvents.values().iterator(); iter.hasNext(); )
    {
        currentEvent = (Event)iter.next();
        if(!currentEvent.isCopy())
        	associatedEvents.put(currentEvent.getEventName(), currentEvent);
		if (StateVertex.stopIteration)
			break;
    }

    for(Iterator subIterator = getSubStateIterator(); subIterator.hasNext();)
    {
      StateVertex subState = (StateVertex)subIterator.next();
      Map newSubEvents = subState.gatherAllAssociatedSubEvents(onlyAccessibleFromOutside);
      mergeEvents(associatedEvents, newSubEvents, onlyAccessibleFromOutside);
		if (StateVertex.stopIteration) {
			break;
		}
    }

    return associatedEvents;
  }

  /**
   * Falls back to this state itself when no sub-state is registered under StateKey.Initial.
   */
  public StateVertex getInitialSubState()
  {
    StateVertex initialState = getSubState(StateKey.Initial);
    if(initialState != StateVertex.UndefinedStateVertex)
      return initialState;
    else
      return this;
  }

  /**
   * Never returns null: a missing key yields the UndefinedStateVertex sentinel.
   */
  public StateVertex getSubState(StateKey stateKey)
  {
    StateVertex subState = (StateVertex)subStateMap.get(stateKey);
    if(subState == null)
      return StateVertex.UndefinedStateVertex;
    else
      return subState;
  }

  public Iterator getSubStateIterator()
  {
    return subStateList.iterator();
  }

  /**
   * A sub-state A whose own paths are B and C adds A+B and A+C, while a sub-state D with no paths
   * adds D alone.
   */
  public List getSubStatePathList()
  {
    List list = new ArrayList();

    for(Iterator iter = getSubStateIterator(); iter.hasNext();)
    {
      StateVertex subState = (StateVertex)iter.next();
      List subStatePathList = subState.getSubStatePathList();

	  if(subStatePathList == null || subStatePathList.size() == 0)
		{
			list.add(StatePath.forKey(subState.getStateKey()));
		}
	  else
      for(Iterator iter2 = subStatePathList.iterator(); iter2.hasNext();)
      {
        StatePath statePath = (StatePath)iter2.next();
        StatePath newStatePath = StatePath.forKey(subState.getStateKey()).addPath(statePath);
        list.add(newStatePath);
		if (StateVertex.stopIteration) {
			break;
		}
      }

		if (StateVertex.stopIteration) {
			break;
		}
    }

    return list;
  }

  public boolean isCompositeState()
  {
    return true;
  }

  /**
   * When the merged event's source reports isParent of the new source, the merged event stays; in
   * the reverse case the new event replaces it. Otherwise the sources are unrelated, the merged
   * event stays, and an exception is thrown only when onlyAccessibleFromOutside is false.
   */
  protected void mergeEvents(Map mergedEvents, Map newEvents, boolean onlyAccessibleFromOutside)
  {
    Event newEvent;
    Event mergedEvent;
    
    for(Iterator iter = newEvents.values().iterator(); iter.hasNext();)
    {
      newEvent = (Event)iter.next();
      mergedEvent = (Event)mergedEvents.get(newEvent.getEventName());
      if(mergedEvent == null)
      {
        mergedEvents.put(newEvent.getEventName(), newEvent);
		}
		else if(mergedEvent.getSourceStateVertex().isParent(newEvent
				.getSourceStateVertex())) {
			// Even when the outer event wins, an exception is thrown in full-gathering mode if
			// neither associated vertex reports isParent of the other.
			if (!mergedEvent.getAssociatedStateVertex().isParent(newEvent.getAssociatedStateVertex())
					&& !newEvent.getAssociatedStateVertex().isParent(mergedEvent.getAssociatedStateVertex())
					&& !onlyAccessibleFromOutside)
				throw new FsmConstructionException((new StringBuffer(messages[4])).append(this)
						.append(messages[3]).append(mergedEvent).append(messages[2])
						.append(newEvent).append(messages[1]).toString());
		} else if (newEvent.getSourceStateVertex().isParent(mergedEvent
						.getSourceStateVertex())) {
					mergedEvents.put(newEvent.getEventName(), newEvent);
		} else if (!onlyAccessibleFromOutside)
					throw new FsmConstructionException((new StringBuffer(messages[4])).append(this)
					.append(messages[3]).append(mergedEvent).append(messages[2])
					.append(newEvent).append(messages[0]).toString());
		if (StateVertex.stopIteration)
			break;
    }
  }

  /**
   * Each sub-state is set up with its own child compiler before this state's inherited setup runs.
   */
  public void setup(StateVertexCompiler merge)
  {
    for(Iterator iter = getSubStateIterator(); iter.hasNext();)
    {
      StateVertex subState = (StateVertex)iter.next();
      subState.setup(new StateVertexCompiler(merge, subState));
		if (StateVertex.stopIteration) {
			break;
		}
    }

    super.setup(merge);
  }

  /**
   * A state without an explicit lock takes the inherited autoLocked and passes it down with last
   * set to false. An explicitly locked state keeps its own value and passes the caller's arguments
   * down unchanged.
   */
  protected void propagateLock(boolean last, boolean autoLocked, FSMElementCompiler compilationContext)
  {
    if(!explicitLock)
	{
		this.autoLocked = autoLocked;
		}
    for(Iterator iter = getSubStateIterator(); iter.hasNext();)
    {
      StateVertex subState = (StateVertex)iter.next();
      if(!explicitLock)
      {
        subState.propagateLock(explicitLock, this.autoLocked, compilationContext);
		// When the flag is set, the same child gets a second call with the caller's original
		// arguments, and then the loop ends.
		if (StateVertex.stopIteration) {
			subState.propagateLock(last, autoLocked,
					compilationContext);
		}
      }
		else {
			subState.propagateLock(last, autoLocked,
					compilationContext);
		}
		if (StateVertex.stopIteration)
			break;
	}
  }

  protected Map                       subStateMap             = new HashMap();
  protected List                      subStateList            = new ArrayList();
  /**
   * Entry 4 starts both conflict messages, entries 3 and 2 separate the state and the two events,
   * and entries 1 and 0 end the related-source and unrelated-source cases.
   */
  private static String               messages[]              = 
	{ 
		decodeString(decodeChars("")), 
		decodeString(decodeChars("")), 
		decodeString(decodeChars("")), 
		decodeString(decodeChars("")), 
		decodeString(decodeChars(""))
	};

  private static char[] decodeChars(String data)
  {
    char maskLonger[] = data.toCharArray();
    if(maskLonger.length < 2)
          maskLonger[0] ^= 0x4b;
    return maskLonger;
  }

  // XOR-decodes a string constant with a five-value rotating key.
  private static String decodeString(char maskLonger[])
  {
    // The characters are XORed in place with a key that repeats every five positions, and the
    // interned result is returned.
    int maxKeyLength = maskLonger.length;
    for(int j = 0; j < maxKeyLength; j++)
    {
      int key;
      switch(j % 5)
      {
        case 0:
          key = 110;
          break;
        case 1:
          key = 32;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 75;
          break;
      }
      maskLonger[j] = (char)(maskLonger[j] ^ key);
    }

    return (new String(maskLonger)).intern();
  }

}
