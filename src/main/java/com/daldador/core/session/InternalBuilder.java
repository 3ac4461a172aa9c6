/*
 * Builder for internally generated events, built around the owning session. It writes rejected
 * events into the FSM log and dumps the full page history after each entry action. Events that
 * come from an obsolete page or an obsolete context are treated as model errors, and
 * InvalidModelException stops processing. The display policy is always taken from the session.
 */
package com.daldador.core.session;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.boot.VM;

public final class InternalBuilder extends AbstractBuilder {

	private static final String[] strings = new String[] { getString(xorSeed("")),
			getString(xorSeed("")),
			getString(xorSeed("")),
			getString(xorSeed("")) };

	protected InternalBuilder(UserSession pSession) {
		super(pSession);
	}

	@Override
	public void addToLogFsmNotAcceptedEvent() {
		// incomingEvent is inherited from AbstractBuilder; its event is placed between two fixed
		// strings, strings[3] before it and strings[2] after it.
		addToLogFsm(strings[3] + incomingEvent.getEvent() + strings[2]);
	}

	@Override
	public void doAfterEntryAction() {
		VM.log.fsmFullDebugPageHistory(this);
	}

	@Override
	public void doHandleUIHttpRequestEventEmittedFromObsoletePage() {
		// This builder does not tolerate a request from a stale page; it aborts with a model error
		// carrying strings[0].
		throw new InvalidModelException(strings[0]);
	}

	@Override
	public void doHandleUIHttpRequestEventEmittedOnObsoleteContext() {
		// Same hard failure for an event raised on an obsolete context, with strings[1] as the
		// message.
		throw new InvalidModelException(strings[1]);
	}

	@Override
	public DisplayPolicyImpl getDisplayPolicy() {
		// Delegates to the session given to the constructor through super.
		return getSession().getDisplayPolicy();
	}

	/** First step of decoding an obfuscated string literal. */
	private static char[] xorSeed(String pString) {
		char[] toChars = pString.toCharArray();
		if (toChars.length < 2) {
			toChars[0] ^= 0x53;
		}
		return toChars;
	}

	/** Decodes an obfuscated string literal with a rotating xor key. */
	private static String getString(char[] pSeed) {
		int[] keys = { 108, 92, 58, 65, 83 };
		for (int i = 0; i < pSeed.length; i++) {
			pSeed[i] ^= keys[i % 5];
		}
		return new String(pSeed).intern();
	}

}
