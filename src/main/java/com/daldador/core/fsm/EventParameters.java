/*
 * Holds the parameter names attached to an event, split into local and non-local names, and
 * compiles them into per-locale lists used to prevalidate incoming requests. compile picks its
 * work from the state kind: a simple state looks up components on its tagged pane, a pseudo-state
 * builds shadow fields, and composite or final states accept only empty or null declared lists and
 * otherwise throw. At request time preValidate gets components through getComponentsToPrevalidate,
 * sets local values from the raw request, then checks constraints once. The two implicit instances
 * are shared statics with null name lists, so compile does nothing for them and prevalidation
 * takes components from the request or the origin page instead.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIComponentCompiler;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIShadowField;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EventParameters {

	/**
	 * declaredParams holds names whose isLocal() is false and localParams those whose isLocal() is
	 * true. Both are null only for the implicit instances, which is how the other methods tell
	 * those apart from an empty declared set.
	 */
	private final ArrayList declaredParams, localParams;
	/**
	 * Set at the start of compile, so a second call returns at once even when the first call
	 * threw.
	 */
	private boolean compiled = false;
	/**
	 * Maps each Locale to the list built for it by compile. A missing entry makes
	 * getDeclaredComponentsIterator return null, and that null is what sends
	 * getComponentsToPrevalidate to the implicit fallbacks.
	 */
	private final Map declaredComponentsByLocale = new HashMap();
	/**
	 * Every per-locale entry points at the same localParams list.
	 */
	private final Map localComponentsByLocale = new HashMap();
	/**
	 * Filled by collectRequestComponents and read back through
	 * getPrevalidatedComponentFromRequest. On the shared requestImplicit instance each call
	 * replaces the list set by the previous call.
	 */
	private List prevalidatedComponents;
	private final static EventParameters pageImplicit = new EventParameters((ParameterName[]) null, EventParametersType.implicitPageType);
	private final static EventParameters requestImplicit = new EventParameters((ParameterName[]) null, EventParametersType.implicitRequestType);
	private final EventParametersType type;
	private static String[] stringTable = {xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
											xorDecode(toXorChars("")), xorDecode(toXorChars(""))};



	private EventParameters(ParameterName[] p) {
		this(p, EventParametersType.declaredType);
	}

	/**
	 * Splits p by isLocal and keeps the input order within each list. A null array leaves both
	 * lists null.
	 */
	private EventParameters(ParameterName[] p, EventParametersType type) {
		this.type = type;
		if (p == null) {
			declaredParams = null;
			localParams = null;
		} else {
			declaredParams = new ArrayList();
			localParams = new ArrayList();
			for (int i = 0; i < p.length; i++) {
				ParameterName param = p[i];
				if (param.isLocal()) {
					localParams.add(param);
				} else {
					declaredParams.add(param);
				}
			}
		}
	}

	/**
	 * Compares only the two name lists, using List.equals, so order matters. type is not compared,
	 * so the two implicit instances count as equal.
	 */
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof EventParameters)) {
			return false;
		}
		EventParameters other = (EventParameters) o;

		if (!(other.declaredParams == null ? declaredParams == null : other.declaredParams.equals(declaredParams))) {
			return false;
		}

		if (!(other.localParams == null ? localParams == null : other.localParams.equals(localParams))) {
			return false;
		}

		return true;

	}

	/**
	 * Returns an empty iterator rather than null for the implicit instances.
	 */
	protected Iterator getLocalParamsIterator() {
		if (localParams == null) {
			return new ArrayList().iterator();
		}
		return localParams.iterator();
	}

	public Iterator getDeclaredParamsIterator() {

		if (declaredParams == null) {
			return new ArrayList().iterator();
		}

		return declaredParams.iterator();

	}

	/**
	 * Unlike getLocalParamsIterator, returns null when compile stored nothing for this locale.
	 */
	protected Iterator getLocalComponentsIterator(Locale locale) {

		if (localComponentsByLocale.get(locale) == null) {
			return null;
		}

		return ((List) localComponentsByLocale.get(locale)).iterator();

	}

	/**
	 * Declared components compiled for the builder's locale win. The type is checked only when
	 * there are none, and a declared instance with no entry for the locale yields null.
	 */
	protected Iterator getComponentsToPrevalidate(UIBuilder b) {
		Iterator declComps = getDeclaredComponentsIterator(b.getLocale());
		if (declComps != null)
			return declComps;
		if (isImplicitFromRequest())
			return collectRequestComponents(b);
		if (isImplicitFromPage())
			return b.getIncomingEvent().getOriginPage().getPrevalidatingComponents();
		return null;
	}

	/**
	 * Collects, in request order, the origin page's prevalidating component for each value of the
	 * request parameter named by stringTable[5]. For example, the values "a" and "b" give a
	 * two-element list of the components for "a" and "b".
	 */
	private Iterator collectRequestComponents(UIBuilder b) {
		// When StateVertex.loopBreak is true, each loop in this class stops after its first
		// element.
		boolean loopBreak = StateVertex.loopBreak;
		prevalidatedComponents = new ArrayList();
		String[] paramNames = b.getRequest().getParameterValues(stringTable[5]);
		PageEmission originPage = b.getIncomingEvent().getOriginPage();
		int i = 0;
		while (i < paramNames.length) {
			String paramName = paramNames[i];
			prevalidatedComponents.add(originPage.getPrevalidatingComponent(paramName));
			i++;
			if (loopBreak)
				break;
		}
		return prevalidatedComponents.iterator();
	}

	public List getPrevalidatedComponentFromRequest() {
		return prevalidatedComponents;
	}

	protected Iterator getDeclaredComponentsIterator(Locale locale) {
		List param = (List) declaredComponentsByLocale.get(locale);

		if (param == null) {
			return null;
		}

		return param.iterator();
	}

	/**
	 * The first pass prevalidates components, the second copies local names, and checkConstraints
	 * runs once at the end so it sees every value. Debug text is only built when incoming-request
	 * debugging is on, because messages stays null otherwise.
	 */
	protected void preValidate(UIBuilder b) {
		boolean loopBreak = StateVertex.loopBreak;
		StringBuffer messages = null;
		boolean isDebugIncomingRequest = VM.log.frontEndIsDebugIncomingRequest();
		if (isDebugIncomingRequest) {
			messages = new StringBuffer();
			messages.append(TextUtils.LINE_SEPARATOR + stringTable[4] + TextUtils.LINE_SEPARATOR);
		}
		// Holds the aliases already handled, so a repeated alias is prevalidated only once. For
		// aliases x, x, y, preValidate runs for the first x and for y. Local aliases and null
		// aliases are recorded too.
		ArrayList preValidated = new ArrayList();
		Iterator itDecl = getComponentsToPrevalidate(b);
		if (itDecl != null) {
			Iterator it = itDecl;
			while (it.hasNext()) {
				UIComponent comp = (UIComponent) it.next();
				ParameterName param = comp.getAlias();
				// Local parameters are retrieved from raw request
				if (param != null && param.isLocal()) {
					b.getValidationContext().setLocal(param, b.getOptionalRequestParameterValue(param.getName()));
				} else {
					if (isDebugIncomingRequest)
						messages.append(stringTable[2] + comp);
					if (!preValidated.contains(param))
						comp.preValidate(b, b.getValidationContext());
					else if (isDebugIncomingRequest)
						messages.append(stringTable[3]);
					if (isDebugIncomingRequest)
						messages.append(TextUtils.LINE_SEPARATOR);
				}
				preValidated.add(param);
				if (loopBreak) {
					break;
				}
			}
		}
		// Local names get their raw request value directly, with no component involved.
		itDecl = getLocalComponentsIterator(b.getLocale());
		if (itDecl != null) {
			Iterator it = itDecl;
			while (it.hasNext()) {
				ParameterName p = (ParameterName) it.next();
				// Local parameters and their values are retrieved from raw
				// request
				b.getValidationContext().setLocal(p, b.getOptionalRequestParameterValue(p.getName()));
				if (loopBreak) {
					break;
				}
			}
		}

		// Must follow both passes so constraints see local and prevalidated values together.
		b.getValidationContext().checkConstraints();
		if (isDebugIncomingRequest)
			VM.log.frontEndDebugIncomingRequest(b, messages.toString());
	}



	/**
	 * Returns one shared instance. Its null lists turn compile into a no-op, and preValidate takes
	 * its components from the origin page.
	 */
	public static EventParameters implicitFromPage() {
		return pageImplicit;
	}



	/**
	 * Returns one shared instance whose components come from the request each time preValidate
	 * runs.
	 */
	public static EventParameters implicitFromRequest() {
		return requestImplicit;
	}



	public boolean isImplicitFromPage() {
		return type.isImplicitFromPage2();
	}



	public boolean isImplicitFromRequest() {
		return type.isImplicitFromRequest2();
	}



	/**
	 * True only for an instance built from an empty array, as voidParameters does. The implicit
	 * instances give false because their lists are null.
	 */
	public boolean isVoidParameters() {
		if (declaredParams == null || declaredParams.size() != 0)
			return false;
		if (localParams == null || localParams.size() != 0)
			return false;
		return true;
	}


	/**
	 * These four loop wrappers do nothing when the lists they check are null, so the implicit
	 * instances never get per-locale entries.
	 */
	private void reportCompositeStateErrors(EventFlagCompiler context) {
		if (declaredParams != null || localParams != null) {
			boolean loopBreak = StateVertex.loopBreak;
			Iterator it = context.getModule().getLocalesIterator();
			while (it.hasNext()) {
				reportCompositeStateErrors(context, (Locale) it.next());
				if (loopBreak)
					break;
			}
		}
	}

	private void reportFinalStateErrors(EventFlagCompiler context) {
		if (declaredParams != null || localParams != null) {
			boolean loopBreak = StateVertex.loopBreak;
			Iterator it = context.getModule().getLocalesIterator();
			while (it.hasNext()) {
				reportFinalStateErrors(context, (Locale) it.next());
				if (loopBreak)
					break;
			}
		}
	}

	private void compileAllLocales(EventFlagCompiler context) {
		if (declaredParams != null || localParams != null) {
			boolean loopBreak = StateVertex.loopBreak;
			Iterator it = context.getModule().getLocalesIterator();
			while (it.hasNext()) {
				compileLocalParams(context, (Locale) it.next());
				if (loopBreak)
					break;
			}
		}
	}

	private void resolveDeclaredComponents(EventFlagCompiler context, TaggedPane taggedPane) {
		if (declaredParams != null) {
			boolean loopBreak = StateVertex.loopBreak;
			Iterator it = context.getModule().getLocalesIterator();
			while (it.hasNext()) {
				resolveDeclaredComponents(context, taggedPane, (Locale) it.next());
				if (loopBreak)
					break;
			}
		}
	}

	/**
	 * Stores an empty declared list for the locale, so prevalidation later gets an empty iterator
	 * instead of falling back to an implicit source.
	 */
	private void reportCompositeStateErrors(EventFlagCompiler context, Locale locale) {
		boolean loopBreak = StateVertex.loopBreak;
		if (declaredParams != null) {
			ArrayList params = new ArrayList();
			Iterator it = declaredParams.iterator();
			while (it.hasNext()) {
				ParameterName paramName = (ParameterName) it.next();
				context.addMessage(CompilationMessages.get_EventParameters_CompositeState_Error(Severity.ERROR, paramName));
				if (loopBreak)
					break;
			}
			// params is never filled, so the stored list is always empty.
			declaredComponentsByLocale.put(locale, params);
		}
		if (localParams != null) {
			localComponentsByLocale.put(locale, localParams);
		}
	}

	/**
	 * Same as the composite case but reports final-state errors, again storing an empty declared
	 * list per locale.
	 */
	private void reportFinalStateErrors(EventFlagCompiler context, Locale locale) {
		boolean loopBreak = StateVertex.loopBreak;
		if (declaredParams != null) {
			ArrayList params = new ArrayList();
			Iterator it = declaredParams.iterator();
			while (it.hasNext()) {
				ParameterName paramName = (ParameterName) it.next();
				context.addMessage(CompilationMessages.get_EventParameters_FinalState_Error(Severity.ERROR, paramName));
				if (loopBreak)
					break;
			}
			declaredComponentsByLocale.put(locale, params);
		}
		if (localParams != null) {
			localComponentsByLocale.put(locale, localParams);
		}
	}

	/**
	 * Builds one UIShadowField per declared name for a pseudo-state. A name flagged local, or
	 * whose alias has no path in the state machine's shortcuts, is reported and skipped unless
	 * loopBreak is set. For names a (valid) and b (no path), the result is a list holding a's
	 * field plus one alias error. A setup failure is reported, but the component is still added.
	 */
	private void compileLocalParams(EventFlagCompiler context, Locale locale) {
		boolean loopBreak = StateVertex.loopBreak;
		if (declaredParams != null) {
			List params = new ArrayList();
			Iterator it = declaredParams.iterator();
			while (it.hasNext()) {
				ParameterName paramName = (ParameterName) it.next();
				if (paramName.isLocal()) {
					context.addMessage(CompilationMessages.get_EventParameters_Local(Severity.ERROR, paramName));
					if (!loopBreak)
						continue;
				}
				if (context.getFiniteStateMachine().getShortcuts().getPathForAliasOrNull(paramName) == null) {
					context.addMessage(CompilationMessages.get_EventParameters_Alias_Invalid(Severity.ERROR, paramName));
					if (!loopBreak)
						continue;
				}
				// The shadow field is parsed from the parameter name alone.
				TagParser tagParser = new TagParser(paramName.getName());
				UIComponent comp = new UIShadowField(tagParser);
				try {
					UIComponentCompiler componentContext = new UIComponentCompiler(context, comp);
					comp.setupComponent(componentContext);
				} catch (final OCompilationError e) {
					context.addMessage(CompilationMessages.get_EventParameters_Failure(e, paramName));
				}
				params.add(comp);
				if (loopBreak)
					break;
			}
			declaredComponentsByLocale.put(locale, params);
		}
		if (localParams != null) {
			localComponentsByLocale.put(locale, localParams);
		}
	}

	/**
	 * Each declared name must match a component on the pane that changes its value in this locale.
	 * The first unmatched name throws InvalidModelException with the pane's log text, and locales
	 * processed before it stay stored.
	 */
	private void resolveDeclaredComponents(EventFlagCompiler context, TaggedPane taggedPane, Locale locale) {
		boolean loopBreak = StateVertex.loopBreak;
		if (declaredParams != null) {
			ArrayList params = new ArrayList();
			Iterator it = declaredParams.iterator();
			while (it.hasNext()) {
				UIComponent comp = null;
				ParameterName paramName = (ParameterName) it.next();
				if (!paramName.isLocal()) {
					comp = taggedPane.getUIComponentChangingValue(paramName, locale);
				}
				if (comp == null) {
					throw new InvalidModelException(stringTable[0] + paramName.getName() + stringTable[1] + taggedPane.toStringForLog(locale));
				} else {
					params.add(comp);
					if (loopBreak) {
						break;
					}
				}
			}
			declaredComponentsByLocale.put(locale, params);
		}
		if (localParams != null) {
			localComponentsByLocale.put(locale, localParams);
		}
	}


	/**
	 * Because compiled is set before any checks, an OCompilationError still leaves the instance
	 * marked compiled. A composite state with a non-empty declared list throws unless the event is
	 * Ajax. In the Ajax case it goes on to the pseudo-state and final-state checks.
	 */
	protected void compile(EventFlagCompiler context, StateVertex stateVertex) throws OCompilationError {
		if (compiled) {
			return;
		}
		compiled = true;

		if (stateVertex.isSimpleState()) {
			TaggedPane taggedPane = ((SimpleState) stateVertex).getTaggedPane();
			resolveDeclaredComponents(context, taggedPane);
			return;
		}

		if (stateVertex.isCompositeState()) {
			// && binds tighter than ||, so this reads as (non-null and empty) or null.
			if (declaredParams != null && declaredParams.size() == 0 || declaredParams == null) {
				reportCompositeStateErrors(context);
			} else if (!context.event.getEventName().isAjax()) {
				throw new OCompilationError(CompilationMessages.get_EventParameters_CompositeState_NoParams(Severity.ERROR, stateVertex,
						declaredParams));
			}
		}

		if (stateVertex.isPseudoState()) {
			compileAllLocales(context);
			return;
		}

		// A final state accepts only an empty or null declared list and throws otherwise.
		if (stateVertex.isFinalState()) {
			if (declaredParams != null && declaredParams.size() == 0 || declaredParams == null) {
				reportFinalStateErrors(context);
				return;
			}
			throw new OCompilationError(CompilationMessages.get_EventParameters_FinalState_NoParams(Severity.ERROR, stateVertex,
					declaredParams));
		}

	}

	/**
	 * Each call makes a new instance, so its compiled flag and per-locale maps are its own, unlike
	 * the implicit singletons.
	 */
	public static EventParameters voidParameters() {
		return new EventParameters(new ParameterName[]{});
	}


	public static EventParameters withOneParameter(ParameterName parameterName) {
		return new EventParameters(new ParameterName[]{parameterName});
	}


	public static EventParameters withParameters(ParameterName[] parameterNames) {
		return new EventParameters(parameterNames);
	}

	/**
	 * For a one-character input that character is XORed with 71; longer input is returned
	 * unchanged.
	 */
	private static char[] toXorChars(String original) {
		char as[] = original.toCharArray();
		if (as.length < 2) {
			as[0] ^= 71;
		}
		return as;
	}

	/**
	 * Each character is XORed with a key chosen by its index mod 5, so index 5 reuses the key of
	 * index 0. The result is interned, so equal decoded strings are the same object.
	 */
	private static String xorDecode(char decode[]) {
		int i = 0;
		int j = decode.length;
		for (; i < j; i++) {
			char c = decode[i];
			int k;
			switch (i % 5) {
			case 0: 
				k = 68;
				break;
			case 1: 
				k = 71;
				break;
			case 2: 
				k = 85;
				break;
			case 3: 
				k = 35;
				break;
			default: 
				k = 71;
				break;
			}
			decode[i] = (char) (c ^ k);
		}
		return (new String(decode)).intern();
	}
	/**
	 * Tags the three kinds of parameter set. The three constants are the only instances, and each
	 * predicate compares its key string with equals.
	 */
	protected final static class EventParametersType {

		private final static String declaredKey = xorDecode(toXorChars(""));
		private final static String implicitPageKey = xorDecode(toXorChars(""));
		private final static String implicitRequestKey = xorDecode(toXorChars(""));
		protected final static EventParametersType declaredType = new EventParametersType(declaredKey);
		protected final static EventParametersType implicitPageType = new EventParametersType(implicitPageKey);
		protected final static EventParametersType implicitRequestType = new EventParametersType(implicitRequestKey);


		private final String key;



		private EventParametersType(String key) {
			this.key = key;
		}

		protected final boolean isDeclared() {
			return declaredKey.equals(key);
		}

		protected final boolean isImplicitFromPage2() {
			return implicitPageKey.equals(key);
		}

		protected final boolean isImplicitFromRequest2() {
			return implicitRequestKey.equals(key);
		}

		/**
		 * Same scheme as the outer helper, but XORs a one-character input with 18.
		 */
		private static char[] toXorChars(String original) {
			char as[] = original.toCharArray();
			if (as.length < 2) {
				as[0] ^= 18;
			}
			return as;
		}

		/**
		 * Same index-mod-5 scheme as the outer xorDecode but with its own five keys, and the
		 * result is also interned.
		 */
		private static String xorDecode(char decode[]) {
			int i = 0;
			int j = decode.length;
			for (; i < j; i++) {
				char c = decode[i];
				int k;
				switch (i % 5) {
				case 0: 
					k = 53;
					break;
				case 1: 
					k = 37;
					break;
				case 2: 
					k = 81;
					break;
				case 3: 
					k = 112;
					break;
				default: 
					k = 18;
					break;
				}
				decode[i] = (char) (c ^ k);
			}
			return (new String(decode)).intern();
		}
	}
}
