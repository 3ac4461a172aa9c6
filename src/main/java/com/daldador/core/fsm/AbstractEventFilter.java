/*
 * Base type for event filters attached to a state machine element: it holds a locked flag,
 * optional filter text, the owning transition and the state vertex the filter is attached to.
 * Subclasses supply visitor dispatch through accept and may extend setup, which does nothing here.
 * Two static searches look up an event by name, one down through composite sub-states and one up
 * through container states. Both searches stop early once the shared StateVertex.stopIteration
 * flag is set. Filter text can change only while the filter is unlocked.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.OCompilationError;

import java.util.Iterator;

public abstract class AbstractEventFilter implements CompilableObject
{

  /**
   * When true, setFilter rejects any change and getDisplayFilter returns the first message instead
   * of the second.
   */
  protected         boolean     locked;

  protected AbstractEventFilter(boolean locked, Transition transition) 
  {
    this.locked = locked;
    this.transition = transition;
  }	

  protected abstract void accept(FsmVisitor visitor) throws PersistenceException;

  /**
   * Only the lock flag and the filter text are compared; the transition and the associated vertex
   * play no part, and two nulls for filter count as equal.
   */
  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    if(!(obj instanceof AbstractEventFilter))
      return false;
    AbstractEventFilter efilter = (AbstractEventFilter)obj;
    if(efilter.locked != locked)
      return false;
    if(!(efilter.filter == null ? filter == null : efilter.filter.equals(filter)))
      return false;
    return true;
  }

  public StateVertex getAssociatedStateVertex()
  {
    return associatedStateVertex;
  }

  public static String getDisplayFilter(boolean locked)
  {
    if(locked)
      return messages[0];
    else
      return messages[1];
  }

  protected String getFilter()
  {
    return filter;
  }

  /**
   * Depth-first search that returns the vertex's own event if it is not a copy, otherwise the
   * first non-copy match found in sub-states in list order, or null.
   */
  public static Event getEventOrNullAmongChildren(EventName eventName, StateVertex currentState)
  {
    Event event = currentState.getEvent(eventName);
    if(event != null && !event.isCopy()) return event;
    if(currentState.isCompositeState())
    {
      for(Iterator subStateIterator = ((CompositeState)currentState).getSubStateIterator(); subStateIterator.hasNext();)
      {
        StateVertex childState = (StateVertex)subStateIterator.next();
        // A match that is a copy is discarded, so the search moves on to the next sibling instead
        // of returning it.
        if((event = getEventOrNullAmongChildren(eventName, childState)) != null && !event.isCopy()) return event;
			if (StateVertex.stopIteration) {
				break;
			}
      }

    }
    return null;
  }

  /**
   * Unlike the downward search, this one returns the first event found on the vertex or any
   * container, even if it is a copy; it gives null once getContainerState yields null.
   */
  public static Event getEventOrNullAmongParents(EventName eventName, StateVertex currentState)
  {
    for(StateVertex currState = currentState; currState != null;)
    {
      Event event = currState.getEvent(eventName);
      if(event != null) return event;
      currState = currState.getContainerState();
		if (StateVertex.stopIteration) {
			break;
		}
    }

    return null;
  }

  protected Transition getTransition()
  {
    return transition;
  }

  public void setAssociatedStateVertex(StateVertex associatedStateVertex)
  {
    this.associatedStateVertex = associatedStateVertex;
  }

  /**
   * A locked filter throws FsmConstructionException with the third message, leaving the old filter
   * text unchanged.
   */
  protected void setFilter(String filter)
  {
    if(locked)
    {
      throw new FsmConstructionException(messages[2]);
    } else
    {
      this.filter = filter;
      return;
    }
  }

  /**
   * Subclasses call this first and then add their own compilation work.
   */
  public void setup(EventFilterCompiler compiler) throws OCompilationError
  {
  }

  public String toStringForLog()
  {
    return toString();
  }

  public String toString()
  {
    return (new OToString(this)).appendBasic(getDisplayFilter(locked)).finish();
  }

  protected String                filter                  = null;
  protected StateVertex           associatedStateVertex;
  protected Transition            transition              = null;
  /**
   * Entries 0 and 1 are the locked and unlocked display texts, and entry 2 is the setFilter error
   * text.
   */
  private static String           messages[]              = 
  { 
    decodeString(decodeChars("")), 
    decodeString(decodeChars("")), 
    decodeString(decodeChars(""))
  };
  
  private static char[] decodeChars(String data)
  {
    char maskLonger[] = data.toCharArray();
    if(maskLonger.length < 2)
          maskLonger[0] ^= 0x67;
    return maskLonger;
  }

  // XOR-decodes a string constant with a five-value rotating key.
  private static String decodeString(char maskLonger[])
  {
    // Each character is XORed in place with the key picked by its index mod 5, so index 7 uses the
    // case-2 key; the passed array is changed, and interning makes equal results share one
    // instance.
    int maxKeyLength = maskLonger.length;
    for(int j = 0; j < maxKeyLength; j++)
    {
      int key;
      switch(j % 5)
      {
        case 0:
          key = 100;
          break;
        case 1:
          key = 123;
          break;
        case 2:
          key = 62;
          break;
        case 3:
          key = 119;
          break;
        default:
          key = 103;
          break;
      }
      maskLonger[j] = (char)(maskLonger[j] ^ key);
    }

    return (new String(maskLonger)).intern();
  }
}
