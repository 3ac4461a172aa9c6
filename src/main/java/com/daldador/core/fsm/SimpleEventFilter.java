/*
 * Compiles a filter that takes one named event from the nearest enclosing state that has it and
 * adds a copy to the filter's own state vertex. setup first lets the superclass prepare. It then
 * drops the filter with a warning if the state already defines a non-copied event of that name, or
 * else searches outward through container states and fails with a compilation error when none
 * yields the event. The copy carries the locked flag and filter, and only an active filter
 * compiles and attaches its transition.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.valbenia.i18n.CompilationMessages;

/**
 * Event filter that copies an event found in an enclosing state into the
 * filter's state.
 */

public class SimpleEventFilter extends AbstractEventFilter {

	protected EventName eventName;



	protected void accept(FsmVisitor visitor) throws PersistenceException {
		visitor.visit(this);
	}

	public boolean equals(Object toCompare) {
		if (toCompare == this)
			return true;
		if (!(toCompare instanceof SimpleEventFilter))
			return false;
		SimpleEventFilter otherEventFilter = (SimpleEventFilter) toCompare;
		// Equality needs the same event name plus whatever the superclass compares.
		if (!(otherEventFilter.eventName.equals(this.eventName)))
			return false;
		return super.equals(toCompare);
	}

	/**
	 * Returns eventName associated with this filter.
	 */
	protected EventName getEventName() {
		return eventName;
	}

	/**
	 * Adds to the filter's state a copy of the event found in an enclosing
	 * state; fails if the event is unknown.
	 */
	public void setup(EventFilterCompiler eventFilterCompiler) throws OCompilationError {
		super.setup(eventFilterCompiler);
		Event event = associatedStateVertex.getEvent(this.eventName);
		// An event defined directly on the state takes precedence over the filter, but an earlier
		// copy does not block it.
		if (event != null && !event.isCopy() ) {
			eventFilterCompiler.addMessage(CompilationMessages
					.get_EventFilter_Simple_DropBecauseEventDefined(Severity.WARNING, associatedStateVertex,event));
			return;
		}

		Event eventUpRoot = null;
		StateVertex searchState = associatedStateVertex;
		// The search starts at the filter's own vertex and moves out through containers until a
		// state yields the event. With StateVertex.alternateFlow, only the own vertex is searched.
		while (searchState != null && eventUpRoot == null) {
			eventUpRoot = getEventOrNullAmongChildren(eventName, searchState);
			searchState = searchState.getContainerState();
			if (StateVertex.alternateFlow)
				break;
		}
		if (eventUpRoot == null)
			throw new OCompilationError(CompilationMessages.get_EventFilter_Simple_EventUnknown(Severity.ERROR, associatedStateVertex, eventName));

		Event faEvent = associatedStateVertex.copyWithAcceptance(eventUpRoot, locked, filter);

		// A locked filter adds the copy without compiling or attaching this filter's transition.
		if (!locked)// if filter is active
		{
			if (transition != null) {
				// The transition is compiled in a compiler derived from the filter's compiler
				// before it is set on the copy.
				transition.compileStep(new TransitionCompiler(eventFilterCompiler, transition));
				faEvent.setTransition(transition);
			}
		}
		associatedStateVertex.addEvent(faEvent);
	}

	protected SimpleEventFilter(EventName eventName, 
							boolean isFilterInactive, 
							Transition transition) {
		super(isFilterInactive, transition);
		this.eventName = eventName;
	}

	public String toString() {
		return new OToString(this).appendItem(getDisplayFilter(locked)).appendKeyValue(keyLabel, eventName).finish();
	}

	private static String keyLabel;

	// Initialize string table
	static {
		// Labels the event name in toString.
		keyLabel = xorString(xorChars(""));

	}

	private static char[] xorChars(String keyName) {
		char seedCharArray[] = keyName.toCharArray();
		// strings shorter than two chars also get their first char masked
		if (seedCharArray.length < 2)
			seedCharArray[0] ^= 0x13;
		return seedCharArray;
	}

	private static String xorString(char seedCharArray[]) {
		int i = 0;
		for (int l = seedCharArray.length; i < l; i++)
			switch (i % 5) {
			case 0: // '\0'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\f');
				break;

			case 1: // '\001'
				seedCharArray[i] = (char) (seedCharArray[i] ^ 's');
				break;

			case 2: // '\002'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\004');
				break;

			case 3: // '\003'
				seedCharArray[i] = (char) (seedCharArray[i] ^ ',');
				break;

			default:
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\023');
				break;
			}

		return (new String(seedCharArray)).intern();
	}

}
