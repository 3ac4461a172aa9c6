/*
 * Handles an HTTP event whose request must name the page it was submitted from. _initialize runs
 * the superclass setup and then resolveOriginPage, which reads a request parameter and looks that
 * page up in the FSM history. A missing or unknown value is reported as a front-end exception.
 * checkGuard and evaluateEvent use the validation context's global errors to send the session back
 * to the origin state vertex and pane, and evaluateEvent also rejects events the current state
 * vertex does not accept. Labels for reports and logs come from a static string table built when
 * the class loads.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.FrontEndException;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.EventStatus;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.UserMessages;

public final class NotInitialHttpEventInstance extends HttpEventInstance {
	/**
	 * Stays UndefinedPageEmission until resolveOriginPage finds the page in history; a missing
	 * parameter leaves this default, and an unknown one sets it back to the same value.
	 */
	protected PageEmission originPage = PageEmission.UndefinedPageEmission;

	// ---------------------------------------------------------------------------------
	// Constructor

	public NotInitialHttpEventInstance(EventName eventName) {
		super(eventName);
	}

	public void _initialize(AbstractBuilder b) {
		// The superclass setup runs first. The origin lookup then casts the builder, so any
		// builder that is not a UIBuilder throws ClassCastException here.
		super._initialize(b);
		resolveOriginPage((UIBuilder) b);
	}

	// Dispatch validation checks.<br>
	// If global errors are found then go to the event found and rejected<br>
	// situation with origin state and pane
	
	protected boolean checkGuard(AbstractBuilder b) {
		// unknown internal error
		if (b.getValidationContext().hasGlobalFatalErrors() && !getEventName().equals(EventName.ExceptionInTransition))
			return false;

		// we have global errors: go back to the origin state and pane
		if (b.getValidationContext().hasGlobalErrors()) {
			// Both targets come from the history entry resolved at initialization; if it was not
			// found they come from UndefinedPageEmission.
			newStateVertex = getOriginPage().getStateVertex();
			newPane = getOriginPage().getPane();
			return false;
		}

		// A fatal error on an ExceptionInTransition event skips the first check and is judged by
		// the global-error check instead.
		return true;
	}

	public PageEmission getOriginPage() {
		return originPage;
	}

	protected void onEventUndefined(AbstractBuilder b) {
		UIBuilder uib = (UIBuilder) b;
		// The request is not valid!
		UserMessageRef ref = UserMessages.get_Failure_022_Request_Unknown(null);
		
		// Reports the unknown event as a malformed request, with a log text that puts the event
		// name between two table strings.
		uib.doNotifyMalformedRequest(ref, stringTable[5], eventName.getString(), new StringBuffer().append(stringTable[6]).append(eventName).append(stringTable[4]).toString());
	}

	protected void resolveOriginPage(UIBuilder b) {
		// A null or zero-length value is reported and the method returns before the history
		// lookup, so originPage keeps its default.
		String sOriginPage = b.getOptionalRequestParameterValue(stringTable[1]);
		if ((sOriginPage == null) || (sOriginPage.length() == 0)) {
			
			VM.dispatch.reportFrontEndException(new FrontEndException(UserMessages.get_Failure_024_Request_ParameterBadValue(null, stringTable[1], sOriginPage), stringTable[1], sOriginPage,
					stringTable[2], b.getRequest()), b);
			return;
		}

		// A value that is not in the FSM history yields UndefinedPageEmission, which is reported
		// below with a different table label than the missing-value case.
		originPage = b.getFSM().getPageFromHistory(sOriginPage);
		if (originPage == PageEmission.UndefinedPageEmission) {
			// The request is not valid!
			UserMessageRef errBadUrl = UserMessages.get_Failure_024_Request_ParameterBadValue(null, stringTable[1], sOriginPage);
			// report the bad request parameter and its value
			
			VM.dispatch.reportFrontEndException(new FrontEndException(errBadUrl, stringTable[1], sOriginPage, stringTable[0], b.getRequest()), b);
		}
	}

	public String toString() {
		return new OToString(stringTable[3]).appendItem(eventName).finish();
	}

	protected void onEventFound(AbstractBuilder b) {
		UIBuilder uib = (UIBuilder) b;
		// The request is not valid!
		UserMessageRef ref = UserMessages.get_Failure_023_Request_Rejected(null);
		
		// Unlike onEventUndefined, the log text also names the display form of the event's source
		// state vertex, since the event exists but was rejected.
		uib.doNotifyMalformedRequest(ref, stringTable[5], eventName.getString(), new StringBuffer().append(stringTable[6]).append(eventName).append(stringTable[7]).append(event.getSourceStateVertex().getDisplayForLog())
				.append("").toString());
	}

	// Computes the status of the event against the current state vertex.
	
	protected EventStatus evaluateEvent(AbstractBuilder b) {
		UIBuilder uib = (UIBuilder) b;
		// checks errors *before* applying rules
		if (uib.getValidationContext().hasGlobalErrors()) {
			// With global errors the session stays on the current state vertex. The pane comes
			// from the incoming event's origin page when there is one, and falls back to the
			// current pane when that gives TaggedPane.Undefined.
			newStateVertex = b.getCurrentStateVertex();
			if (b.getIncomingEvent().getOriginPage() != null)
				newPane = b.getIncomingEvent().getOriginPage().getPane();
			if (newPane == TaggedPane.Undefined)
				newPane = b.getCurrentPane();

			// EventNotFound is returned even for a known event, so validation errors take priority
			// over the acceptance rules below.
			return EventStatus.EventNotFound;
		}

		// On rejection a user error message and an FSM log entry are added, then the same vertex
		// and pane fallback as the error branch is applied.
		if (!isAccepted(uib.getCurrentStateVertex())) {
			// Not accepted => same situation as before
			addRequestRejectedErrorMessage(uib, eventName.getString());
			uib.addToLogFsmNotAcceptedEvent();
			newStateVertex = b.getCurrentStateVertex();
			if (b.getIncomingEvent().getOriginPage() != null)
				newPane = b.getIncomingEvent().getOriginPage().getPane();
			if (newPane == TaggedPane.Undefined)
				newPane = b.getCurrentPane();
			return EventStatus.EventFoundAndRejected;
		}
		return EventStatus.EventFoundAndAccepted;
	}

	/**
	 * Filled once by the static block below; its eight entries serve as labels for reports, logs
	 * and toString.
	 */
	private static String stringTable[];

	// Initialize string table
	static {
		String s[] = new String[8];
		s[0] = xorString(xorChars(""));
		s[1] = xorString(xorChars(""));
		s[2] = xorString(xorChars(""));
		s[3] = xorString(xorChars(""));
		s[4] = xorString(xorChars(""));
		s[5] = xorString(xorChars(""));
		s[6] = xorString(xorChars(""));
		s[7] = xorString(xorChars(""));
		stringTable = s;
	}

	/**
	 * Masks the first character with a fixed value only when the input has fewer than two
	 * characters; longer inputs come back unchanged.
	 */
	private static char[] xorChars(String keyName) {
		char seedCharArray[] = keyName.toCharArray();
		// strings shorter than two chars also get their first char masked
		if (seedCharArray.length < 2)
			seedCharArray[0] ^= 0x2c;
		return seedCharArray;
	}

	/**
	 * XORs each character in place with one of five constants chosen by index modulo 5, so indexes
	 * 0, 5 and 10 share one constant. The result is interned.
	 */
	private static String xorString(char seedCharArray[]) {
		int i = 0;
		for (int l = seedCharArray.length; i < l; i++)
			switch (i % 5) {
			case 0: // '\0'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\'');
				break;

			case 1: // '\001'
				seedCharArray[i] = (char) (seedCharArray[i] ^ 'U');
				break;

			case 2: // '\002'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '=');
				break;

			case 3: // '\003'
				seedCharArray[i] = (char) (seedCharArray[i] ^ 'v');
				break;

			default:
				seedCharArray[i] = (char) (seedCharArray[i] ^ ',');
				break;
			}

		return (new String(seedCharArray)).intern();
	}

}
