/*
 * Wraps one schema node's value at a path so that user input can be parsed, checked against the
 * node's facets and null rules, and reported as validation messages. Each wrapper holds an
 * optional local value, a default value, a raw input string and at most one retained validation
 * item, and it owns a node container chosen from the node's shape that holds and revalidates
 * nested wrappers. Other wrappers are found by resolving a path against this one and walking step
 * by step from the root wrapper. Values come from the local state first and otherwise from
 * subclass reads of the initial or current value. Messages go both to the wrapper and to the root
 * wrapper's validation result.
 */
package com.daldador.base.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfNodeRef;
import com.daldador.adaptation.InvalidPrimaryKeyException;
import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.schema.path.AbstractPropertyKey;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.schema.path.IndexKey;
import com.daldador.base.schema.path._PathServices;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalizedText;
import com.daldador.base.text.UserMessageSchema;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueAccessException;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.Step;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ValueWrapper implements ValidationReportItemSubjectTNodeAware
{
	/**
	 * Fixed at construction; it is used to resolve relative paths, to locate the root CF node and
	 * to filter report items.
	 */
	private final Path path;
    private final AbstractNodeContainer handler;
    private final TNode tNode;
	
    /**
     * Holds the UNSET sentinel until a value is stored, so an explicit null can be told apart from
     * no value at all.
     */
    private Object value;
    
    /**
     * Null means not yet computed; it is cleared on reset and whenever this wrapper or a nested
     * one receives a new value.
     */
    private Boolean modifiedCache;
    
    private final boolean enforceValue;
    private String rawInput;
    
	private Object defaultValue;

	private UIComponentChangingValue component;
	private ValidationItem validationItem;
	
    protected ValueWrapper(TNode tNode, Path path, boolean enforceValue)
    {
        this.path = path;
	    this.tNode = tNode;
	    this.enforceValue = enforceValue;
	    
        AbstractNodeContainer h;
		// A node with maxOccurs of 2 or more that is not flat gets a list container; a single
		// complex node gets a map container; a simple single node gets an empty container with no
		// children.
		if (tNode.getMaxOccurs() > 1 && !isFlatOccurrence())
		{
			h = new ListNodeContainer(this);
		}
		else if (tNode.isComplex())
		{
			h = new MapNodeContainer(this);
		}
		else
		{
			h = new EmptyNodeContainer(this);
		}

		handler = h;
		
		// Starts with both value and default set to UNSET, so hasValue() is false until input is
		// stored.
		reset();
    }

	protected final void setValidationItem(ValidationItem item)
	{
		validationItem = item;
	}
	
    /**
     * Copies the value state and the current message item to another occurrence and lets the
     * container pass on nested state; the modified cache and the enforce flag are not copied.
     */
    protected void copyStateTo(ValueWrapper occurrence)
    {
	    occurrence.component = component;
	    occurrence.rawInput = rawInput;
	    occurrence.value = value;
	    occurrence.defaultValue = defaultValue;
	    occurrence.validationItem = validationItem;
	    handler.propagate(occurrence);
    }
	
    protected final void resetValueState()
	{
		// Clears this wrapper's value and default before the container refreshes its children.
		reset();
		handler.refresh();
	}

	protected abstract ValueWrapper getParentWrapper();
	protected abstract ValueWrapper getEnclosingWrapper();
	
	protected final ValueWrapper getWrapperForStep(Step step)
	{
		if (step.isRelativeSelf())
		{
			return this;
		}
		if (step.isRelativeParent())
		{
			return getParentWrapper();
		}
		
		// An indexed step first gets or creates the wrapper for the key without its index, then
		// takes the occurrence at that index from that wrapper's container.
		if (step.isIndexed())
		{
			AspectKey k = ((AbstractPropertyKey)step).getKeyWithoutIndex();
			ValueWrapper p = getHandler().getOrCreateNode(k, true);
			int index = ((IndexKey)step).getIndex();
			return p.getHandler().getNodeAt(index);
		}

		// A multi-occurrence complex node that is not a table, reached without an index, has no
		// single child value, so a read-only wrapper is built that gathers the child's values
		// across all occurrences.
		if (tNode.isComplex() && tNode.getMaxOccurs() > 1 && !tNode.isTableNode() &&
				!getPath().getLastStep().isIndexed())
		{
			TNode childNode = tNode.getTNodeOrNull(step);
			if (childNode == null)
			{
				throw BasicAccessException.propertyNotDefinedOnNode(step, tNode);
			}
			
			// Example: with three occurrences whose child values are x, null and z, the list
			// passed on is [x, z]; a null context value gives an empty list.
			List<Object> localValues = (List<Object>) getContextValue();

			// Collect the non-null child values of every occurrence
			List<Object> values = new ArrayList<Object>();
			if (localValues != null)
			{
				Iterator<Object> iter = localValues.iterator();
				while (iter.hasNext())
				{
					Object localOccurrenceValue = iter.next();
					Object value = childNode.executeRead(localOccurrenceValue);
					if (value != null)
					{
						values.add(value);
					}
				}
			}
			return new NodeValueWrapper(childNode, getParentWrapper(), (AspectKey)step, values);
		}
		
		return getHandler().getOrCreateNode((AspectKey) step, true);
	}
	
	public final ValueWrapper getWrapperAtPath(Path path)
	{
		return this.getWrapper(path, true);
	}
	
	protected final ValueWrapper getWrapper(Path pathInAdaptation, boolean allowRecursiveTermination)
	{
		// Its own path and the SELF path both return this wrapper without walking from the root.
		if (getPath().equals(pathInAdaptation) || pathInAdaptation.equals(Path.SELF))
		{
			return this;
		}
		
		Path resolvedPath;
		if (allowRecursiveTermination)
		{
			// A relative path is first turned into an absolute one against this wrapper's path;
			// without recursive termination the path is walked as given.
			resolvedPath = resolveWith(pathInAdaptation);
		}
		else
		{
			resolvedPath = pathInAdaptation;
		}
		
		ValueWrapper occurrence = getRootWrapper();
		AspectPath aspectPath = (AspectPath) resolvedPath;
		// Walks from the root wrapper one key at a time, so every step of the resolved path must
		// be defined on its node.
		for (AbstractPropertyKey key : aspectPath.getKeys())
		{
			try
			{
				occurrence = occurrence.getWrapperForStep(key);
			}
			catch (BasicAccessException e)
			{
				// Reports the failure against the path the caller passed, not the resolved one.
				throw new PathAccessException(pathInAdaptation, e.getMessage());
			}
		}
		return occurrence;
	}
	
	/**
	 * Resolves the given path against the path of this wrapper, keeping extension expressions intact.
	 */
	public final Path resolveWith(Path path1)
	{
		if (TypedExtensionsHelper.isExtensionPath(path1))
		{
			return path1; 
		}
		
		final Path thisPath = this.getPath();
		Path refPath = path1;
		// Inside a table occurrence, an absolute path that goes below the table node's schema path
		// is rebased onto this wrapper's first step. Example: with table path /t and reference
		// /t/f, the result is the first step of this path followed by /f.
		if (!refPath.isRelative() && _PathServices.isCfTableOccurrenceNode(thisPath))
		{
			Path tableNodePathInSchema = this.getTNode().getTableNode().getPathInSchema();
			if (refPath.startsWith(tableNodePathInSchema) &&
					refPath.getSize() > tableNodePathInSchema.getSize())
			{
				refPath = thisPath.getFirstStep().toAbsolutePath()
						.add(refPath.getSubPath(tableNodePathInSchema.getSize()));
			}
		}
		
		Path resolvedPath = _PathServices.resolveToAbsolute(thisPath, refPath);
		// If the result is still relative, it is resolved again using the schema path of the node
		// tree's root together with the CF key of this path.
		if (resolvedPath.isRelative())
		{
			resolvedPath = _PathServices.resolveToAbsoluteWithCfKey(tNode.getTNodeRoot().getPathInSchema(), thisPath, resolvedPath);
		}
		return resolvedPath;
		
	}


	/**
	 * Returns an occurrence for a target TNode.
	 * 
	 * @return an occurrence for the given TNode.
	 */
	protected final ValueWrapper getWrapperForNode(TNode tNode)
	{
		// Ignore self
		if (this.getTNode().equals(tNode))
		{
			return this;
		}
		Path pathInAdaptation = tNode.getPathInSchema();
		return this.getWrapperAtPath(pathInAdaptation);
	}

	/**
	 * Checks the node's facets against the value including pending updates, stopping at the first
	 * error. Encrypted values, nodes without facets and empty search criteria are skipped. The
	 * context's current wrapper is set to this wrapper during the checks and restored in the
	 * finally block even when a check throws. A schema error is only logged; any other exception
	 * becomes an unexpected-value error on this wrapper.
	 */
	public final void checkAllFacets()
	{
		if (this.getValueType().isEncrypted())
		{
			return;
		}

		Iterator<AbstractFacetConstraint> constraints = this.getTNode().getFacets();
		if (!constraints.hasNext())
		{
			// No facet defined
			return;
		}
		
		Object valueForValidation = this.getValueWithAllUpdates_tolerant();
		if (isEmptyForSearch(valueForValidation))
		{
			// Empty search criteria are not validated
			return;
		}
		
		ValidationContext context = this.getValidationContext();
		ValueWrapper currentOccurrence = context.getCurrentWrapper();

		try
		{
    		context.setCurrentWrapper(this);
    
    		while (constraints.hasNext())
    		{
    	        AbstractFacetConstraint constraint = constraints.next();
    	        
    	        constraint.checkInstance_externalValue(valueForValidation, context);
    	        
    	        if (isError())
    	        {
    	        	break;
    	        }
    	    }
		}
		catch (InvalidSchemaException ise)
		{
			// Only logged as a warning
			VM.log.kernelWarn(messageTemplates[6] + this.getPath().format() + messageTemplates[4] + ise);
		}
		catch (InvalidPrimaryKeyException e)
		{
			this.setMessage(
					CompilationMessages.get_Type_Value_UnexpectedError(Severity.ERROR, valueForValidation));
			VM.log.kernelError(messageTemplates[6] + this.getPath().format() + messageTemplates[4] + e);
		}
		catch (Exception e)
		{
        	this.setMessage(
					CompilationMessages.get_Type_Value_UnexpectedError(Severity.ERROR, valueForValidation));
			VM.log.kernelError(messageTemplates[6] + this.getPath().format() + messageTemplates[5], e);

        }
		finally
		{
			context.setCurrentWrapper(currentOccurrence);
		}
	}
	
	private boolean isEmptyForSearch(Object current)
	{
		// A value counts as empty only in search content; outside CF nodes or without a content
		// holder it is never empty.
		CfNodeHolder rootCfNodeHolder = getRootCfNodeHolder();
		if (rootCfNodeHolder == null)
		{
			return false;
		}
		CfContentHolder contentHolder = rootCfNodeHolder.getContentHolder();
		if (contentHolder == null)
		{
			return false;
		}
		if (!contentHolder.isForSearch())
		{
			return false;
		}

		final TNode tNode = getTNode();
		if (tNode.isComplex())
		{
			return false;
		}
		// In search content a simple node with a null value is empty; a value that formats to an
		// empty string is empty too, unless the node tells null from an empty string.
		if (current == null) {
			return true;
		}
        String sCurrent = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(current, tNode.getType());

		if (!tNode.distinguishNullFromEmptyString() && StringUtils.isEmpty(sCurrent))
		{
			return true;
		}
		return false;
	}

	private boolean isForSearch()
	{
		CfNodeHolder rootCfNodeHolder = getRootCfNodeHolder();
		if (rootCfNodeHolder == null)
		{
			return false;
		}
		CfContentHolder contentHolder = rootCfNodeHolder.getContentHolder();
		if (contentHolder == null)
		{
			return false;
		}
		return contentHolder.isForSearch();
	}
	
	/**
	 * Checks the facets of a non-null value, or the null constraint otherwise,
	 * then validates the nested wrappers.
	 */
	protected final void validate() 
	{
		// Skipping an already failed wrapper also skips its nested wrappers and keeps one error
		// per wrapper.
		if (isError())  // This occurrence has already failed
		{
			return;
		}
		
		if (this.hasNonNullValue())
		{
			this.checkAllFacets();
			handler.revalidate();
			return;
		}
		
		// The null check runs only when a value, possibly null, was stored and the content is not
		// a search; nested wrappers are revalidated on every path past the first check.
		if (hasValue() && !this.isForSearch())
		{
			checkNullConstraint();
		}
		
		handler.revalidate();
	}
	
	public final boolean shallProposeNullAsPossibleValues()
	{
		// A primary key proposes null only in search content and only if the node tells null from
		// an empty string.
		if (this.getTNode().isPrimaryKey())
		{
			CfNodeHolder rootCfNodeHolder = getRootCfNodeHolder();
			if (rootCfNodeHolder == null)
			{
				return false;
			}
			CfContentHolder contentHolder = rootCfNodeHolder.getContentHolder();
			if (contentHolder == null)
			{
				return false;
			}
			if (!contentHolder.isForSearch())
			{
				return false;
			}
			return this.getTNode().distinguishNullFromEmptyString();
		}
		
		// Outside CF nodes a node with a minimum occurrence count above zero never proposes null.
		if (!this.isCfNodeBacked() && this.getTNode().getMinOccurs() > 0)
		{
			return false;
		}
		
		if (this.getTNode().isOptionalValue())
		{
			return true;
		}
		
		// For a type that checks null input, only a terminal node proposes null, and only when the
		// content's head is not activated.
		if (this.getTNode().getType().isCheckNullInput())
		{
			if (this.getTNode().isTerminalValue())
			{
				return !isActivatedContent();
			}
			else
			{
				return false;
			}
		}
		if (this.getTNode().isTerminalValue() && this.getTNode().isComplex())
		{
			return !isActivatedContent();
		}
		
		return true;
	}
	
	private void checkNullConstraint()
	{
		ConstraintOnNull constraintOnNull = this.getTNode().getFacetsValidationPlan().getConstraintOnNull();
		
        // When null is an acceptable choice and no null constraint is defined there is nothing to
        // report.
        if (this.shallProposeNullAsPossibleValues() && constraintOnNull == null)
        {
            return;
        }
        
		if (constraintOnNull != null)
		{
			ValidationContext context = this.getValidationContext();
			ValueWrapper currentOccurrence = context.getCurrentWrapper();
			// The context points at this wrapper only while the null constraint runs; the previous
			// wrapper is restored even if the check throws.
			try
			{
				context.setCurrentWrapper(this);
				constraintOnNull.checkNull(this.getValidationContext());
			}
			finally
			{
				context.setCurrentWrapper(currentOccurrence);
			}
			return;
		}

		if  (!this.getTNode().isOptionalValue())
		{
			this.reportMandatoryError();
		}
	}

	private boolean isActivatedContent()
	{
		CfNodeHolder rootCfNodeHolder = getRootCfNodeHolder();
		if (rootCfNodeHolder == null)
		{
			return false;
		}
		// Assumes a content holder exists whenever the root CF node holder does.
		return rootCfNodeHolder.getContentHolder().getHead().isActivated();
	}

	protected final boolean hasValue()
	{
		return value != VlnValueState.UNSET;
	}

	private final boolean hasNonNullValue()
	{
	    Object val = getRawValue();
	    
	    // Sentinel states count as no value, and so does any value the node treats as null.
	    if (val instanceof VlnValueState)
	    {
	        return false;
	    }
	    
	    if (this.getTNode().considerValueAsNull(val))
	    {
	        return false;
	    }
	    
	    return true;
	}
	
	public abstract ValidationContext getValidationContext();
	
	public final Object getValueWithAllUpdates_tolerant()
	{
		Object computedValue = getLocalValue();
		
		// With no local value, or an inherit marker, the current value with updates is read
		// instead.
		if (computedValue == VlnValueState.UNSET 
		|| computedValue == VlnValueState.INHERIT)
		{
		    computedValue = readValueWithUpdates();
		}
		
		if (!isValidating())
		{
			return computedValue;
		}
		
		if (!isCfNodeBacked())
		{
			return computedValue;
		}
		
		if (isAboveTerminalCfNode())
		{
			return computedValue;
		}
		
		// Only during validation, for a CF-backed wrapper that is not above a terminal CF node,
		// does the container apply nested values onto the computed value.
		return getHandler().applyValue(computedValue, true, false);
	}

	public final Object getContextValue()
	{
		Object value = getLocalValue();

		// Unlike the tolerant variant, this falls back to the initial value and also replaces an
		// inherit marker.
		if (value == VlnValueState.UNSET || value == VlnValueState.INHERIT)
		{
			value = readContextValue();
		}

		return value;
	}

	/**
	 * Returns the local value if one is set, otherwise the value read with all updates.
	 */
    public final Object getContextValueTolerant()
	{
		Object value = getLocalValue();
		if (value != VlnValueState.UNSET)
		{
			return value;
		}
		return readValueWithUpdates();
	}

	public boolean isInheritanceEnabled()
	{
		// Inheritance is always on for INA nodes; otherwise it needs a CF node that is not being
		// created.
		if (this.getTNode().isINA())
		{
			return true;
		}

		CfNodeHolder rootCfNodeHolder = getRootCfNodeHolder();
		if (rootCfNodeHolder == null)
		{
			return false;
		}
		if (rootCfNodeHolder.isForCreate())
		{
			return false;
		}
		// The cast relies on the holder not being for creation, which was checked just above.
		CfContentHolderForUpdate contentHolder = (CfContentHolderForUpdate) rootCfNodeHolder.getContentHolder();
		CfContent content = contentHolder.getContent();
		
		boolean inheritanceDisabled =
			contentHolder.getContentType().isHeader() ||
			contentHolder.getHead().isInheritanceDisabled();
		// A header content type or a head that disables inheritance turns it off; root adaptations
		// and root occurrence definitions never inherit.
		if (content.isSchemaInstance())
		{
			return !inheritanceDisabled && !content.isRootAdaptation();
		}
		else
		{
			return !inheritanceDisabled && !content.getOccurrenceDefinitionMode().isRoot();
		}
	}

	/**
	 * Indicates that the current occurrence inherits its parent's value. 
	 */
	public boolean isInheritedValue()
	{
		Object value = getLocalValue();

		if (value != VlnValueState.UNSET)
		{
			return value == VlnValueState.INHERIT;
		}
		return isInheritedFromContext();
	}

	protected boolean isInheritedFromContext()
	{
		return readContextValue() == VlnValueState.INHERIT;
	}

	protected abstract SimpleContext getSimpleContext();

	protected abstract Object createNewValue();
	protected abstract Object cloneValue(Object originValue);
    
	protected abstract Object getInitialValue() throws BasicAccessException, Throwable;
	
	protected abstract Object getCurrentValue() throws BasicAccessException, Throwable;

    private final Object getLocalValue()
	{
		if (hasValue())
		{
			return value;
		}

		// A default value is used only outside validation, so validation sees only explicit input.
		if (defaultValue != VlnValueState.UNSET && !isValidating())
		{
			return defaultValue;
		}
		
		return VlnValueState.UNSET; 
	}

	protected final Object readContextValue()
	{
		try
		{
			return getInitialValue();
		}
		catch (BasicAccessException e)
		{
			// Read errors are rethrown as path access errors on this wrapper's path, so a caller
			// sees where the read failed.
			throw new PathAccessException(getPath(), e);
		}
		catch (PathAccessException e)
		{
			throw new PathAccessException(getPath(), messageTemplates[2], e);
		}
		catch (Throwable t)
		{
		    throw new PathAccessException(getPath(), messageTemplates[3], t);
		}
	}
	
	protected final Object readValueWithUpdates()
	{
		try
		{
            return getCurrentValue();
        } 
        catch (BasicAccessException e)
        {
        	throw new PathAccessException(getPath(), e);
        }
        catch (ValueAccessException e)
        {
        	throw e;
        }
        catch (PathAccessException e)
        {
        	throw new PathAccessException(getPath(), messageTemplates[2], e);
        }
        catch (Throwable t)
        {
            throw new PathAccessException(getPath(), messageTemplates[3], t);
        }
	}

	public final Path getPath()
	{
		return path;
	}
	
	protected abstract RootWrapper getRootWrapper();

	/**
	 * Tells whether the path of this wrapper designates a CF node.
	 */
	protected final boolean isCfNodeBacked()
	{
		return _PathServices.isCfNode(this.getPath());
	}
	
	private final boolean isAboveTerminalCfNode()
	{
		if (!this.isCfNodeBacked())
		{
			return false;
		}
		if (!(this instanceof NodeValueWrapper))
		{
			return false;
		}
		CfNodeHolder holder = ((NodeValueWrapper)this).getHolder();
		if (holder == null)
		{
			return false;
		}
		return holder.getTNode().isAboveTerminalNode();
	}
	
	public final CfNodeHolder getRootCfNodeHolder()
	{
		// Returns null when this path is not a CF path; otherwise the root wrapper resolves the
		// first step and the resulting wrapper is expected to be a NodeValueWrapper.
		final Path pathInAdaptation = this.getPath();
		if (!_PathServices.isCfNode(pathInAdaptation))
		{
			return null;
		}
		Step rootStep = pathInAdaptation.getFirstStep();
		ValueWrapper root = getRootWrapper().getWrapperForStep(rootStep);
		return ((NodeValueWrapper) root).getHolder();
	}

	public final void doEnsureValueIsDefined()
	{
		// Nothing is done when a value is already stored, even a null one.
		if (this.hasNonNullValue())
		{
			return;
		}
		if (this.hasValue())
		{
			return;
		}
		
		// A fresh value is stored as the default rather than as the value, so hasValue() stays
		// false and the value shows only outside validation.
		if (this.isValueMissing()) {
			defaultValue = createNewValue();
		}
	}
	
	protected boolean isValueMissing() {
	    if (readValueWithUpdates() == null) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	public final Type getValueType()
	{
		return this.tNode.getType();
	}
	
	protected final boolean isModified()
	{
		if (modifiedCache == null)
		{
			modifiedCache = computeModified();
		}
		return modifiedCache;
	}

	/**
	 * @see #isModified()
	 */
	protected boolean computeModified()
	{
		// Any value held by nested wrappers marks this wrapper as modified.
		if (handler.hasValues())
		{
			return true;
		}
		
		if (!this.hasValue())
		{
			return false;
		}
		
		// A stored complex or list value always counts as modified, without comparing.
		if (this.getValueType().isComplexType()
		|| this.getValueType().isListType())
		{
			return true;
		}
		
		Object originalValue = readValueWithUpdates();
		// A stored null is a change if the current value is non-null, or if the parent's current
		// value is null; otherwise it matches the current null.
		if (this.value == null)
		{
			if (originalValue != null)
			{
				return true;
			}
			if (this.getParentWrapper().readValueWithUpdates() == null)
			{
				return true;
			}
			
			return false;
		}
		else if (originalValue == null)
		{
			return true;
		}
		else
		{
			return !this.getTNode().isValueEqual(this.value, originalValue);
		}
	}

    protected abstract boolean isValidating();

    protected abstract boolean isDirty();

	/**
	 * Tells whether the validation modes of the facets are ignored: they apply to the values
	 * that a user enters, not to the values set outside the validation of an input.
	 */
	protected boolean ignoresValidationMode()
	{
		return !isValidating();
	}

	public final boolean isError()
	{
		if (validationItem == null)
		{
			return false;
		}
		return validationItem.isError();
	}

	public final boolean isWarning()
	{
		if (validationItem == null)
		{
			return false;
		}
		return validationItem.isWarning();
	}
	
	public final boolean isInfo()
	{
		if (validationItem == null)
		{
			return false;
		}
		return validationItem.isInfo();
	}

	public final boolean hasErrors()
	{
		if (this.isError())
		{
			return true;
		}
    	return handler.hasErrors();
	}

	/*
	 * Format utilities
	 */
	
	protected final OFormat getFormat()
	{
		// The format is looked up with the locale that the validation context chooses for this
		// node.
		return tNode.lookupFormat(this.getValidationContext().getLocaleForSchemaNode(tNode));
	}

	public final void preValidate(UIComponentChangingValue component, String rawInput)
	{
		// Only the first component is kept; later calls still parse with the given component's
		// format and node.
		if (this.component == null)
		{
			this.component = component;
		}
		
		OFormat currentFormat = component.lookupFormat(getValidationContext());
		parseAndSet(rawInput, component.getAssociatedTNode(), currentFormat, component.lookupIsOptionalValue());
	}

	public final void preValidate(String rawInput)
	{
		OFormat currentFormat = getFormat();
		parseAndSet(rawInput, this.tNode, currentFormat, this.tNode.isOptionalValue());
	}

	public final void preValidateObject(Object value)
	{
		checkAndSet(value, getFormat(), this.tNode.isOptionalValue());
	}

	private final void parseAndSet(String rawInput, TNode fromTNode, OFormat format, boolean isOptionalNode)
	{
		// Keep what was entered by the user
		this.rawInput = rawInput;
		
		Object value;
		try
		{
			value = format.parseHandlingNullVersusEmptyString(rawInput, fromTNode, this.getValidationContext());
		}
		catch (ConversionException e)
		{
			this.reportConversionError(e, rawInput);
			return;
		}
		this.setNewValue(value);
	}

	private final void checkAndSet(Object value, OFormat format, boolean isOptionalNode)
	{
		try
		{
			// A value that fails the type check is reported with its string form, or with an empty
			// string when it is null.
			value = format.checkType(value, this.getValidationContext());
		}
		catch (ConversionException e)
		{
            String sValue = (value == null)
	    			? ""
	    			: value.toString();

	    	this.reportConversionError(e, sValue);
			return;
		}
		
		this.setNewValue(value);
		// A null value is stored first and then reported as mandatory when the node is not
		// optional.
		if (value == null && !isOptionalNode)
		{
			this.reportMandatoryError();
		}
	}

	public final void preValidateArray(String[] oldInput_rawList)
	{
		preValidateArray(oldInput_rawList, getFormat(), this.tNode.isOptionalValue());
	}

	public final void preValidateArray(String[] oldInput_rawList, OFormat format,
			boolean isOptionalNode)
	{
		List<Object> newValues = null;
		
		if (oldInput_rawList == null)
		{
			// Empty bag of values or no user input.
		}
		else
		{
			try
			{
				newValues = format.parseArray(oldInput_rawList, this.getValidationContext());
			}
			catch (ConversionException e)
			{
	            ValidationContext context = this.getValidationContext();

				String separator =
					this.tNode.lookupFormatListSeparator(context.getLocale());

                // Rebuilds the input for the error message. Example: entries "1" and "x" with
                // separator "," give "1,x".
                StringBuffer rawFullInput = new StringBuffer();
                for (int i = 0; i < oldInput_rawList.length; i ++)
                {
                    if (i > 0)
                    {
                        rawFullInput.append(separator);
                    }
                    rawFullInput.append(oldInput_rawList[i]);
                }

				this.reportConversionError(e, rawFullInput.toString());

				return;
			}
		}
		
		// A null or empty list stores an empty list for an optional node; otherwise it reports a
		// mandatory error and stores nothing.
		if (newValues == null || newValues.size() == 0)
		{
			if (isOptionalNode)
			{
				this.setNewValue(new ArrayList<Object>());
			}
			else
			{
				this.reportMandatoryError();
			}
		}
		else
		{
			this.setNewValue(newValues);
		}
	}
	
	private void reset()
	{
	    this.value = VlnValueState.UNSET;
	    this.defaultValue = VlnValueState.UNSET;
	    clearModifiedCache();
	}
	
	private void clearModifiedCache()
	{
		modifiedCache = null;
	}
	
	protected final void invalidateModifiedCache()
	{
		clearModifiedCache();
		// Cached modified states up the enclosing chain may depend on this one, so they are all
		// cleared.
		final ValueWrapper ownerWrapper = this.getEnclosingWrapper();
		if (ownerWrapper == null)
		{
			return;
		}
		ownerWrapper.invalidateModifiedCache();
	}

	protected final void reportConversionError(ConversionException e, String rawInput)
	{
		// A message carried by the exception takes precedence over the node's own conversion
		// template.
		if (e.getConversionMessage() != null)
		{
			this.setMessage(e.getConversionMessage());
			return;
		}
		// The node's conversion template is filled with the node label and the raw input, then
		// forced to error severity.
		UserMessage msg =
			UserMessageBridge.copyMessages(
				this.getTNode().getConversionErrorMessage(),
				new Object[] {
					SchemaNodeLabelToDisplay.forNode(this.getTNode()),
					rawInput                  
					});
		msg.setSeverity(Severity.ERROR);
		this.setMessage(msg);
	}

	protected final void reportMandatoryError()
	{
	    setMessage(tNode.getMandatoryUserMessage());
	}

	public final UserMessage getMessage()
	{
		if (validationItem == null)
		{
			return null;
		}
		return validationItem.getMessage();
	}

	public final void setMessage(UserMessage currentOccMessage)
	{
		if (currentOccMessage == null)
		{
			return;
		}
		currentOccMessage = UserMessageSchema.onSchemaNode(this.getTNode(),
				currentOccMessage);
		
		// Every message goes to the root result, but this wrapper keeps only one item. A new item
		// replaces it only when its severity differs and is equal or higher. Example: an existing
		// WARNING is replaced by a new ERROR, while a new INFO leaves the WARNING in place.
		ValidationItem vr = new ValidationItem(this, currentOccMessage);
		if (validationItem == null)
		{
			validationItem = vr;
			getRootWrapper().getValidationResult().addItem(vr);
		}
		else
		{
			Severity currentItemSeverity = vr.getSeverity();
			if (currentItemSeverity != validationItem.getSeverity())
			{
				if (currentItemSeverity.isEqualOrMoreSevereThan(
						validationItem.getSeverity()))
				{
					validationItem = vr;
				}
			}
			getRootWrapper().getValidationResult().addItem(vr);
		}
	}
	
	/**
	 * Stores the value if this wrapper is editable, otherwise passes it to {@link #writeValue(Object)}.
	 **/
	protected void setNewValue(Object newValue)
	{
	    // During validation the value stays local until validation ends; outside validation it
	    // goes straight to writeValue.
	    if (this.isValidating())
	    {
	        this.value = newValue;
			invalidateModifiedCache();
	    }
	    else
	    {
	        writeValue(newValue);
	    }
	}
	
	protected abstract void writeValue(Object newValue);

	public final boolean shallRedisplayUserInput(UIComponentChangingValue component, UIBuilder builder)
	{
		return this.isError() || builder.shallRedisplayUserInput(component);
	}

    public final String toString()
	{
        final StringWriter stringWriter = new StringWriter();
		final PrintWriter out = new PrintWriter(stringWriter);

		// The header shows the path, or nothing when the path is null, then dump lists the nested
		// tree.
		out.println(new OToString(this)
			.appendItem(path == null ? "" : path.format()).finishWithHashCode());

		this.dump(out, 0);

		return stringWriter.toString();
	}

	protected final void dump(PrintWriter out, int howMuchTabs)
	{
		out.print("\t");
		for (int i = 0; i < howMuchTabs; i++)
		{
			out.print(messageTemplates[1]);
		}

		this.printStep(out);
		// Calls computeModified directly, so dumping neither uses nor fills the cache.
		if (getHandler() != null && this.computeModified())
		{
			out.print(messageTemplates[0]);
		}
		out.println();

		if (getHandler() != null)
		{
			getHandler().dump(out, howMuchTabs);
		}
	}
	
	protected abstract void printStep(PrintWriter out);

	protected final Object getRawValue()
	{
		return value;
	}

	protected final boolean isEnforceValue()
	{
		return this.enforceValue;
	}
	
	protected final AbstractNodeContainer getHandler()
	{
		return this.handler;
	}

	protected boolean isFlatOccurrence()
	{
		return false;
	}

	/**
	 * Subclasses that track occurrence state must override this and setOccurrenceState; the base
	 * version throws.
	 */
	public OccurrenceState getOccurrenceState()
	{
		throw new ShouldNotBeCalledException(messageTemplates[7] + this);
	}

	public void setOccurrenceState(OccurrenceState state)
	{
		throw new ShouldNotBeCalledException(messageTemplates[7] + this);
	}

	public final TNode getTNode()
	{
		return tNode;
	}
	
	public final Path getPathInAdaptation()
	{
		return getPath();
	}
	
	protected final void collectFacets(Set<AbstractFacetConstraint> constraintsToEvaluate)
	{
		// Only table occurrence nodes contribute facets; other nodes pass straight on to their
		// nested wrappers.
		if (!this.getTNode().isTableOccurrenceNode())
		{
			return;
		}

		// The non-short-circuit | means computeModified runs even when the content is being
		// created.
		final boolean shallValidate =
				(this.getRootCfNodeHolder() != null && this.getRootCfNodeHolder().getContentHolder().isForCreate()) |
				this.computeModified();
		
		if (shallValidate)
		{
			TNode currentNode = this.getTNode();
			TNode tableNode = currentNode.getTableTNode();
			Iterator<?> iter =
				currentNode.getDependencies().getIntraInstanceDependencies().iterator();
			while (iter.hasNext())
			{
				SdpDependencyLink dep = (SdpDependencyLink) iter.next();
				AbstractFacetConstraint facet = dep.getFacet();
				if (facet != null)
				{
					if (facet.isFacetConstraintOnTableCheckableAtUserInput())
					{
						// Keeps only facets checkable at user input whose dependency targets the
						// table node of this occurrence.
						if (dep.getDependentNode().equals(tableNode))
						{
							constraintsToEvaluate.add(facet);
						}
					}
				}
			}
		}

		// Nested wrappers are visited whether or not this wrapper added any facets.
		handler.collectPaths(constraintsToEvaluate);
	}

	public UserMessage computeValidationMessage()
	{
		UserMessage clientMsg = computeLocalMessage();
		if (clientMsg != null)
		{
			return clientMsg;
		}
		return findReportMessage();
	}

	private UserMessage findReportMessage()
	{
		UserMessage report = null;
		CfNodeHolder rootCfNodeHolder = getRootCfNodeHolder();
		if (rootCfNodeHolder == null)
		{
			return report;
		}
		
		// Report items are read only for content being updated, so creation and non-CF wrappers
		// yield null.
		if (rootCfNodeHolder.isForCreate())
		{
			return report;
		}

		CfContentHolderForUpdate contentHolder =
				(CfContentHolderForUpdate)rootCfNodeHolder.getContentHolder();
		CfContent content = contentHolder.getContent();
		
		ValidationReportItemIterator vfrItemsIter = 
				content.vfrGetInformalReportForNode(tNode, false).getValidationItemsIterator();
		while (vfrItemsIter.hasNext())
		{
			ValidationReportItem akiItem = vfrItemsIter.nextItem();
			ValidationReportItemSubject subject = akiItem.getSubject();
			if (!(subject instanceof CfNodeRef))
			{
				continue;
			}
			CfNodeRef cfNodeRef = (CfNodeRef) subject;
			// Keep only the items on the current path
			if (!cfNodeRef.getPathInAdaptation().equals(
					_PathServices.cleanCfPath(this.getPath())))
			{
				continue;
			}

			UserMessage currentMessage = akiItem.getMessage();
			// The first error ends the search; otherwise the most severe message is kept, and on a
			// tie the later one wins.
			if (currentMessage.isError())
			{
				return currentMessage;
			}
			if (report == null)
			{
				report = currentMessage;
			}
			else if(currentMessage.getSeverity().isEqualOrMoreSevereThan(
					report.getSeverity()))
			{
				report = currentMessage;
			}
		}
		return report;
	}

	private UserMessage computeLocalMessage()
	{
		final UserMessage baseMsg = getMessage();
		
		// A message stored on this wrapper wins over both the computed severity and report items.
		if (baseMsg != null)
		{
			// Immediate message has precedence over all others
			return baseMsg;
		}
		
		// The error flag also covers nested wrappers through the container, while warning and info
		// look only at this wrapper's item.
		boolean isError = this.hasErrors();
		boolean isWarning = this.isWarning();
		boolean isInfo = this.isInfo();
		
		if (!isError && !isWarning && !isInfo)
		{
			return null;
		}
		
		UserMessage msg = UserMessage.createError("");
		
		if (isError)
		{
			msg.setSeverity(Severity.ERROR);
		}
		if (isWarning)
		{
			msg.setSeverity(Severity.WARNING);
		}
		if (isInfo)
		{
			msg.setSeverity(Severity.INFO);
		}
		return msg;
	}
	
	private static String[] messageTemplates = {
		xorToString(toXorChars("")),
		xorToString(toXorChars("")),
		xorToString(toXorChars("")),
		xorToString(toXorChars("")),
		xorToString(toXorChars("")),
		xorToString(toXorChars("")),
		xorToString(toXorChars("")),
		xorToString(toXorChars(""))
	};

    private static char[] toXorChars(String string)
    {
        char[] in = string.toCharArray();
        if (in.length < 2)
        {
            in[0] ^= 42;
        }
        return in;
    }
	
	private static String xorToString(char[] in)
	{
        int j = 0;
		for (int i = 0, length = in.length; i < length; i++)
		{
            int rot;
            switch (j)
            {
                case 0 :
                    rot = 32;
                break;
                case 1 :
                    rot = 3;
                break;
                case 2 :
                    rot = 77;
                break;
                case 3 :
                    rot = 87;
                break;
                default :
                    rot = 42;
                break;
            }
            in[i] ^= rot;
            j++;
            if (j > 4)
            {
                j = 0;
            }
		}
		String out = new String(in);
		return out.intern();
	}
	
}
