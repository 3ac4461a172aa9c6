/*
 * ValidationContext routes value reads, writes and messages through a tree of value wrappers that
 * hangs off a RootWrapper. A current-wrapper cursor decides where relative paths resolve and where
 * node-level messages attach. Global messages go to the ValidationResult held by the root.
 * checkConstraints validates the root, then runs record-level table constraints, and begin() and
 * commit() bracket a prevalidation phase. Dataset, table and home lookups go through the root's
 * CfNodeHolder and throw ConstraintViolationException when that holder is absent.
 */
package com.daldador.base.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.LocaleGetter;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.FacetValidationMode;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.session.SessionContext;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.cce.validation.constraint.FacetConstraint;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ValidationContext extends Context implements ValueContextForInputValidation, LocaleGetter {
	private final LocaleGetter localeGetter;
	private final Repository repository;
	/**
	 * Stored and returned for callers only; nothing else in this class reads it.
	 */
	private Object contextObject;
	/**
	 * Cursor into the wrapper tree. checkAllFacets and runTableConstraints move it for the
	 * duration of a check and restore it in a finally block, so messages raised by constraints
	 * land on the checked node.
	 */
	private ValueWrapper currentWrapper;
	/**
	 * Entries are looked up by index: 0 is the aspect key in runTableConstraints, 1 is the key
	 * prefix in commit, 2 is the label in toString, and 3 and 4 are arguments to the fatal-error
	 * message.
	 */
	private static final String[] encodedStrings = new String[] {
	      unscrambleString(toScrambledChars("")),
	      unscrambleString(toScrambledChars("")),
	      unscrambleString(toScrambledChars("")),
	      unscrambleString(toScrambledChars("")),
	      unscrambleString(toScrambledChars(""))
	   };
	
	@Override
	public Object getValueForTerminalNodeInThisOrContainerContent(TNode node) throws PathAccessException {
		// Resolves by the node's absolute schema path, so it yields the tolerant value including
		// pending updates, as getValue does.
		return getValue(node.getPathInSchema());
	}
	
	/**
	 * Table constraints run only when root validation left no error on the root, because
	 * runTableConstraints returns early otherwise.
	 */
	public void checkConstraints() {
		RootWrapper root = getInternalWrapper();
		root.validate();
		runTableConstraints(root);
	}
	
	/**
	 * Builds a fresh root over the given SimpleContext, and the cursor starts at that root.
	 */
	public ValidationContext(LocaleGetter localeGetter, SimpleContext context, Repository repo) {
		this.localeGetter = localeGetter;
		this.currentWrapper = new RootWrapper(this, context);
		this.repository = repo;
	}
	
	/**
	 * The root is reached later through wrapper.getRootWrapper(), so this context shares state
	 * with any other context built on the same tree.
	 */
	public ValidationContext(LocaleGetter localeGetter, ValueWrapper wrapper, Repository repository) {
	   this.localeGetter = localeGetter;
	   this.currentWrapper = wrapper;
	   this.repository = repository;
	}
	
	/**
	 * Path resolution is relative to the current wrapper, not the root.
	 */
	public ValueWrapper getValueWrapper(Path path) {
		return this.currentWrapper.getWrapperAtPath(path);
	}
	
	@Override
	public final void set(Path path, Object value) {
		getValueWrapper(path).setNewValue(value);
	}
	
	/**
	 * Looks only at the current node; the hasGlobal methods read the root's ValidationResult
	 * instead.
	 */
	public boolean hasErrorsOnNode() {
		return this.currentWrapper.hasErrors();
	}
	
	public boolean hasGlobalErrors() {
		return getValidationResult().hasErrors();
	}
	
	public boolean hasGlobalFatalErrors() {
		return getValidationResult().hasFatals();
	}
	
	public boolean hasGlobalInfos() {
		return getValidationResult().hasInfos();
	}
	
	public boolean hasGlobalWarnings() {
	   return getValidationResult().hasWarnings();
	}
	
	private void runTableConstraints(RootWrapper root) {
		boolean stop = CompilationContext.stopAtFirstItem;
		
	    if (root.isError()) return;
	    AspectKey key = AspectKey.forName(encodedStrings[0]);
	    // The false argument leaves a null result possible, which means there is nothing to check.
	    ValueWrapper wrapper = getInternalWrapper().getHandler().getOrCreateNode(key, false);
	    if (wrapper == null) return;
	    Set set = collectConstraints(wrapper);
	    if (set.isEmpty()) return;
	    // The wrapper's own context may differ from this one, so its cursor is saved here and
	    // restored in the finally block.
	    ValidationContext vc = wrapper.getValidationContext();
	    ValueWrapper wp = vc.getCurrentWrapper();
	    try {
	    	vc.setCurrentWrapper(wrapper);
	    	ValidationRecordContext context = new ValidationRecordContext(vc);
	    	for (Iterator it = set.iterator(); it.hasNext(); ) {
	    		FacetConstraint c = (FacetConstraint)it.next();
	    		c.checkRecord(context);
	    		// Checking ends at the first constraint that reports an error on the node; with
	    		// stopAtFirstItem set, only the first constraint runs at all.
	    		if (context.hasErrorsOnNode()) return;
	    		if (stop) {
	    			return;
	    		}
	    	}
	    } finally {
	    	vc.setCurrentWrapper(wp);
	    }
	    
	}

	private RootWrapper getInternalWrapper() {
		return getCurrentWrapper().getRootWrapper();
	}
	

	/**
	 * Gathers the wrapper's own facets, then adds the table's facets checkable at user input when
	 * the node is a root table occurrence. Normally only facets with an unknown dependency are
	 * added; with stopAtFirstItem set, the first checkable facet is added regardless and
	 * collection ends.
	 */
	private Set collectConstraints(ValueWrapper wrapper) {
		boolean stop = CompilationContext.stopAtFirstItem;
		Set set = new HashSet();
		wrapper.collectFacets(set);
		TNode node = wrapper.getTNode();
		if (node.isRoot() && node.isTableOccurrenceNode()) {
			Iterator it = node.getTableTNode().getFacets();
			if (!it.hasNext()) return set;
			while (it.hasNext()) {
				AbstractFacetConstraint c = (AbstractFacetConstraint)it.next();
				if (c.isFacetConstraintOnTableCheckableAtUserInput()) {
					if (c.getDependencyType().isUnknownDependency() || stop) {
						set.add(c);
						if (stop) return set;
					}
				}
			}
		}
		return set;
	}
	
	/**
	 * The copy gets a cloned SimpleContext and a new root holding this root's wrapper state. Each
	 * validation item is rebound to the copy, but only the first one when stopAtFirstItem is set.
	 * The copy's cursor sits at its root, not at this context's current wrapper.
	 */
	public ValidationContext cloneValidationContext() {
		boolean stop = CompilationContext.stopAtFirstItem;
		SimpleContext context = getUnderlyingContext().cloneSimpleContext();
		ValidationContext vc = new ValidationContext(this.localeGetter, context, this.repository);
		getInternalWrapper().copyStateTo(vc.getInternalWrapper());
		ValidationItemsIterator it = getValidationItemsIterator();
		while (it.hasNext()) {
			ValidationItem item = it.next();
			ValidationItem item2 = new ValidationItem(item, vc);
			vc.getValidationResult().addItem(item2);
			if (stop) return vc;
		}
		return vc;
	}
	
	public final void commit() {
	   commit(true);
	}
	
	/**
	 * Leaves prevalidation mode first. A ConstraintViolationException is not rethrown; its message
	 * is stored on the failing node under an aspect subtree instead.
	 */
	public final void commit(boolean validate) {
		setPrevalidationMode(false);
		try {
			getInternalWrapper().commit(validate);
		} catch (ConstraintViolationException e) {
			SchemaNode node = e.getNode();
			// The aspect key gets a '1' suffix for table occurrence nodes, '0' otherwise
			int i = node.isTableOccurrenceNode() ?
					(CompilationContext.stopAtFirstItem ? 48 : 49) :
					48;
			// 48 and 49 are the characters '0' and '1'; with stopAtFirstItem set, table occurrence
			// nodes also get '0'.
			AspectKey key = AspectKey.forName(encodedStrings[1] + (char)i);
			getInternalWrapper().getHandler()
			.getOrCreateNode(key, false)
			.getWrapperAtPath(node.getPathInSchema())
			.setMessage(e.getUserMessage());
		}
	}
	
	/**
	 * Returns the wrapper so the caller can inspect the errors that prevalidating the raw string
	 * produced.
	 */
	public ValueWrapper preValidate(Path path, String value) {
		ValueWrapper wrapper = getValueWrapper(path);
		wrapper.preValidate(value);
		return wrapper;
	}
	
	public Object getValue(Path path) {
		return getValueWrapper(path).getValueWithAllUpdates_tolerant();
	}
	
	/**
	 * begin() turns this on and commit() turns it off; the flag lives on the root, so it is shared
	 * by every context on the same tree.
	 */
	public void setPrevalidationMode(boolean mode) {
		getInternalWrapper().setValidating(mode);
	}
	
	/**
	 * Maps directly onto the root's dirty flag.
	 */
	public void setAjaxPrevalidation(boolean pre) {
	   getInternalWrapper().setDirty(pre);
	}
	
	public Path resolveWith(Path contextPath) {
		return getCurrentWrapper().resolveWith(contextPath);
	}
	
	/**
	 * Points the cursor at the checked wrapper so facet messages attach to it. Facets whose mode
	 * is never are skipped, unless the previous cursor ignores validation mode or stopAtFirstItem
	 * is set. Checking ends at the first error, or after the first facet when stopAtFirstItem is
	 * set.
	 */
	public void checkAllFacets(Object value, ValueWrapper wrapper) {
		boolean stop = CompilationContext.stopAtFirstItem;
		Iterator it = wrapper.getTNode().getFacets();
		if (!it.hasNext()) return;
		ValueWrapper wp = getCurrentWrapper();
		try {
			setCurrentWrapper(wrapper);
			while (it.hasNext()) {
				AbstractFacetConstraint c = (AbstractFacetConstraint)it.next();
				// Tests the cursor saved before the switch, not the wrapper being checked.
				if (!wp.ignoresValidationMode()) {
					FacetValidationMode mode = c.getFacetValidationMode();
					if (mode != null && mode.isNever() && !stop) {
						continue;
					}
				}
				c.checkInstance_externalValue(value, this);
				if (wrapper.isError()) {
					return;
				}
				if (stop) {
					return;
				}
			}
		} finally {
			setCurrentWrapper(wp);
		}
	}

	public int getErrorQuantity() {
		return getValidationResult().countErrors();
	}
	
	public int getWarningQuantity() {
		return getValidationResult().countWarnings();
	}
	
	public int getInfoQuantity() {
		return getValidationResult().countInfos();
	}

	/**
	 * Node-level add methods attach to the current wrapper; the addGlobal methods go to the root's
	 * ValidationResult.
	 */
	public void addError(String summaryMessage) {
		UserMessageString message = UserMessage.createError(summaryMessage);
		getCurrentWrapper().setMessage(message);
	}
	
	public void addInfo(String summaryMessage) {
		UserMessageString message = UserMessage.createInfo(summaryMessage);
		getCurrentWrapper().setMessage(message);
	}
	
	public void addWarning(String summaryMessage) {
		UserMessageString message = UserMessage.createWarning(summaryMessage);
		getCurrentWrapper().setMessage(message);
	}
	
	public void addMessage(UserMessage message) {
		getCurrentWrapper().setMessage(message);
	}
	
	/**
	 * The displayed text falls back to the exception's message when summary is null. With
	 * stopAtFirstItem set, summary is used even when null. The exception's cause chain is rendered
	 * as HTML into the message.
	 */
	public void addGlobalFatalError(String summary, Throwable exception) {
		String fatal;
		boolean stop;
		if (summary == null)
		   fatal = exception.getMessage();
		else
		   fatal = summary;
		stop = CompilationContext.stopAtFirstItem;
		if (stop) {
		   fatal = summary;
		}
		
		String info = ExceptionUtils.toHTMLWithCauses(exception);
		UserMessage display = CompilationMessages.get_Fsm_FatalError(Severity.FATAL, fatal, encodedStrings[3], encodedStrings[4], info);
		getValidationResult().addMessage(display);
	}
	
	public void addGlobalWarning(String message) {
	    UserMessageString message2 = UserMessage.createWarning(message);
	    getValidationResult().addMessage(message2);
	}
	
	public void addGlobalInfo(String message) {
	    UserMessageString message2 = UserMessage.createInfo(message);
	    getValidationResult().addMessage(message2);
	}
	
	public void addGlobalError(UserMessage message) {
	    // Changes the severity on the caller's message object itself before storing it.
	    message.setSeverity(Severity.ERROR);
	    getValidationResult().addMessage(message);
	}
	
	public void addGlobalError(String message) {
	    UserMessageString message2 = UserMessage.createError(message);
	    getValidationResult().addMessage(message2);
	}
	
	public void addGlobalMessage(UserMessage message) {
	    getValidationResult().addMessage(message);
	}
	
	public String getLocalParam(ParameterName name) {
	    return getUnderlyingContext().getLocalParam(name);
	}
	
	@Override
	public void setLocal(ParameterName name, String value) {
	    getUnderlyingContext().setLocal(name, value);
	}

	@Override
	public Object getUnresolved(Path path) throws PathAccessException {
	    // Reads the context value unresolved, from the root rather than relative to the cursor.
	    return getInternalWrapper().getWrapper(path, false).getContextValue();
	}

	@Override
	public Schema getSchema() {
	    // Casts the current node to TNode; getNode already returns the wrapper's TNode.
	    return ((TNode)getNode()).getSchema();
	}
	
	public Locale getLocale() {
	    return this.localeGetter.getLocale();
	}
	
	public Locale getLocaleForSchemaNode(SchemaNode node) {
	    return this.localeGetter.getLocaleForSchemaNode(node);
	}
	
	public ValueWrapper getCurrentWrapper() {
	    return this.currentWrapper;
	}
	
	public Object getContextObject() {
	    return this.contextObject;
	}
	
	public void setContextObject(Object lbl) {
	    this.contextObject = lbl;
	}
	
	@Override
	public TNode getTNode(Path path) {
	    return getValueWrapper(path).getTNode();
	}
	public SchemaNode getNode() {
	    return getCurrentWrapper().getTNode();
	}
	
	public void begin() {
	    setPrevalidationMode(true);
	}
	
	@Override
	public Path getCurrentPath() {
	    return getCurrentWrapper().getPath();
	}
	
	/**
	 * Moves the cursor permanently, unlike the checks that restore it.
	 */
	public void setCurrentPath(Path path) {
	    this.currentWrapper = this.currentWrapper.getWrapperAtPath(path);
	}
	
	@Override
	public void setCurrentNode(TNode node) {
	   this.currentWrapper = this.currentWrapper.getWrapperForNode(node);
	}
	
	/**
	 * Protected, and exposed outside the class hierarchy through ValidationContextBridge.
	 */
	protected void setCurrentWrapper(ValueWrapper wrapper) {
		this.currentWrapper = wrapper;
	}

	public void setNewValue(Object value) {
		currentWrapper.setNewValue(value);
	}

	/**
	 * Throws ConstraintViolationException when the root has no content holder; the catch rethrows
	 * it unchanged.
	 */
	public Adaptation getAdaptationInstance() {
		CfNodeHolder holder = getCurrentWrapper().getRootCfNodeHolder();
		try {
			if (holder == null) throw createMissingContentException();
		} catch (ConstraintViolationException e) {
			throw e;
		}
		return holder.getContentHolder().getAdaptationInstance();
	}

	/**
	 * Returns null instead of throwing when there is no content holder.
	 */
	public Adaptation getAdaptationInstanceIfAny() {
		try {
			if (getCurrentWrapper().getRootCfNodeHolder() == null) return null;
		} catch (ConstraintViolationException e) {
			throw e;
		}
		return getAdaptationInstance();
	}

	public AdaptationTable getAdaptationTable() {
		CfNodeHolder holder = getCurrentWrapper().getRootCfNodeHolder();
		try {
			if (holder == null) throw createMissingContentException();
		} catch (ConstraintViolationException e) {
			throw e;
		}
		return holder.getContentHolder().getAdaptationTable();
	}
	
	/**
	 * Without a content holder, falls back to the repository's reference branch, and throws only
	 * if the repository is also null.
	 */
	public AdaptationHome getHome() {
		CfNodeHolder holder = getCurrentWrapper().getRootCfNodeHolder();
		try {
			if (holder == null) {
				 if (this.repository == null) throw createMissingContentException();
				 return this.repository.getReferenceBranch();
			}
		} catch (ConstraintViolationException e) {
			throw e;
		}
		return holder.getContentHolder().getCfHome().getAdaptationHome();
	}

	/** The current wrapper has no dataset or record behind it, so its content cannot be reached. */
	private ConstraintViolationException createMissingContentException() {
		return new ConstraintViolationException("No dataset or record in the validation context at " + getCurrentPath().format(), getNode(), null);
	}

	public AbstractManagerContext getManagerContext() {
		// Casts whatever SessionContext returns for this context.
		return (AbstractManagerContext)SessionContext.getSessionContext(this);
	}

	/**
	 * Comes from the root, so it is the same whatever the cursor points at.
	 */
	public SimpleContext getUnderlyingContext() {
		return getInternalWrapper().getSimpleContext();
	}
	
	public ValidationResult getValidationResult() {
		return getInternalWrapper().getValidationResult();
	}

	@Override
	public String toString() {
		// Shows the cursor's formatted path and the global error count.
		return new OToString(this).appendItem(getCurrentWrapper().getPath().format())
		.appendKeyValue(encodedStrings[2], getErrorQuantity()).finishWithHashCode();
	}
	
	public List getItemsWithLevel(Severity level) {
		return getValidationResult().getItemsWithLevel(level);
	}
	
	public ValidationItemsIterator getValidationItemsIterator() {
		return getValidationResult().getValidationItemsIterator();
	}

	public String getDisplayFatalErrorsForLogs() {
	   return getValidationResult().getDisplayFatalErrorsForLog();
	}


	/**
	 * Flips the first char by XOR 70 only when the input is shorter than two chars; longer input
	 * is returned unchanged.
	 */
	private static char[] toScrambledChars(String in) {
		char[] out = in.toCharArray();
		if (out.length < 2) out[0] = (char)(out[0] ^ 70);
		return out;
	}

	/**
	 * XORs each char with one of five keys, chosen by position modulo 5.
	 */
	private static String unscrambleString(char[] in) {
		char[] out = new char[in.length];
		for (int i = 0; i < in.length; ++i) {
			int x;
			switch (i % 5) {
			case 0:
				x = 46;
				break;
			case 1:
				x = 16;
				break;
			case 2:
				x = 64;
				break;
			case 3:
				x = 43;
				break;
			default:
				x = 70;
			}
			out[i] = (char)(in[i] ^ x);
		}
		// Interned, so equal results share one String instance.
		return (new String(out)).intern();
	}
}
