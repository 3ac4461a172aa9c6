/*
 * Event instance for internally raised events. Its guard accepts unconditionally, and
 * isInternalEventInstance returns true so callers can tell it apart from other events. Both lookup
 * callbacks, for a found event and for an undefined one, throw InvalidModelException with a fixed
 * prefix followed by the event name.
 */
package com.daldador.core.session;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.OToString;
import com.daldador.core.fsm.EventInstance;
import com.daldador.core.fsm.EventName;

public class InternalEventInstance extends EventInstance {

	private static final String[] strings = new String[] { decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")) };

	public InternalEventInstance(EventName pEventName) {
		super(pEventName);
	}

	@Override
	public EventStatus evaluateGuard(AbstractBuilder pBuilder) {
		// No guard condition is evaluated and the builder is ignored; the result is always the
		// accepted-guard-accepted status.
		return EventStatus.EventFoundAndAcceptedGuardAccepted;
	}

	@Override
	protected void onEventUndefined(AbstractBuilder pBuilder) {
		// An undefined internal event is a model error; the message joins strings[2] with
		// eventName.
		throw new InvalidModelException(strings[2] + eventName);
	}

	@Override
	public boolean isInternalEventInstance(){
		return true;
	}
	
	@Override
	public String toString(){
		OToString _toString = new OToString(strings[1]);
		return _toString.appendItem(eventName).finish();
	}

	@Override
	protected void onEventFound(AbstractBuilder pBuilder) {
		// Reaching the found-event callback with an internal event is also treated as a model
		// error, with strings[0] as the message prefix.
		throw new InvalidModelException(strings[0] + eventName);
	}

	private static char[] toXorChars(String pString) {
		char[] toChars = pString.toCharArray();
		if (toChars.length < 2) {
			toChars[0] ^= 0x2a;
		}
		return toChars;
	}

	private static String decodeString(char[] pString) {
		int len = pString.length;
		char[] decodeStr = pString;
		int[] keys = { 96, 20, 72, 117, 42 };
		for (int i = 0; i < len; i++) {
			// Keys repeat every five characters, so character 8 is combined with keys[8 % 5] =
			// keys[3].
			decodeStr[i] ^= keys[i % 5];
		}
		return new String(decodeStr).intern();
	}

}
