/*
 * Event binds an event name to its parameters, validation guard, transition and the state vertex
 * that owns it. applyTransition compiles it: it checks where the transition may end, then sets up
 * the guard rule and compiles the parameters, and reports any failure as a compiler message
 * instead of throwing. At run time, executeTransition dispatches the transition's emission and
 * turns any failure into a global fatal error on the builder's validation context. Copies made for
 * other vertices keep a link to the event they came from, which isCopy, getSourceStateVertex and
 * the string forms read.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class Event
implements CompilableObject {
    private final EventName eventName;
    private final EventParameters eventParams;
    private final ValidationGuard validationGuard;
    /**
     * Not final because setTransition can replace the transition given to the constructor.
     */
    private Transition transition;
    private final StateVertex stateVertex;
    /**
     * Set by applyTransition from the flag that the EventFlagCompiler gathers while the transition
     * compiles.
     */
    private boolean subPaneEvent = false;
    protected boolean internal = false;
    protected boolean accepted = true;
    /**
     * Becomes true only through setTransition, so a transition passed to the constructor does not
     * count as defined for getDefinedTransition.
     */
    protected boolean transitionDefined = false;
    protected String errorMessage = null;
    /**
     * The event a copy was made from; null marks an event that is not a copy.
     */
    protected Event sourceEvent = null;

    protected Event(EventName evtName, EventParameters evtParams, ValidationGuard guard, Transition aTransition, StateVertex stateVertex) {
        this.eventName = evtName;
        this.eventParams = evtParams;
        this.validationGuard = guard;
        this.transition = aTransition;
        this.stateVertex = stateVertex;
    }

    /**
     * Compares the name, the three flags, the error message, guard, transition and parameters,
     * then the owning vertices by their state path rather than by identity, so copies on vertices
     * with equal paths compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        Event other;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        other = (Event)obj;

        try{
            boolean ret = other.eventName.equals(this.eventName)
            && other.internal == this.internal && other.accepted == this.accepted
            && other.transitionDefined == this.transitionDefined;

            ret = ret && (other.errorMessage == null ? this.errorMessage == null : other.errorMessage.equals(this.errorMessage));
            ret = ret && (other.validationGuard == null ? this.validationGuard == null : other.validationGuard.equals(this.validationGuard));
            ret = ret && (other.transition == null ? this.transition == null : other.transition.equals(this.transition));
            ret = ret && (other.eventParams == null ? this.eventParams == null : other.eventParams.equals(this.eventParams));
            // The path check runs last and only when everything else matched, because it needs
            // both state vertices to be non-null.
            if (ret && !other.stateVertex.getStatePath().equals(this.stateVertex.getStatePath())) {
                ret = false;
            }
            return ret;
        } catch(OCompilationError e){
            throw e;
        }
    }

    public StateVertex getAssociatedStateVertex() {
        return this.stateVertex;
    }

    /**
     * Builds a copy bound to another vertex that keeps the name, parameters, guard, transition,
     * accepted state and sub-pane flag; transitionDefined, internal and errorMessage start from
     * their defaults. An original becomes the copy's source, and a copy of a copy points to the
     * same first source.
     */
    public Event getCopyWithStateVertex(StateVertex sv) {
        Event ret = new Event(this.eventName, this.eventParams, this.validationGuard, this.transition, sv);
        ret.accepted = this.accepted;
        ret.subPaneEvent = this.subPaneEvent;
        try{
            if (this.sourceEvent == null) {
                ret.sourceEvent = this;
                if(StateVertex.iterationFlag==0) return ret;
            }
            ret.sourceEvent = this.sourceEvent;
        } catch(OCompilationError e){
            throw e;
        }
        return ret;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public EventName getEventName() {
        return this.eventName;
    }

    public EventParameters getEventParams() {
        return this.eventParams;
    }

    /**
     * For a copy this is the vertex of the event it was copied from, not the vertex it is now
     * attached to.
     */
    public StateVertex getSourceStateVertex() {
        try{
            if (this.isCopy()) {
                return this.sourceEvent.stateVertex;
            }
        } catch(OCompilationError e){
            throw e;
        }
        return this.stateVertex;
    }

    public Transition getTransition() {
        return this.transition;
    }

    /**
     * Gives the transition only when it was installed through setTransition, otherwise null.
     */
    protected Transition getDefinedTransition() {
        try{
            if (this.transitionDefined) {
                return this.transition;
            }
        } catch(OCompilationError e){
            throw e;
        }
        return null;
    }

    public Iterator getUIComponentsIterator(Locale lc) {
        return this.eventParams.getDeclaredComponentsIterator(lc);
    }

    public ValidationGuard getValidationGuard() {
        return this.validationGuard;
    }

    public boolean isAccepted() {
        return this.accepted;
    }

    public boolean isCopy() {
        try{
            return this.sourceEvent != null;
        } catch(OCompilationError e){
            throw e;
        }
    }

    public boolean isSubPaneEvent() {
        return this.subPaneEvent;
    }

    private static char[] toXorChars(String s){
        char[] chars=s.toCharArray();
        if(chars.length<2) chars[0]^=0x18;
        return chars;
    }
    // XOR-decodes a string table entry with a repeating five-character key.
    private static String decodeString(char[] chars){
        char[] xor_chars={56, 84, 40, 53, 24};
        for(int i=0,nc=xor_chars.length,l=chars.length;i<l;i++){
            chars[i]=(char)(chars[i]^xor_chars[i%nc]);
        }
        return new String(chars).intern();
    }

    /**
     * Built once when the class loads; entries 7 and 8 separate listed transition ends, entry 6
     * prefixes wrapped run-time failures, and the others label the string forms.
     */
    private static final String[] encodedStrings = new String[]{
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

    public void setAccepted(boolean isAccepted) {
        this.accepted = isAccepted;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    protected void setTransition(Transition transition) {
        this.transition = transition;
        this.transitionDefined = true;
    }

    /**
     * The transition must be set before this call; if it is null, the failure is caught inside
     * runTransition and reported as a message.
     */
    protected void applyTransition(StateVertexCompiler compiler) {
        EventFlagCompiler lCompiler = new EventFlagCompiler(compiler, this);
        this.runTransition(lCompiler);
        // Read even when runTransition failed, so the flag reflects whatever was gathered before
        // the failure.
        this.subPaneEvent = lCompiler.getFlag();
    }

    /**
     * Every Throwable, including the errors this method throws itself, ends in the final catch and
     * becomes a compiler message, so callers never see an exception from here.
     */
    private void runTransition(EventFlagCompiler compiler) {
        try{
            this.transition.compileWithFlags(compiler);
            // A termination event may only lead to the one special state that matches it; any
            // other event may not lead to a special state at all.
            boolean termination = this.getEventName().isInternalTermination();
            if (termination) {
                StatePath expectedPath = null;
                // Maps InternalKill to Killed, InternalTimeOut to TimeOut and Destroy to
                // Destroyed; for any other termination name expectedPath stays null and the
                // reported source state is empty.
                if (this.getEventName() == EventName.InternalKill) {
                    expectedPath = StatePath.Killed;
                }
                if (this.getEventName() == EventName.InternalTimeOut) {
                    expectedPath = StatePath.TimeOut;
                }
                if (this.getEventName() == EventName.Destroy) {
                    expectedPath = StatePath.Destroyed;
                }
                List ends = this.transition.getAllEnds();
                ArrayList problem = new ArrayList();
                for (int i = 0; i < ends.size(); ++i) {
                    StatePath statePath;
                    TransitionResult trrt = (TransitionResult)ends.get(i);
                    // A fixed target is resolved to its vertex and that vertex's path is compared
                    // by identity with the expected path; for example, a Destroy transition ending
                    // at the Killed state is listed.
                    if (trrt instanceof TransitionResultStatePath && compiler.getStateVertex(statePath = ((TransitionResultStatePath)trrt).getStatePath()).getStatePath() != expectedPath) {
                        problem.add(trrt.getDisplayString());
                    }
                    // Targets that are only known at run time (current, dynamic, last visited or
                    // previous state) are always listed for termination events, since they cannot
                    // be shown to reach the expected state.
                    if (trrt instanceof TransitionResultCurrentState) {
                        problem.add(trrt.getDisplayString());
                    }
                    if (trrt instanceof TransitionResultDynamic) {
                        problem.add(trrt.getDisplayString());
                    }
                    if (trrt instanceof TransitionResultLastVisitedState) {
                        problem.add(trrt.getDisplayString());
                    }
                    if (trrt instanceof TransitionResultPreviousState) {
                        problem.add(trrt.getDisplayString());
                    }
                    if(StateVertex.iterationFlag!=0) break;
                }
                // All offending ends are joined in one message, with a separator between each pair
                // and none after the last.
                if (problem.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < problem.size(); ++i) {
                        builder.append(problem.get(i));
                        if (i < problem.size() - 1) {
                            builder.append(encodedStrings[7]);
                        }
                        if(StateVertex.iterationFlag!=0) break;
                    }
                    Severity sev = Severity.ERROR;
                    String fromState = expectedPath != null ? expectedPath.getPathString() : "";
                    throw new OCompilationError(CompilationMessages.get_Event_Transition_ExitStateFinal(sev, fromState, builder.toString()));
                }
            }
            if (!termination || StateVertex.iterationFlag != 0) {
                List ends = this.transition.getAllEnds();
                ArrayList problem = new ArrayList();
                for (int i = 0; i < ends.size(); ++i) {
                    StatePath statePath;
                    TransitionResult trrt = (TransitionResult)ends.get(i);
                    // Outside termination events, any fixed target whose resolved path is special
                    // is listed; run-time targets are not checked here.
                    if (trrt instanceof TransitionResultStatePath && compiler.getStateVertex(statePath = ((TransitionResultStatePath)trrt).getStatePath()).getStatePath().isSpecial()) {
                        problem.add(trrt.getDisplayString());
                    }
                    if(StateVertex.iterationFlag!=0) break;
                }
                if (problem.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < problem.size(); ++i) {
                        builder.append(problem.get(i));
                        if (i < problem.size() - 1) {
                            builder.append(encodedStrings[8]);
                        }
                        if(StateVertex.iterationFlag!=0) break;
                    }

                    throw new OCompilationError(CompilationMessages.get_Event_Transition_ExitStateNotInitialOrFinal(Severity.ERROR, builder.toString()));
                }
            }
            // Runs only after both end checks pass, so a rejected transition leaves the guard rule
            // and parameters uncompiled.
            compiler.setupRule(this.validationGuard);
            this.eventParams.compile(compiler, this.stateVertex);
        }
        catch (Throwable throwable) {
            compiler.addMessage(CompilationMessages.get_Event_Failure(throwable));
        }
    }

    /**
     * RuleFatalException is reported unchanged; any other Throwable is wrapped in one whose
     * message ends with the event name.
     */
    public final void executeTransition(AbstractBuilder builder, PageEmission pageEmission) {
        try{
            this.getTransition().dispatchEmission(builder, pageEmission);
        } catch(RuleFatalException ex){
    		builder.getValidationContext().addGlobalFatalError(null, ex);
        } catch(Throwable e){
            RuleFatalException ex = new RuleFatalException(e,encodedStrings[6]+this.getEventName());
    		builder.getValidationContext().addGlobalFatalError(null, ex);
        }
    }

    /**
     * A copy also shows whether it was accepted and the source vertex of the event it came from.
     */
    public String toStringForLog() {
        try{
            if (this.isCopy()) {
                return new OToString(this).appendItem(this.eventName).appendItem(encodedStrings[1]+AbstractEventFilter.getDisplayFilter(this.accepted)+encodedStrings[0]+this.sourceEvent.getSourceStateVertex()).finish();
            }
        } catch(OCompilationError e){
            throw e;
        }
        return new OToString(this).appendItem(this.eventName).finish();
    }

    /**
     * Like toStringForLog, but it also shows the vertex this event is attached to.
     */
    @Override
    public String toString() {
        try{
            if (this.isCopy()) {
                return new OToString(this).appendItem(this.eventName).appendKeyValue(encodedStrings[5], this.getAssociatedStateVertex()).appendItem(encodedStrings[4] + AbstractEventFilter.getDisplayFilter(this.accepted) + encodedStrings[2] + this.sourceEvent.getSourceStateVertex()).finish();
            }
        } catch(OCompilationError e){
            throw e;
        }
        return new OToString(this).appendItem(this.eventName).appendKeyValue(encodedStrings[3], this.getAssociatedStateVertex()).finish();
    }

    /**
     * Shared sentinel with no parameters, guard, transition or vertex, which EventInstance
     * compares by identity to detect an unknown event.
     */
    public static Event Undefined = new Event(EventName.Undefined, null, null, null, null);

}
