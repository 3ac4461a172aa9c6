package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.ui.TaggedPane;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract class for all state vertices in the graph of a finite state machine.
 * 
 * State vertices are identified by their {@link StateKey}.
 * Their {@link StatePath} is extended with the path of their
 * {@link CompositeState} when attached to it.
 */

abstract public class StateVertex implements CompilableObject
{
  public static boolean stopIteration;
  public static boolean loopBreak;
  public static int isTestingContext;
  public static boolean debugMode;
  public static boolean alternateFlow;
    // Namespace
    protected StateKey key;

    /**
    * Containing composite state.
    */
    protected CompositeState containerState = null;

    /**
    * Indicates if this state vertex is reloadable.
    */
    protected boolean reloadable = false;

    // Indicates if the reloadable flag has been set
    protected boolean stateConfigured = false;
  
    /** 
    * Namespace path
    */
    protected StatePath statePath;


    protected boolean isStateConfigured() {
      return stateConfigured;
    }


    protected void markStateConfigured() {
      stateConfigured = true;
    }


    //
    // Optional actions
    //
    protected StateAction entryAction = null;
    protected StateAction exitAction = null;
    protected StateAction activityAction = null;

  
    //
    // Set of ALL received events, indexed by name
    //
    protected Map eventsByName = new HashMap();
  
    /**
     * Events associated with this state vertex (copies excluded).
     */
    protected List associatedEvents = new ArrayList();

    /**
    * Filters for incoming events.
    */
    protected List eventFilters = new ArrayList();


    public static int iterationFlag = 0;
    private static final String[] decodedStrings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};


    //
    // Static final state vertices
    //

    public static SimpleState UndefinedStateVertex = 
        new SimpleState(StateKey.Undefined, TaggedPane.Undefined);


    //
    // Constructors
    //

    /**
    * Base constructor.
    * @param key the namespace key of the new subordinate state vertex.
    */
    public StateVertex(StateKey key)
    {
        if (key == null && !this.isTopState())
            throw new FsmConstructionException(decodedStrings[2]);

        this.key = key;
        this.statePath = StatePath.forKey(key);
    }


   //
   // Public methods
   //

    /**
    * Accepts all events that are called
    * from one of its direct or indirect sub-states.
    */
    public void acceptAllSubStatesCallEvents()
    {
         this.eventFilters.add(new AllSubStatesEventFilter(true, null));
    }


    /**
    * Accepts the event with the specified name.
    */
    public void acceptEventName(EventName eventName)
    {
         this.eventFilters.add(new SimpleEventFilter(eventName, true, null));
    }


    /**
    * Accepts a visitor.
    */
    abstract protected void
    acceptVisitor(FsmVisitor visitor) throws PersistenceException;
  

    /**
    * Adds a new event to respond to.
    */
    public void addEvent(Event event)
    {
        this.eventsByName.put(event.getEventName(), event);
      
        if ( event.isCopy() )
            return;
        
        // Replaces an associated event with the same name, or appends it
        boolean found = false;
        for (int i = 0; i < this.associatedEvents.size(); i++) 
        {
            Event e = (Event) this.associatedEvents.get(i);
            if (e.getEventName() == event.getEventName()) 
            {
                this.associatedEvents.remove(i);
                this.associatedEvents.add(i, event);
                found = true;
                break;
            }
        }

        if (!found)
            this.associatedEvents.add(event);
    }
    
    
    /**
    * Adds a sub state to this state vertex (valid only for composite states).
    */
    public void addSubState(StateVertex inSubState)
    {
        throw new FsmConstructionException(decodedStrings[3]);
    }


    protected Event
    copyWithAcceptance(Event event, boolean acceptState, String errMsg)
    {
        Event eventCopy = event.getCopyWithStateVertex(this);
        
        eventCopy.setAccepted(acceptState);
        if ( !acceptState )
            eventCopy.setErrorMessage(errMsg);

        return eventCopy;
    }


    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;

        if (!(o instanceof StateVertex))
            return false;

        StateVertex vertex = (StateVertex) o;
        if (vertex.key != this.key)
            return false;
        if (!vertex.statePath.equals(this.statePath))
            return false;
        if (vertex.reloadable != this.reloadable)
            return false;

        if (vertex.entryAction == null ? this.entryAction != null : !vertex.entryAction.equals(this.entryAction))
            return false;
        if (vertex.exitAction == null ? this.exitAction != null : !vertex.exitAction.equals(this.exitAction))
            return false;
        if (vertex.activityAction == null ? this.activityAction != null : !vertex.activityAction.equals(this.activityAction))
            return false;
        if (vertex.description == null ? this.description != null : !vertex.description.equals(this.description))
            return false;

        if (vertex.associatedEvents.size() != this.associatedEvents.size())
            return false;
        Iterator it = this.associatedEvents.iterator();
        Iterator otherIt = vertex.associatedEvents.iterator();
        while (it.hasNext())
        {
            Event event = (Event) it.next();
            Event otherEvent = (Event) otherIt.next();
            if (!event.equals(otherEvent))
                return false;
        }

        if (vertex.eventFilters.size() != this.eventFilters.size())
            return false;
        Iterator filterIt = this.eventFilters.iterator();
        Iterator otherFilterIt = vertex.eventFilters.iterator();
        while (filterIt.hasNext())
        {
            AbstractEventFilter filter = (AbstractEventFilter) filterIt.next();
            AbstractEventFilter otherFilter = (AbstractEventFilter) otherFilterIt.next();
            if (!filter.equals(otherFilter))
                return false;
        }

        return true;
    }


    /**
    * Returns the Map of events of all associated sub events (recursive)
    * for the current instance.
    * @param copy all events if there has been a copy (composite state)
    * @return StateVertice key to List of Events
    */
    abstract public Map gatherAllAssociatedSubEvents(boolean copy);

    /**
    * Propagates the lock of a container to this state; a state without sub-states has nothing to propagate.
    */
    protected void propagateLock(boolean last, boolean autoLocked, FSMElementCompiler compilationContext)
    {
    }
  
  
    /**
    * Returns the action executed during the activity phase.
    */
    public StateAction getActivityAction()
    {
        return this.activityAction;
    }
    

    /**
    * Returns an iterator for events received by this state.
    */
    public Iterator getAllEventIterator()
    {
        return this.eventsByName.values().iterator();
    }
    
    
    /**
    * Returns an iterator that enumerates all associated events.
    */
    public Iterator getAssociatedEventIterator()
    {
        return this.associatedEvents.iterator();
    }


    /**
    * Returns the containing state ({@link CompositeState}) of
    * this state.
    */
    public CompositeState getContainerState()
    {
        return this.containerState;
    }


    /**
    * Returns the description of this state vertex.
    */
    public String getDescription()
    {
        return this.description;
    }


    /**
    * Returns the display string for the finite state machine log.
    */
    public String getDisplayForLog()
    {
        if (this.isFinalState())
            return decodedStrings[0] + this.getStatePath().getPathString();
        else
            return this.getStatePath().getPathString();
    }
    

    /**
    * Returns the action executed during the 
    * entry phase into this state vertex.
    */
    public StateAction getEntryAction()
    {
        return this.entryAction;
    }


    /**
    * Returns the event associated with the specified event name, or
    * <i>null</i>.
    */
    public Event getEvent(EventName name)
    {
        return (Event) this.eventsByName.get(name);
    }


    /**
    * Returns the action executed during the
    * exit phase from this state vertex.
    */
    public StateAction getExitAction()
    {
        return this.exitAction;
    }


    /**
    * Returns the label of the vertex; <code>null</code> by default.
    */
    public String getLabel()
    {
        return null;
    }

    
    /**
    * Gets the namespace key of this state vertex.
    */
    public StateKey getStateKey()
    {
        return this.key;
    }
    
    
    /**
    * Returns the {@link StatePath} of this state vertex.
    */
    public StatePath getStatePath()
    {
        return this.statePath;
    }
    

    /**
    * Gets a sub state with the specified state key (valid only for composite states).
    */
    public StateVertex getSubState(StateKey key)
    {
        throw new FsmConstructionException(decodedStrings[1]);
    }


    /**
    * Gets a list of all state paths managed in composite state.
    */
    abstract public List getSubStatePathList();


    /**
    * Returns the top state from
    * the containers hierarchy. 
    */
    public TopState getTopState()
    {
      if(this.isTopState())
          return (TopState) this;
      
      if(containerState == null)
          return null;
      
      return containerState.getTopState();
    }


    /**
    * Returns true if this vertex or one of its containers has the specified path.
    */
    public boolean hasAncestor(StatePath ancestor)
    {
        if ( this.getStatePath() == ancestor )
            return true;
        
        if ( this.getContainerState() == null )
            return false;

        return this.getContainerState().hasAncestor(ancestor);
    }  


    /**
    * Returns TRUE if and only if the specified Event has been accepted by
    * the current state.
    */
    public boolean isAccepted(Event event)
    {
        return event.isAccepted();
    }
  

    /**
    * Returns <code>true</code> if this state is a composite state
    * which defines a sub-state machine.
    */
    public boolean isCompositeState()
    {
        return false;
    }
    
    
    /**
    * Returns <code>true</code> if  this object represents the final state.
    */
    public boolean isFinalState()
    {
       return false;
    }
    
    
    /**
    * Returns <code>true</code> if  this object represents an initial state.
    */
    public boolean isInitialState()
    {
       return false;
    }


    /**
    * Returns TRUE if and only if the path of the specified vertex
    * starts with the path of the current state.
    */
    public boolean isParent(StateVertex vertex)
    {
        String path =  this.statePath.getPathString();
        String vertexPath =  vertex.statePath.getPathString();
        
        return vertexPath.startsWith(path);
    }
    
    
    /**
    * Returns <code>true</code> if this is a pseudo state; <code>false</code> by default.
    */
    public boolean isPseudoState()
    {
       return false;
    }
    
    
    /**
    * Returns <code>true</code> if this state is reloadable.
    */
    public boolean isReloadable() 
    {
        return this.reloadable;
    }

    
    /**
    * TRUE if and only if this vertex is a simple state.
    */
    public boolean isSimpleState()
    {
        return false;
    }


    /**
    * Gets a value indicating if this is a top state.
    */
    public boolean isTopState()
    {
        return false;
    }
    

    /**
    * Returns the log information for this vertex.
    */
    public String logMsg(AbstractBuilder builder)
    {
        return null;
    } 


    /**
    * Returns the event associated with the specified event name,
    * or defined in one of its containing states,
    * or the Undefined event if there is none.
    */
    public Event lookupEventOrUndefined(EventName eventName)
    {
        StateVertex curState = this;
        while(curState != null)
        {
            Event event = curState.getEvent(eventName);
            if (event != null)
                return event;
            else
                curState = curState.getContainerState();
        }
        return Event.Undefined;
    }


    /**
    * Returns the Exception event associated with the specified instance,
    * or defined in one of its containing states,
    * or the Undefined event if there is none.
    */
    public Event lookupExceptionOrUndefined(EventInstance instance)
    {
        if (instance.isDispatchedInSingleThread())
            return this.lookupEventOrUndefined(EventName.initialSessionEvent);
        else
            return this.lookupEventOrUndefined(EventName.initialInternalEvent);
    }


    /**
    * Returns the event associated with a rejected guard, or defined in one of 
    * its containing states, or the Undefined event if there is none.
    */
    public Event lookupEventOnRejectedGuardOrUndefined(EventInstance instance)
    {
        if (instance.isDispatchedInSingleThread())
            return this.lookupEventOrUndefined(EventName.RejectedGuardInTransition);
        else
            return this.lookupEventOrUndefined(EventName.RejectedGuardInHttpRequest);
    }


    /**
    * Refuses all remaining events.
    */
    public void refuseAllEvents(String inFileName, Transition inTransition)
    {
        // Creates a new event filter to reject any remaining event
        AllEventsFilter filter = new AllEventsFilter(inTransition);
        if ( inFileName != null )
            filter.setFilter(inFileName);  
        this.eventFilters.add(filter);
    }


    /**
    * Refuses all sub-states calls.
    */
    public void refuseAllSubStatesCallEvents(String inFileName, Transition inTransition)
    {
        // Creates a new event filter to reject any call from a sub state
        AllSubStatesEventFilter filter = new AllSubStatesEventFilter(false, inTransition);
        if ( inFileName != null )
            filter.setFilter(inFileName);  
        this.eventFilters.add(filter);
    }

    
    /**
    * Refuses the event with the specified name.
    * @param inEventName the name of the event
    */
    public void refuseEventName(EventName inEventName, String inFileName, Transition inTransition)
    {
        // Creates a new event filter to reject a given event
        SimpleEventFilter filter = new SimpleEventFilter(inEventName, false, inTransition);
        if ( inFileName != null )
            filter.setFilter(inFileName);  
        this.eventFilters.add(filter);
    }


    // Attaches this vertex to its container and extends its path
    protected void attachToContainer(CompositeState container)
    {
      this.containerState = container;
      this.statePath = container.statePath.addKey(this.key);
    }


    private String description = null;


    public void setDescription(String text) {
      this.description = text;
    }


    /**
    * Sets the action executed during the entry phase into this state vertex.
    */
    public void setEntryAction(StateAction action)
    {
        this.entryAction = action;
    }

    /**
    * Sets the action executed during the exit phase from this state vertex.
    */
    public void setExitAction(StateAction action)
    {
        this.exitAction = action;
    }

  
    public void setLabel( String ignore ) {
    }


    /**
    * Makes this state vertex reloadable.
    */
    public void setReloadable(boolean val)
    {
        this.reloadable = val;
        this.markStateConfigured();
    }

    /**
    * Changes the state key.
    */
    public void setStateKey(StateKey key)
    {
        this.key = key;
    }
    
    
    /**
    * Sets up this instance.
    */
    public void setup(StateVertexCompiler compiler)
    {
        this.setupEventFilter(compiler); 
        
        // Sets up each of the transitions
        Iterator it = this.getAllEventIterator();
        while(it.hasNext())
            ((Event) it.next()).applyTransition(compiler);
    }

  
    /**
    * Sets up this state vertex event filters.
    */
    public void setupEventFilter(StateVertexCompiler vertexCompiler) 
    {
        EventFilterCompiler eventFilterCompiler = null;
        try
        {
            Iterator iter = this.eventFilters.iterator();
            while(iter.hasNext())
            {
                AbstractEventFilter filter = (AbstractEventFilter) iter.next();
                filter.setAssociatedStateVertex(this);
                eventFilterCompiler = 
                    new EventFilterCompiler(vertexCompiler, filter);
                filter.setup(eventFilterCompiler);
            }
        }
        catch (OCompilationError error)
        {
            eventFilterCompiler.addMessage(
                    CompilationMessages.get_StateVertex_EventFilterFailure(error));
        }
    }


    /**
    * Hook executed after compilation; does nothing for generic states.
    */
    protected void applyCompilation(
        boolean isInMap, boolean isMapSharable, FSMElementCompiler compiler)
    {  
        // Nothing for generic states
    }

  
    public String toString() {
      return new OToString(this).appendBasic(this.statePath).finish();
    }


    public String toStringForLog() {
      return toString();
    }


    private static char[] decodeChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x65;
        return chars;
    }


    private static String decodeString(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 62;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 103;
                    break;
                default:
                    mask = 101;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
