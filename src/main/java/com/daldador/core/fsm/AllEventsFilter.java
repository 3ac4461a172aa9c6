/*
 * Event filter that, during setup, copies every non-internal event from the whole machine onto its
 * associated state vertex as a copy that carries this filter's lock flag and filter text. Events
 * the vertex already defines as non-copies are left alone, as are events whose associated vertex
 * is this one. Instances are built only through the unlocked constructor.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.validation.OCompilationError;

import java.util.Iterator;
import java.util.Map;

public class AllEventsFilter extends AbstractEventFilter
{

  protected AllEventsFilter(Transition transition)
  {
    super(false, transition);
  }

  protected AllEventsFilter(boolean locked, Transition transition)
  {
    super(locked, transition);
    // The base constructor runs first, but this constructor then always throws, so only the
    // one-argument form produces an instance.
    throw new ShouldNotBeCalledException(messages);
  }

  protected void accept(FsmVisitor visitor) throws PersistenceException
  {
    visitor.visit(this);
  }

  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    // Both objects must be AllEventsFilter before the base comparison of lock flag and filter text
    // applies.
    if(!(obj instanceof AllEventsFilter))
      return false;
    return super.equals(obj);
  }

  /**
   * Requires associatedStateVertex to be set beforehand, since every gathered event is checked
   * against it.
   */
  public void setup(EventFilterCompiler compiler) throws OCompilationError
  {
    super.setup(compiler);
    if(transition != null)
	{
		// The transition is compiled once here and again before each copied event is given it.
		transition.compileStep(new TransitionCompiler(compiler, transition));
		}
    // Passing true gathers the top state's events with conflicting definitions tolerated rather
    // than raising FsmConstructionException.
    Map hashMap = ((TopState)compiler.getStateVertex(StatePath.Top)).gatherAllAssociatedSubEvents(true);
    for(Iterator iterator = hashMap.keySet().iterator(); iterator.hasNext();)
    {
      EventName eventName = (EventName)iterator.next();
      Event event = (Event)hashMap.get(eventName);
      Event existingEvent = associatedStateVertex.getEvent(eventName);
      // An event is copied only if the vertex has none of that name or only a copy, the event is
      // not already associated with this vertex, and its name is not internal.
      if((existingEvent == null || existingEvent.isCopy()) && !event.getAssociatedStateVertex().equals(associatedStateVertex) && !eventName.isInternal())
      {
        Event newEvent = associatedStateVertex.copyWithAcceptance(event, locked, filter);
        if(transition != null)
        {
			transition.compileStep(new TransitionCompiler(compiler, transition));
          newEvent.setTransition(transition);
        }
        associatedStateVertex.addEvent(newEvent);
      }
		// Stops after the current event once the shared flag is set, so later names are not
		// copied.
		if (StateVertex.stopIteration) {
			break;
		}
    }

  }

  private static char[] decodeChars(String data)
  {
    char maskLonger[] = data.toCharArray();
    if(maskLonger.length < 2)
          maskLonger[0] ^= 0x14;
    return maskLonger;
  }

  // XOR-decodes a string constant with a five-value rotating key.
  private static String decodeString(char maskLonger[])
  {
    int maxKeyLength = maskLonger.length;
    for(int j = 0; j < maxKeyLength; j++)
    {
      int key;
      switch(j % 5)
      {
        case 0:
          key = 93;
          break;
        case 1:
          key = 127;
          break;
        case 2:
          key = 85;
          break;
        case 3:
          key = 19;
          break;
        default:
          key = 20;
          break;
      }
      maskLonger[j] = (char)(maskLonger[j] ^ key);
    }

    return (new String(maskLonger)).intern();
  }
  
  private static String messages = decodeString(decodeChars(""));
  
}
