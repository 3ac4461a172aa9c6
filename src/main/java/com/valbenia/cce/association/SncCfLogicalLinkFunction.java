package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.validation.ValidationLevel;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.adaptation.xpath.XPpContextualPredicate;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.SchemaCompilationContext;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.schema.dependency.validation.SdpDependencyBuilder;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.valbenia.cce.validation.constraint.FacetOnSetConstraint;
import com.valbenia.cce.validation.constraint.InstanceResolver;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;

import java.util.List;
import java.util.Locale;

/**
 * Implementation of the association functions which can be used as value functions.
 */
public abstract class SncCfLogicalLinkFunction extends InstanceResolver
  implements ValueFunction, ConstraintHolder, ValidationReportItemSubjectTNodeAware
{
	private TNode tNode;
	
	// may be null if unique constraint
	private ConstraintKey constraintKey;
	
	private boolean hasErrors = false;

	/** The {@link XPpContextualPredicate} associated to the Schema node.
	 * <p>
	 * This predicate takes into account some contextual information related 
	 * to the target referential where the link is resolved.
	 */
	private XPpContextualPredicate constraintPredicate;
	
	/** The XPath predicate expression associated to the Schema node.
	 */
	private String constraintPredicateExpression;

	/**  
	 * The {@link UserMessage} associated to the link. This message may be defined
	 * directly at the schema node level.
	 */
	private UserMessageLocalized localizedMessage;
	
	/** The minimum occurrence for this link.
	 */
	private int minOccurs = 0;

	/** The maximum occurrence for this link.
	 */
	private int maxOccurs = -1; // unbounded
	
	/** The validation error to be issued when the number of related instances is greater than
	 * the maximum number of occurrences requested.
	 */
	private UserMessage maxOccursValidationMessage;

	/** The validation error to be issued when the number of related instances is less than
	 * the minimum number of occurrences requested.
	 */
	private UserMessage minOccursValidationMessage;
	
	private boolean unknown;

	/** The type of dependency for this function.
	 */
	private SdpDependencyType dependencyType = SdpDependencyType.EXPLICIT;
	
	
	private boolean convertibleOnConstraintOnSet;
	
	/**
	 * Return value is always null
	 */
	public final Object getValue(Adaptation record)
	{
		// Conceptually, there's no value for these kinds of links...
		return null;
	}

	/**
	 * Returns a {@link FacetOnSetConstraint} instance if this function can be
	 * converted to an equivalent inter-tables constraint on set.
	 */
	abstract public FacetOnSetConstraint convertToConstraintOnSet(SchemaCompiler schemaCompiler);

	/**
	 * Internal method used for checking occurrences.
	 */
	protected final boolean validateOccurs(SchemaCompiler compiler)
	{
		boolean useContainerTable = SncAssociationAbstractImpl.useContainerTable;
		// Build the maximum occurs message
		if (this.shallValidateMaxOccurs())
		{
			boolean hadMaxMessage = this.maxOccursValidationMessage != null;
			if (!hadMaxMessage)
				this.maxOccursValidationMessage = this.createMaxOccursMessage();
			if ((hadMaxMessage || useContainerTable) && UserMessageBridge.isVoidMessage(this.maxOccursValidationMessage))
			{
				// Don't use end-user message
				UserMessage message = this.createMaxOccursMessage();
				message.setSeverity(this.maxOccursValidationMessage.getSeverity());
				this.maxOccursValidationMessage = message;
			}
		}

		// Build the minimum occurs message
		if (this.shallValidateMinOccurs())
		{
			boolean hadMinMessage = this.minOccursValidationMessage != null;
			if (!hadMinMessage)
				this.minOccursValidationMessage = this.createMinOccursMessage();
			if ((hadMinMessage || useContainerTable) && UserMessageBridge.isVoidMessage(this.minOccursValidationMessage))
			{
				// Don't use end-user message
				UserMessage message = this.createMinOccursMessage();
				message.setSeverity(this.minOccursValidationMessage.getSeverity());
				this.minOccursValidationMessage = message;
			}
		}

		if (this.shallValidateMaxOccurs() && this.shallValidateMinOccurs())
		{
			if (this.getMinOccurs() > this.getMaxOccurs())
			{
				compiler.addSpecificCompilationMessage(this.tNode, 
					CompilationMessages.get_Association_Error_Validation_MinOccurs_GreaterThanMaxOccurs(
						Severity.ERROR,
						this.getKindName(),
						this.getKindName()));
				
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Adds dependencies on the nodes at the given paths; when a data set reference is given,
	 * the dependencies are registered on the other instance.
	 */
	protected void addReferenceDependencies(AdaptationReference dataSetReference, HomeKey homeKey, List<String> paths, TNode adaptationTNode, ValueFunctionContext context)
	{
		boolean useContainerTable = SncAssociationAbstractImpl.useContainerTable;
		for (String p : paths)
		{
			TNode targetNode = adaptationTNode.getTNodeOrTableRefContainerOrNull(Path.parse(p));
			if(targetNode==null && !useContainerTable)
				continue;
			if (dataSetReference!=null)
			{
				SchemaCompilationContext compilationContext = ((ValueFunctionContextImpl)context).getCompiler().getCompilationContext();
				// add dependency between current data (adaptationTNode) and target data
				SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModifyInOtherInstance(
						false,
						this.getTNode(), 
						adaptationTNode,
						targetNode,
						dataSetReference,
						homeKey,
						this,
						compilationContext.getTargetRepository());
				if(useContainerTable)
				{
					SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModify(
							targetNode, 
							this.getTNode(), 
							this);
				}
			}
			else
			{
				SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModify(
						targetNode, 
						this.getTNode(), 
						this);
			}
			if(useContainerTable)
				break;
		}
	}
	
	/**
	 * Adds the local dependencies, for this function, between the node of each criterion
	 * and the tnode of the function.
	 * 
	 * @param listOfPredicates a list of criteria referring to the tnodes needed for future resolution
	 */
	protected void addLocalDependencies(List<String> listOfPredicates)
	{
		boolean useContainerTable = SncAssociationAbstractImpl.useContainerTable;
		// explicit predicate local dependency
		if (listOfPredicates == null) return;
		
		for (String p : listOfPredicates)
		{
			Path nodePath = XPathUtils.extractCriterionPath(p);
			
			if (nodePath == null && !useContainerTable)
				continue;
			
			TNode node = this.getTNode().getTNodeOrTableRefContainerOrNull(nodePath);
			
			if (node == null && !useContainerTable)
				continue;
				
			SdpDependencyBuilder.SINGLETON.addDependencyToLocalModify(
					node, 
					this.getTNode(),
					this);
			if(useContainerTable)
				break;
		}
	}
	
	/**
	 * Indicates if the function needs a per-value validator.
	 */
	public final boolean needsPerValueValidator(ValidationLevel level)
	{
		if (level.isLevelThree()) return false;
		if (level.isLevelFour()) return false;
		if (this.hasCompilationErrors()) return false;
		if (! this.shallValidate()) return false; // avoid validating unnecessary
		if (this.isConvertibleOnConstraintOnSet() && !level.isLevelTwo()) return false;
		return true;
	}

	/**
	 * Indicates that the function has an unknown dependency effect.
	 */
	protected final void markUnknownDependency()
	{
		this.getTNode().getDependencies().setHasUnknownConstraint();
		this.dependencyType = SdpDependencyType.UNKNOWN;
	}
	
	/**
	 * Returns a code indicating the kind of dependency computed if this function
	 * is set on a Schema Node.
	 */
	public final SdpDependencyType getDependencyType()
	{
		return dependencyType;
	}
	
	/**
	 * Returns the {@link TNode} on which  this function is set.
	 */
	public final TNode getTNode()
	{
		return this.tNode;
	}
		
	/**
	 * Specifies the {@link TNode} on which this function is set.
	 * 
	 * @param aNode the current {@link TNode}
	 */
	protected final void setTNode(final TNode aNode)
	{
		this.tNode = aNode;
	}

	/**
	 * Specifies the {@link ConstraintKey} of this function.
	 * 
	 * @param key the constraint key.
	 */
	protected final void setConstraintKey(final ConstraintKey key)
	{
		this.constraintKey = key;
	}

	/**
	 * Returns the {@link ConstraintKey} of this function.
	 * 
	 * @return the constraint key or <code>null</code> if none has been set.
	 */
	public final ConstraintKey getConstraintKey()
	{
		return this.constraintKey;
	}
	
	/**
	 * Returns the {@link XPpContextualPredicate} resolved by this function in the current context.
	 * <p> 
	 * The predicate depends both on the local data model and contextual information.
	 * 
	 * @return The predicate resolved by this function  in the current context.
	 */
	public XPpContextualPredicate getConstraintPredicate()
	{
		return this.constraintPredicate;
	}
	
	/**
	 * Returns <code>true</code> if errors have been detected during the
	 * Function compilation.
	 */
	public final boolean hasCompilationErrors()
	{
		return this.hasErrors;
	}
	
	/**
	 * Sets a flag indicating that an error have been detected
	 * during the compilation phase of this function.
	 */
	public final void setHasErrors()
	{
		this.hasErrors = true;
	}
	
	public final boolean isConvertibleOnConstraintOnSet()
	{
		return convertibleOnConstraintOnSet;
	}

	public final void setConvertibleOnConstraintOnSet(
			boolean convertibleOnConstraintOnSet)
	{
		this.convertibleOnConstraintOnSet = convertibleOnConstraintOnSet;
	}

	protected final boolean isUnknown()
	{
		return this.unknown;
	}

	protected final void markUnknown()
	{
		this.unknown = true;
	}
	
	/**
	 * Return the minimum number of instances which must be linked to a source
	 * instance.
	 * 
	 * @return The minimum number of instances linked to a source instance.
	 */
	public final int getMinOccurs()
	{
		return this.minOccurs;
	}
	
	/**
	 * Returns the maximum number of instances which must be linked to a source
	 * instance.
	 * 
	 * @return The maximum number of instances linked to a source instance.
	 */
	public final int getMaxOccurs()
	{
		return this.maxOccurs;
	}
	
	public final void setMinOccurs(int minOccurs)
	{
		this.minOccurs = minOccurs;
	}
	
	public final void setMaxOccurs(int maxOccurs)
	{
		this.maxOccurs = maxOccurs;
	}

	public final UserMessage getMinOccursValidationMessage()
	{
		return this.minOccursValidationMessage;
	}
	
	public final UserMessage getMaxOccursValidationMessage()
	{
		return this.maxOccursValidationMessage;
	}

    protected final void setMinOccursValidationMessage(UserMessage msg)
	{
		this.minOccursValidationMessage = msg;
	}
	
	protected final void setMaxOccursValidationMessage(UserMessage msg)
	{
		this.maxOccursValidationMessage = msg;
	}
	
	public final String getConstraintPredicateExpression()
	{
		return this.constraintPredicateExpression;
	}

	protected final void setConstraintPredicateExpression(String s)
	{
		this.constraintPredicateExpression = s;
	}
	
	protected final void setConstraintPredicate(XPpContextualPredicate i)
	{
		this.constraintPredicate = i;
	}
	
	/**
	 * Returns a resolved constraint corresponding to the predicate
	 * associated to the link.
	 * 
	 * @param startingRecord the adaptation record on which the link starts. 
	 * 
	 * @return The resolved predicate if any or <code>null</code> 
	 * 	if no predicate is defined on the function.
	 */
	public final XPathPredicateFilter getResolvedXPathConstraint(final Adaptation startingRecord)
	{
		return this.constraintPredicate == null ? null : this.constraintPredicate.getResolvedPredicate((CfContent) startingRecord);
	}

	/**
	 * Returns the result corresponding to the current adaptation
	 * @param startingRecord the adaptation record on which the link starts.
	 * */
	abstract public RequestResult getResult(Adaptation startingRecord);
	
	/**
	 * Returns the appropriate {@link UserMessage} to display to the user according to the
	 * message defined on the function, if any. 
	 */
	public final UserMessage computeConstraintPredicateMessage(String objectToFind)
	{
		if (this.localizedMessage == null)
		{
			return this.buildPredicateMessage(objectToFind);
		}
		else if (UserMessageBridge.isVoidMessage(this.localizedMessage))
		{
			UserMessage message = this.buildPredicateMessage(objectToFind);
			message.setSeverity(this.localizedMessage.getSeverity());
			return message;
		}
		else
		{
			return this.localizedMessage;
		}
	}
	
	abstract protected UserMessage buildPredicateMessage(String objectToFind);
	
	abstract protected UserMessage createMinOccursMessage();
	abstract protected UserMessage createMaxOccursMessage();
	
	protected final UserMessageLocalized getLocalizedMessage()
	{
		return this.localizedMessage;
	}

	protected final void setLocalizedMessage(UserMessageLocalized msg)
	{
		this.localizedMessage = msg;
	}
	
	protected final void setMessageForLocale(Locale locale, String string)
	{
		if (this.localizedMessage == null)
			this.localizedMessage = new UserMessageLocalized();
		
		this.localizedMessage.setMessage(locale, string);
	}
	
	protected final void setMessage(String string)
	{
		if (this.localizedMessage == null)
			this.localizedMessage = new UserMessageLocalized();
		
		this.localizedMessage.setMessage(string);
	}
	
	public final boolean shallValidateMinOccurs()
	{
		return this.minOccurs > 0;
	}
	
	public final boolean shallValidateMaxOccurs()
	{
		return this.maxOccurs != -1;
	}
	
	public final boolean shallValidate()
	{
		return this.shallValidateMinOccurs() || this.shallValidateMaxOccurs() || shallValidateConstraint();
	}
	
	public final boolean shallValidateConstraint()
	{
		return this.constraintPredicateExpression != null;
	}
		
	/*
	 * Helpers	
	 */
	
	public final Path getPathInAdaptation()
	{
		if (this.getTNode() == null)
			return null;
		else
			return this.getTNode().getPathInAdaptation();
	}

    /**
     * Indicates if this link represents a table selection link.
     * 
     * @return <code>true</code> if this link represents a table selection,
     * 		<code>false</code> otherwise.
     */
    public boolean isSelectionLink()
    {
        return false;
    }

    /**
     * Indicates if this link represents an <i>Association Link</i>. 
     * 
     * @return <code>true</code> if this link represents an <i>Association</i>,
     * 		<code>false</code> otherwise.
     */
    public boolean isAssociation()
    {
        return false;
    }
       
    protected abstract String getKindName();
    
    public AdaptationReference getContainerReferenceOrNull()
    {
    	return getContainerReference();
    }
    
    public HomeKey getContainerHomeOrNull()
    {
    	return getContainerHome();
    }


    /** 
     * Returns a String representation 
     */
    @Override
    public final String toString() 
    {
    	OToString buffer = new OToString(this);
    	buffer.appendItem(tNode.toStringId());
    	return buffer.finishWithHashCode();
    }
    
    
    /**
     * Returns a String representation
     */
    @Override
	public final String toStringId()
    {
    	if (getTNode() == null)
    		return this.getKindName();
		return this.getTNode().getPathInSchema().format() + "/" + this.getKindName(); 
    }
}
