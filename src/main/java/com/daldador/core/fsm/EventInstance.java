/*
 * EventInstance is one dispatched request for an event name, resolved to an Event when it is
 * initialised. _initialize looks the name up on the builder's current state vertex, falls back to
 * a lookup across the whole state machine, and passes control to the subclass through onEventFound
 * or onEventUndefined. Subclasses supply guard evaluation, while the helpers here decide whether
 * the request comes from an obsolete page or context and how it appears in logs.
 */
package com.daldador.core.fsm;

import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.EventStatus;
import com.daldador.core.session.InternalEventInstance;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.UserMessages;
import com.valbenia.ui.UIHttpConstants;

public abstract class EventInstance{
    protected EventName eventName;
    /**
     * Starts as the sentinel, so isUnknown holds until _initialize resolves a real event.
     */
    protected Event event= Event.Undefined;
    protected boolean valid= true;
    protected StateVertex newStateVertex= StateVertex.UndefinedStateVertex;
    protected TaggedPane newPane= TaggedPane.Undefined;

    private static final String[] encodedStrings=new String[]{
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };

    private static char[] toXorChars(String s){
        char[] chars=s.toCharArray();
        if(chars.length<2) chars[0]^=0x3f;
        return chars;
    }
    // XOR-decodes a string table entry with a repeating five-character key.
    private static String decodeString(char[] chars){
        char[] xor_chars={21, 50, 10, 125, 63};
        for(int i=0,nc=xor_chars.length,l=chars.length;i<l;i++){
            chars[i]=(char)(chars[i]^xor_chars[i%nc]);
        }
        return new String(chars).intern();
    }

    public EventInstance(final EventName eventName){
        this.eventName= eventName;
    }

    /**
     * Must run before the other methods that read event; until then they see the Undefined
     * sentinel.
     */
    public void _initialize(AbstractBuilder builder){
        if(eventName==EventName.Undefined){
            this.event= Event.Undefined;
            if(StateVertex.iterationFlag!=0) this.event= builder.getCurrentStateVertex().lookupEventOrUndefined(eventName);
        }

        else this.event= builder.getCurrentStateVertex().lookupEventOrUndefined(eventName);

        // No event on the current vertex: if the state machine has the name elsewhere,
        // onEventFound runs with that event, otherwise onEventUndefined runs and event stays
        // Undefined.
        if(this.event==Event.Undefined){
            Event event= builder.getFiniteStateMachine().doesEventExist(eventName);
            if(event!=null){
                this.event= event;
                this.onEventFound(builder);
                if(StateVertex.iterationFlag==0) return;
            }
            this.onEventUndefined(builder);
        }
    }

    /**
     * The event's own error message, when set, takes the place of the generic rejected-request
     * message, so only one global error is added.
     */
    public void addRequestRejectedErrorMessage(AbstractBuilder builder, String message) {
        String errMess= this.event.getErrorMessage();
        if(errMess!=null){
            builder.getValidationContext().addGlobalError(errMess);
            if(StateVertex.iterationFlag==0) return;
        }
       	builder.getValidationContext().addGlobalError(UserMessages.get_Failure_023_Request_Rejected(null));
    }

    public abstract EventStatus evaluateGuard(AbstractBuilder builder);

    protected boolean isAllowed(AbstractBuilder builder) {
        return true;
    }

    /**
     * Unknown events and rejected copies get different prefixes before the name, so the log can
     * tell them from accepted events.
     */
    public String getDisplayForLog() {
        if (this.isUnknown()) {
            return encodedStrings[1] + this.eventName.getString();
        }
        if (this.event.isCopy() && !this.event.isAccepted()) {
            return encodedStrings[0] + this.eventName.getString();
        }
        return this.eventName.getString();
    }
    public Event getEvent() {
        return this.event;
    }
    public EventName getEventName() {
        return this.eventName;
    }
    public TaggedPane getNewPane() {
        return this.newPane;
    }
    public StateVertex getNewStateVertex() {
        return this.newStateVertex;
    }

    public boolean isDispatchedInSingleThread() {
        return this.eventName.isDispatchedInSingleThread();
    }

    public PageEmission getOriginPage() {
        return PageEmission.UndefinedPageEmission;
    }

    /**
     * Only a transition installed through Event.setTransition is returned; otherwise the result is
     * null.
     */
    public Transition getTransitionIfEventRejected(StateVertex sv) {
        return this.event.getDefinedTransition();
    }

    protected abstract void onEventFound(AbstractBuilder builder);
    protected abstract void onEventUndefined(AbstractBuilder builder);

    public boolean isAccepted(StateVertex sv) {
        return sv.isAccepted(this.event);
    }

    public boolean isInternalEventInstance() {
        return false;
    }

    public boolean isUnknown() {
        return this.event == Event.Undefined;
    }

    /**
     * With no origin page, only a NotInitialHttpEventInstance counts as called from an obsolete
     * page.
     */
    public final boolean isCalledFromObsoletePage(UIBuilder builder) {
    	PageEmission originPage= this.getOriginPage();
        if(PageEmission.UndefinedPageEmission.equals(originPage)){
        	return NotInitialHttpEventInstance.class.isInstance(this);
        }

        // An obsolete page is still let through when both the last dispatched event and this one
        // display a service component.
        if (originPage.isObsolete()) {
            EventInstance lastEvt = builder.getFSM().getLastDispatchedEvent();
            if (lastEvt != null) {
                if (lastEvt.getEventName().isDisplayingServiceComponent() && this.getEventName().isDisplayingServiceComponent()) {
                    return false;
                }
            }
        }
        return originPage.isObsolete();
    }

    /**
     * Events with no parameters are never on an obsolete context; others depend on the session
     * context only when their parameters come implicitly from the page or request, or the name is
     * an Ajax validation event.
     */
    public final boolean isCalledOnObsoleteContext(UIBuilder builder) {
    	EventParameters evtParams= this.event.getEventParams();
        if(evtParams==null){
        	return false;
        }

        if (evtParams.isImplicitFromPage() || evtParams.isImplicitFromRequest() ||
        UIHttpConstants.isAjaxOnValidationContext(this.event.getEventName())) {
            return builder.getSessionContext().isObsolete();
        }
        return false;
    }

    /**
     * Shared instance for the Undefined name, which returns the internal event instance type.
     */
    public static final InternalEventInstance UndefinedEvent= new InternalEventInstance(EventName.Undefined);
}
