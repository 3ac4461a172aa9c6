/*
 * Represents a transition step that switches the session to a named pane and then hands control to
 * a following transition, which defaults to the CurrentStateTransition singleton. compileStep asks
 * the TransitionCompiler to build the TaggedPane from the pane name and then compiles the next
 * transition in a child compiler. taggedPane is set only there, so processEmission relies on
 * compileStep having run. At emission the pane is set on the builder and the next transition
 * dispatches, and any failure is rethrown as a RuleFatalException labelled with the pane
 * description. The equality, description and display methods all recurse into the next transition.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.ProviderInteractionException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.service.ServiceInvocationException;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;

import java.util.List;

public final class PaneTransition extends Transition {

	private PaneName paneName;
	private Transition nextTransition;

	/**
	 * Null until compileStep creates it; getPaneDescription falls back to paneName while it is
	 * null.
	 */
	protected TaggedPane taggedPane;

	protected PaneTransition() {
		super();
	}

	/**
	 * Creates an transition to a pane and then to 'now'.
	 */
	public PaneTransition(PaneName paneToGoTo) {
		// With no explicit follow-up, the chain ends in the shared CurrentStateTransition
		// instance.
		this(paneToGoTo, CurrentStateTransition.getSingleton());
	}

	/**
	 * Creates a transition to a pane and then to a given transition.
	 * 
	 * @param paneToGoTo
	 * @param transition
	 *            transition from the targeted pane
	 */
	public PaneTransition(PaneName paneToGoTo, Transition transition) {
		super();
		// Only the pane name is checked here. A null next transition is accepted and reported
		// later, by compileStep.
		if (paneToGoTo == null)
			throw new PreconditionFailure(stringTable[0]);
		init(paneToGoTo, transition);
	}

	protected void accept(FsmVisitor visitor) {
		visitor.visit(this);
	}

	public boolean equals(Object toCompare) {
		if (toCompare == this)
			return true;
		if (!(toCompare instanceof PaneTransition))
			return false;
		PaneTransition otherTran = (PaneTransition) toCompare;
		// Two pane transitions are equal when their pane names are equal and their next
		// transitions are both null or equal.
		if (!otherTran.paneName.equals(this.paneName))
			return false;
		return (otherTran.nextTransition == null ? this.nextTransition == null : otherTran.nextTransition
				.equals(this.nextTransition));
	}

	protected void processEmission(AbstractBuilder b, PageEmission contextPage) throws RuleFatalException {
		logTransition(b);
		try {
			/**
			 * Modification du panneau courant de la session.
			 */
			b.setNewPane(this.taggedPane);
			// The new pane is set before the next transition dispatches, so that transition
			// already sees it on the builder.
			nextTransition.dispatchEmission(b, contextPage);
		} catch (ProviderInteractionException e) {
			// Provider failures are logged without a stack trace and then wrapped. Service
			// failures below are wrapped with no logging at all.
			VM.log.webProcessError(new StringBuffer().append(stringTable[3]).append(getPaneDescription()).toString(), e, b);

			throw new RuleFatalException(e, new StringBuffer().append(stringTable[3]).append(getPaneDescription()).toString());
		} catch (ServiceInvocationException e) {
			throw new RuleFatalException(e, new StringBuffer().append(stringTable[1]).append(getPaneDescription()).toString());
		} catch (RuleFatalException e) {
			// A RuleFatalException from further down the chain is wrapped again with this pane's
			// description, so each nested pane adds its own label.
			throw new RuleFatalException(e, getPaneDescription());
		} catch (Throwable e) {
			// Any other throwable is logged with its stack trace before it is wrapped.
			VM.log.webProcessErrorStackTrace(new StringBuffer().append(stringTable[2]).append(getPaneDescription()).toString(), e, b);
			throw new RuleFatalException(e, new StringBuffer().append(stringTable[2]).append(getPaneDescription()).toString());
		}
	}

	public List getAllEnds() {
		return nextTransition.getAllEnds();
	}

	protected String getLabel() {
		return getPaneDescription();
	}

	protected String getPaneDescription() {
		// Prefers the compiled pane's internal id. Before compilation it uses the pane name
		// instead.
		if (taggedPane != null)
			return new StringBuffer().append(stringTable[4]).append(taggedPane.getPaneInternalId()).append("").toString();
		else
			return new StringBuffer().append(stringTable[4]).append(paneName).append("").toString();
	}

	protected PaneName getPaneName() {
		return paneName;
	}

	protected Transition getNextTransition() {
		return nextTransition;
	}

	protected void init(PaneName thisPaneName, Transition transition) {
		nextTransition = transition;
		paneName = thisPaneName;
	}

	protected boolean isEmptyTransition() {
		return nextTransition != null && paneName != null;
	}

	protected String describeIndented(int nbTab) {
		StringBuffer s = new StringBuffer();

		s.append(new StringBuffer().append(indent(nbTab)).append(getPaneDescription()).append(TextUtils.LINE_SEPARATOR)
				.toString());
		// The next transition is described one tab deeper, so a chain prints as a staircase with
		// one line per step.
		s.append(nextTransition.describeIndented(nbTab + 1));

		return s.toString();
	}

	/**
	 * Verifies the data in this transition.
	 */
	protected void compileStep(TransitionCompiler scope) {
		// The flag is read once, so both null checks below use the same value.
		boolean alternateFlow = StateVertex.alternateFlow;
		scope.begin();

		// Load pane
		if (paneName == null) {
			// A missing pane name is recorded as an error, but compilation goes on and still
			// checks the next transition.
			scope.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR, stringTable[8]));
		}
		if (paneName != null || alternateFlow) {
			scope.setSubPane(paneName.isSubPane());
			try {
				// If pane creation throws a compilation error, the error is recorded and
				// taggedPane stays null.
				taggedPane = scope.createPane(paneName, this);
			} catch (OCompilationError e) {
				scope.addMessage(CompilationMessages.get_Transition_NodeCompilationFailure(e, stringTable[8],
						paneName));
			}

		}
		if (nextTransition == null) {
			scope.addMessage(CompilationMessages.get_Transition_NodeNotDefined(Severity.ERROR, stringTable[6]));
			// Without alternateFlow, a missing next transition ends compilation here, after its
			// error has been recorded.
			if (!alternateFlow)
				return;
		}
		// The next transition compiles in a new compiler derived from this scope and that
		// transition.
		nextTransition.compileStep(new TransitionCompiler(scope, nextTransition));
	}

	public void toDisplayHtmlString(UIBuilder b) {

		// Writes a table label, the pane's file name and a spacer, then lets the next transition
		// append its own display.
		b.add_cr(stringTable[7]);
		b.add_cr(getPaneName().getFileName());
		b.add_cr("");
		b.add_cr(" ");
		getNextTransition().toDisplayHtmlString(b);
	}

	public String toStringForLog() {
		String buffer = new OToString(this)
					.appendItem(paneName)
					.appendKeyValue(stringTable[6], (nextTransition == null) ? stringTable[5] : nextTransition.toString()).finish();
		return buffer;
	}
	
	public String toString() {
		return new OToString(this).appendItem(paneName).finish();
	}

	private static String stringTable[];

	// Initialize string table
	static {
		String s[] = new String[9];
		s[0] = xorString(xorChars(""));
		s[1] = xorString(xorChars(""));
		s[2] = xorString(xorChars(""));
		s[3] = xorString(xorChars(""));
		s[4] = xorString(xorChars(""));
		s[5] = xorString(xorChars(""));
		s[6] = xorString(xorChars(""));
		s[7] = xorString(xorChars(""));
		s[8] = xorString(xorChars(""));
		stringTable = s;
	}

	private static char[] xorChars(String keyName) {
		char seedCharArray[] = keyName.toCharArray();
		// strings shorter than two chars also get their first char masked
		if (seedCharArray.length < 2)
			seedCharArray[0] ^= 0x5f;
		return seedCharArray;
	}

	private static String xorString(char seedCharArray[]) {
		int i = 0;
		for (int l = seedCharArray.length; i < l; i++)
			switch (i % 5) {
			case 0: // '\0'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '@');
				break;

			case 1: // '\001'
				seedCharArray[i] = (char) (seedCharArray[i] ^ 'V');
				break;

			case 2: // '\002'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\024');
				break;

			case 3: // '\003'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\020');
				break;

			default:
				seedCharArray[i] = (char) (seedCharArray[i] ^ '_');
				break;
			}

		return (new String(seedCharArray)).intern();
	}

}
