/*
 * Builds a module's finite state machine by moving a cursor, currentVertex, over its states and
 * attaching sub-states, events, transitions, refusals and entry actions to whatever vertex the
 * cursor points at. The cursor starts at the machine's top state, and positionToStateVertex moves
 * it along a path resolved from that root. Panes are looked up in the machine by name and created
 * and registered on demand before a state that displays one is added. Event registration is split
 * by dispatch mode: HTTP-response transitions accept only events not dispatched in a single
 * thread, and guarded transitions accept only single-thread events. Model errors throw
 * InvalidModelException, with text built from the module, the vertex, the key and entries of the
 * messages table.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleException;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.component.UIHttpResponse;

public final class FsmBuildFacade
{
    private final Module module;
    /**
     * Root of the module's machine, read once in the constructor; every path given to
     * positionToStateVertex is resolved from here, so paths are absolute.
     */
    protected TopState topState;

    /**
     * Set by ensurePane to the pane it found or created for the last name it handled; null until
     * ensurePane first runs.
     */
    protected TaggedPane pane;
    /**
     * Cursor shared by every add, accept, refuse and set method, so the order of positioning calls
     * decides where each element lands.
     */
    protected StateVertex currentVertex;

 
    public FsmBuildFacade(final Module module)
    {
        this.module = module;
        this.topState = getModule().getFiniteStateMachine().getTopState();
        this.currentVertex = topState;
        this.pane = null;
    }
  
    public void acceptAllSubStatesCallEvents() 
    {
        this.currentVertex.acceptAllSubStatesCallEvents();
    }
        
    public void acceptCallEvent(final EventName eventName)
    {
        this.currentVertex.acceptEventName(eventName);
    }

    public void addCompositeState(final StateKey stateKey)
    {
        if (stateKey == StateKey.Undefined)
        {
            throw new InvalidModelException(getModule() + messages[16] + currentVertex + messages[14] + StateKey.Undefined +  messages[15]);
        }
        final CompositeState compositeState = new CompositeState(stateKey);
        // getSubState returns the UndefinedStateVertex sentinel when no child has this key, so any
        // other result means a duplicate key under the current vertex. The new state was already
        // constructed, but it is not attached when this throws.
        if (currentVertex.getSubState(stateKey) != StateVertex.UndefinedStateVertex)
        {
            throw new InvalidModelException(getModule() + messages[12] + currentVertex + messages[13] + stateKey + messages[11] + currentVertex.getSubState(stateKey) + "");
        }
        // The cursor stays where it was; to add children to the new composite, a later
        // positionToStateVertex call must point at it.
        this.currentVertex.addSubState(compositeState);
    }

    public void addExitState(final StateKey stateKey)
    throws ModuleException
    {
         // A null pane name means the exit state displays no pane and gets no entry action.
         this.addExitState(stateKey, null);
    }
     
    public void addExitState(final StateKey stateKey, final PaneName paneName)
    throws ModuleException
    {
        TaggedPane displayedPane = null;
        // The pane is created and registered before the key checks below, so a call that then
        // throws may still leave a new pane in the machine.
        if (paneName != null)
        {
            if (getModule().getFiniteStateMachine().getPane(paneName) == null)
            {
                ensurePane(paneName);
            }
            displayedPane = getModule().getFiniteStateMachine().getPane(paneName);
        }
        if (stateKey == StateKey.Undefined)
        {
            throw new InvalidModelException(getModule() + messages[5] + currentVertex + messages[2] + StateKey.Undefined + messages[4]);
        }
        final ExitState exitState = new ExitState(stateKey, displayedPane);
        if (currentVertex.getSubState(stateKey) != StateVertex.UndefinedStateVertex)
        {
            throw new InvalidModelException(getModule() + messages[1] + currentVertex + messages[0] + stateKey + messages[3] + currentVertex.getSubState(stateKey) + "");
        }
        if (paneName != null)
        {
            // The display entry action is attached only when a pane was given; exit states without
            // a pane keep a null entry action.
            exitState.setEntryAction(new _displayTaggedPane());
        }
        this.currentVertex.addSubState(exitState);
    }
    
    private void ensurePane(final PaneName paneName) 
    throws ModuleException
    {
        // Reuses an existing pane of this name; otherwise creates one, registers it in the machine
        // and records it. Either way this.pane ends up holding the machine's pane for paneName.
        final TaggedPane existingPane = getModule().getFiniteStateMachine().getPane(paneName);
        if (existingPane != null)
        {
            this.pane = existingPane;
            return;
        }
        final TaggedPane newPane = new TaggedPane(paneName, getModule());
        getModule().getFiniteStateMachine().addPane(newPane);
        this.pane = newPane;
    }
    
    public void addSimpleState(final StateKey stateKey, final PaneName paneName) 
    throws ModuleException
    {
        if (getModule().getFiniteStateMachine().getPane(paneName) == null)
        {
            ensurePane(paneName);
        }
        // Unlike addExitState, the pane name is always looked up here, and every simple state
        // displays a pane.
        final TaggedPane displayedPane = getModule().getFiniteStateMachine().getPane(paneName);
            
        if (stateKey == StateKey.Undefined)
        {
            throw new InvalidModelException(getModule() + messages[18] + currentVertex + messages[20] + StateKey.Undefined +  messages[22]);
        }
        final SimpleState simpleState = new SimpleState(stateKey, displayedPane);
        if (currentVertex.getSubState(stateKey) != StateVertex.UndefinedStateVertex)
        {
            throw new InvalidModelException(getModule() + messages[19] + currentVertex + messages[21] + stateKey + messages[17] + currentVertex.getSubState(stateKey)+"");
        }
        // Because the entry action is set at creation, positioning onto this state and then
        // calling setEntryActionToDefaultRedirect or setEntryActionToErrorRedirect throws, since
        // setEntryActionChecked allows only one entry action per vertex.
        simpleState.setEntryAction(new _displayTaggedPane());
        this.currentVertex.addSubState(simpleState);
    }
    
    public void acceptUIHttpRequest(
        final EventName eventName, 
        final EventParameters eventParameters,
        final UIHttpResponse response)
    {
        final Transition transition = new HttpResponseTransition(response);
        this.addUnguardedTransition(eventName, eventParameters, transition);
    }

    public void acceptUIHttpRequest(
        final EventName eventName,
        final EventParameters eventParameters,
        final Action preAction,
        final UIHttpResponse response)
    {
        // The pre-action is wrapped around the response transition, so both travel as one
        // unguarded transition.
        final Transition transition = new ActionTransition(preAction, new HttpResponseTransition(response));
        this.addUnguardedTransition(eventName, eventParameters, transition);
    }
    
    private void addUnguardedTransition(
        final EventName eventName,
        final EventParameters eventParameters, 
        final Transition transition)
    {
        // HTTP request events must not be single-thread dispatched; they get no validation guards,
        // only ValidationGuard.Void.
        if (eventName.isDispatchedInSingleThread())
        {
            throw new InvalidModelException(messages[10]);
        }
        this.addEvent(eventName, eventParameters, ValidationGuard.Void, transition);
    }

    public void addTransition(
        final EventName eventName,
        final EventParameters eventParameters, 
        final ValidationGuardSequence guards,
        final Transition transition)
    {
        // The reverse rule of addUnguardedTransition: guarded transitions require single-thread
        // dispatch, so the obsolete-page, obsolete-context, exception and rejected-guard events
        // routed here throw unless their EventName is single-thread dispatched.
        if (eventName.isDispatchedInSingleThread() == false)
        {
            throw new InvalidModelException(messages[6]);
        }
        this.addEvent(eventName, eventParameters, guards, transition);
    }

    public final void addTransitionForObsoletePage(final Transition transition)
    {
        this.addTransition(EventName.ObsoletePage, EventParameters.voidParameters(), ValidationGuard.Void, transition);
    }

    public final void addTransitionForObsoleteContext(final Transition transition)
    {
        this.addTransition(EventName.ObsoleteContext, EventParameters.voidParameters(), ValidationGuard.Void, transition);
    }

    private void addEvent(
            final EventName eventName,
            final EventParameters eventParameters, 
            final ValidationGuardSequence guards,
            final Transition transition)
    {
        // An empty guard sequence such as ValidationGuard.Void passes; only a null one is
        // rejected.
        if (guards == null)
        {
            throw new InvalidModelException(messages[7]);
        }
        // The event records the vertex that is current at registration, so later cursor moves do
        // not change which state owns it.
        final Event event = new Event(eventName, eventParameters, guards, transition, this.currentVertex);
        this.currentVertex.addEvent(event);
    }   

    protected StateVertex getCurrentVertex()
    {
        return this.currentVertex;
    }

    public void handleExceptionInTransition(final Transition transition)
    {
        // Passes a fresh empty ValidationGuardSequence; like ValidationGuard.Void it passes the
        // null check in addEvent.
        addTransition(
            EventName.ExceptionInTransition, EventParameters.voidParameters(), 
            new ValidationGuardSequence(), transition);
    }   

    public void handleExceptionInHttpRequest(final UIHttpResponse response)
    {
        acceptUIHttpRequest(
            EventName.ExceptionInHttpRequest, EventParameters.voidParameters(), response);
    }   
    
    /**
     * Registers a transition for the event raised when a guard rejects a transition.
     * @param transition transition to activate the redirection
     */
    public void handleRejectedGuardInTransition(final Transition transition)
    {
        addTransition(
            EventName.RejectedGuardInTransition, EventParameters.voidParameters(), 
            ValidationGuard.Void, transition);
    }
    
    /**
     * Registers a response for the event raised when a guard rejects an http request.
     * @param response httpResponse to activate the redirection
     */
    public void handleRejectedGuardInHttpRequest(final UIHttpResponse response)
    {
        acceptUIHttpRequest(
            EventName.RejectedGuardInHttpRequest, EventParameters.voidParameters(), response);
    }
    
    public void positionToStateVertex(final StatePath statePath)
    {
        // Resolution always starts from topState, not from the current vertex; the result replaces
        // the cursor.
        this.currentVertex = statePath.locateFrom(this.topState);
    }

    public void refuseAllEvents(
        final String refusalComment,
        final Transition refusalTransition)
    {
        this.currentVertex.refuseAllEvents(refusalComment, refusalTransition);
    }

    public void refuseAllSubStatesCallEvents()
    {
        // Null comment and null transition are passed through, as in the one-argument
        // refuseCallEvent.
        this.currentVertex.refuseAllSubStatesCallEvents(null, null);
    }

    public void refuseAllSubStatesCallEvents(final String refuseComment)
    {
        this.currentVertex.refuseAllSubStatesCallEvents(refuseComment, null);
    }

    public void refuseAllSubStatesCallEvents(
        final String refuseComment, final Transition refusedTransition)
    {
        this.currentVertex.refuseAllSubStatesCallEvents(refuseComment, refusedTransition);
    }

    public void refuseCallEvent(final EventName eventName)
    {
        this.currentVertex.refuseEventName(eventName, null, null);
    }

    public void refuseCallEvent(final EventName eventName, final String refuseComment)
    {
        this.currentVertex.refuseEventName(eventName, refuseComment, null);
    }
    
    public void refuseCallEvent(
        final EventName eventName,
        final String refuseComment,
        final Transition refusedTransition)
    {
        this.currentVertex.refuseEventName(eventName, refuseComment, refusedTransition);
    }

    public void setCheckAllGuardsEvenError(final boolean value)
    {
        // Applies to the whole machine, not just the current vertex.
        this.getModule().getFiniteStateMachine().setCheckingAllGuardsEvenError(value);
    }

    protected void setCurrentVertex(final StateVertex currentState)
    {
        this.currentVertex = currentState;
    }

    private void setEntryActionChecked(final StateAction action)
    {
        // Only one entry action per vertex: an existing one, including the pane display set when a
        // simple or exit state is added, makes this throw.
        if (currentVertex.getEntryAction() != null)
        {
            throw new InvalidModelException(getModule() + messages[8] + currentVertex + messages[9] + currentVertex.getEntryAction() + "");
        }
        this.currentVertex.setEntryAction(action);
    }

    public void setEntryActionToDefaultRedirect()
    {
        this.setEntryActionChecked(new _exitDefaultURL());
    }
    
    public void setEntryActionToErrorRedirect()
    {
        this.setEntryActionChecked(new _exitErrorURL());
    }

    public void setReloadable(final boolean isReloadable)
    {
        // Like setStateDescription, this changes only the vertex under the cursor.
        this.currentVertex.setReloadable(isReloadable);
    }

    public void setStateDescription(final String description)
    {
        this.currentVertex.setDescription(description);
    }

    protected Module getModule()
    {
        return this.module;
    }

    /**
     * Text fragments for the error messages, one entry per index from 0 to 22, each used by
     * exactly one throw site. Each entry is built once, during class initialization, by toXorChars
     * followed by decodeString.
     */
    private static final String messages[] =
    {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };

    /**
    * Converts a stored message to a char array; a single-char message
    * additionally has its char XORed with 6.
    */
    private static char[] toXorChars(final String message)
    {
        final char[] characters = message.toCharArray();
        if (characters.length<2)
        {
            // A one-char message is masked twice: here with 6 and then at position 0 in
            // decodeString with 65, so the combined mask is 6 ^ 65 = 71.
            characters[0] = (char)(characters[0]^6);
        }
        return characters;
    }


    /**
    * Decodes the char array in place by XORing each char with a
    * position-dependent mask, and returns the interned string.
    */
    private static String decodeString(final char[] source)
    {
        final int l=source.length;
        // newMsg aliases source, so the caller's array is overwritten rather than copied.
        final char [] newMsg= source;
        for (int i=0;i<l;i++)
        {
            // Each char uses the mask for its position; position 6, for example, gives 6 % 5 = 1
            // and mask 61.
            newMsg[i] = (char)((int)newMsg[i] ^ deXorChar(i));
        }
        // intern returns the canonical pooled instance, so equal decoded texts share one String
        // object.
        return new String(newMsg).intern();
    }

    /**
    * Returns the XOR mask for the given position; the masks repeat every 5 chars.
    */
    private static int deXorChar(final int i)
    {
        // i is a non-negative position from decodeString, so i % 5 falls in 0 to 4; for example, i
        // = 8 gives 3 and mask 99.
        switch (i%5)
        {
            case  0: 
                return 65;
            case  1:
                return 61;
            case  2:
                return 12;
            case  3:
                return 99;
            default:
                return 6;
        }
     }
}
