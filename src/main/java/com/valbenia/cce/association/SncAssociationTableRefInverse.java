/*
 * Checks, during schema compilation, a field that holds a foreign key back to the table of the
 * node carrying this association, then builds the filters that select records linked through that
 * field. checkAssociation stores the node and function, requires a field path, runs the superclass
 * compile and then resolveFieldToSource. That method fills fieldToSourceNode and the target table,
 * which prepare and every filter method read, so those calls need a successful compile first.
 * serializeXML writes an element holding the superclass attributes and the field path, with
 * element names taken from strings decoded when the class loads.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.SortedCollections;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.filters.RequestHelper;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeHelper;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.schema.info.AssociationLinkByTableRefInverse;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.Set;

import org.xml.sax.SAXException;

public final class SncAssociationTableRefInverse extends SncAssociationAbstractImpl implements AssociationLinkByTableRefInverse
{	
	/** The path of the field referencing the same Table as the current function.
	 */
	private String fieldToSource;
	
	/** The node corresponding to the {@link #fieldToSource}.
	 */
	private TNode fieldToSourceNode;
	
	/** Encoded strings used by this class.
	 */
	private static final String[] lookupStrings =
		new String[]
		{
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
		};
	
	@Override
	protected boolean checkAssociation(SncCfAssociationFunction function, SchemaNode schemaNode, ValueFunctionContext context)
	{
		// The cast means any context other than ValueFunctionContextImpl fails here with
		// ClassCastException.
		SchemaCompiler compiler = ((ValueFunctionContextImpl) context).getCompiler();

		// The node and function are stored before any check, because the error reports below and
		// resolveFieldToSource use this.tNode and getAssociationFunction().
		this.tNode = (TNode) schemaNode;
		
		setAssociationFunction(function);
		
		// ensure the field for table reference is defined
		if (StringUtils.isEmpty(this.fieldToSource))
		{
			compiler.addSpecificCompilationError(
				(TNode) schemaNode, 
				CompilationMessages.get_Association_Error_TableRefInverse_FieldToSource_NotDefined(Severity.ERROR) );
			return false;
		}
		
		// Each step short-circuits: a missing field path skips the superclass compile, and a
		// failed compile skips resolving the field.
		if (!super.compile(context, compiler)) return false;
		
		if (!resolveFieldToSource(context, compiler)) return false;
		
		return true;
	}
	
	private boolean resolveFieldToSource(ValueFunctionContext context, SchemaCompiler compiler)
	{			
		// find the field for the table reference
		TNode resolvedNode = null;
		
		Path pathToSource = Path.parse(this.fieldToSource);
		
		// With no data set and no container-table mode, the path is resolved from the function's
		// own node and may be relative; otherwise it must be absolute and its root comes from the
		// target data set and data space.
		if (this.dataSet == null && !useContainerTable)
		{
			// no data set given: the field is resolved from the current node
			resolvedNode = this.tNode;
		}
		else
		{
			if (pathToSource.isRelative())
			{
				compiler.addSpecificCompilationError(
					this.tNode,
					CompilationMessages.get_Association_Error_TableRefInverse_FieldToSource_Relative(Severity.ERROR));
				return false;
			}
			
			resolvedNode = compiler.getRootNodeForInterInstanceLink(
					pathToSource, 
					getTargetDataSet(), 
					getTargetDataSpace(), 
					context, 
					getAssociationFunction());
		}
			
		// No message is added here; only the function's error flag is set.
		if (resolvedNode == null)
		{
			getAssociationFunction().setHasErrors();
			return false;
		}

		this.fieldToSourceNode = resolvedNode.getTNodeOrNull(pathToSource);
		
		if (fieldToSourceNode == null)
		{
			compiler.addSpecificCompilationError(
				this.tNode,
				CompilationMessages.get_Association_Error_TableRefInverse_FieldToSource_NotExist(Severity.ERROR, this.fieldToSource));
			return false;
		}
		
		// Messages use the resolved schema path rather than the string the user typed.
		Path realSourcePathToSource = fieldToSourceNode.getPathInSchema();
		
		// ensure the source is not a list (maxOccurs > 1)
		if (fieldToSourceNode.getMaxOccurs() > 1)
		{
			compiler.addSpecificCompilationError(
					this.tNode,
					CompilationMessages.get_Association_Error_TableRefInverse_FieldToSource_List(Severity.ERROR, realSourcePathToSource.format()));
				return false;
		}
		
		// ensure the source is not below a list
		if (fieldToSourceNode.isUnderListInAdaptation())
		{
			compiler.addSpecificCompilationError(
					this.tNode, 
					CompilationMessages.get_Association_Error_TableRefInverse_FieldToSource_UnderList(Severity.ERROR, realSourcePathToSource.format()));
			return false;
		}
		
		// ensure the source is a table occurrence node
		if (!fieldToSourceNode.isTableOccurrenceNode())
		{
			compiler.addSpecificCompilationError(
				this.tNode, 
				CompilationMessages.get_Association_Error_TableRefInverse_FieldToSource_NotTableRecordNode(Severity.ERROR, realSourcePathToSource.format()));
			return false;
		}
		
		// The target table is set before the foreign-key checks, so it stays set even when a later
		// check fails.
		setTargetTableNode(fieldToSourceNode.getTableTNode());
		
		// ensure the source is a source of a foreign key
		SchemaFacetTableRef fk = fieldToSourceNode.getFacetOnTableReference();
		if (fk==null)
		{
			compiler.addSpecificCompilationError(
				this.tNode, 
				CompilationMessages.get_Association_Error_TableRefInverse_FieldToSource_NotForeignKey(Severity.ERROR, realSourcePathToSource.format()));
			return false;
		}
		
		// ensure that the foreign key refers to the table containing the association function
		TNode tableRecordNode = (TNode)this.tNode.getTableNode();
		if (!TNodeHelper.areNodesEqual(tableRecordNode, (TNode) fk.getTableNode()))
		{
			compiler.addSpecificCompilationError(
				this.tNode, 
				CompilationMessages.get_Association_Error_TableRefInverse_FieldToSource_NotReferenceAssociationNode(
					Severity.ERROR,
					realSourcePathToSource.format(),
					tableRecordNode.getPathInSchema().format()));
			return false;				
		}
			
		return true;
	}

	@Override
	protected void prepare(ValueFunctionContext context)
	{
		// Registers insert/delete dependencies on the resolved field in the referenced data set
		// and data space; the field is null if compilation did not resolve it.
		this.addInsertDeleteDependency(getDataSetReference(), getDataSpaceReference(), this.fieldToSourceNode, context);
	}
		
	@Override
	protected AdaptationFilter getBaseFilter(Adaptation selectedInstance)
	{
		// The sorted set holds only the selected record's key, so the filter keeps records whose
		// field references exactly that record.
		Object keyValues = AdaptationBridge.getIccRecordKey(selectedInstance);
		Set reference = SortedCollections.createSortedSetForNode(fieldToSourceNode);
		reference.add(keyValues);

		return RequestHelper.buildTableReferenceFilter(reference, fieldToSourceNode);
	}
	
	@Override
	protected XPathPredicateFilter getPredicateFilter(Adaptation selectedInstance)
	{
		// Same link as the base filter, expressed as an equality predicate on the formatted
		// primary key.
		return XPathPredicateFactory.createEqual(this.getFieldToSourceNode(), selectedInstance.getOccurrencePrimaryKey().format());
	}
	
	@Override
	protected final AdaptationFilter getSourceFilter(Adaptation selectedInstance)
	{
		// Keeps records whose field is empty or points to another record, meaning records not yet
		// linked to the selected one; SncAssociationUIHelper uses this path for its attach filter.
		AdaptationFilter forwardLinkFilter =
			XPathPredicateFactory.createOr(
				XPathPredicateFactory.createIsNull(getFieldToSourceNode()),
				XPathPredicateFactory.createNot(
					XPathPredicateFactory.createEqual(getFieldToSourceNode(), selectedInstance.getOccurrencePrimaryKey().format())
				));
		return forwardLinkFilter;
	}

	@Override
	protected final AdaptationFilter getTargetFilter(Adaptation selectedInstance)
	{
		// A predicate matching the selected record in its own container table is built and
		// negated, so only the selected record is excluded.
		XPathPredicateFilter backwardLinkFilterOnDatabase = XPathPredicateFactory.create(
			selectedInstance.toXPathPredicateString(),
			(TNode)selectedInstance.getContainerTable().getTableNode());
		AdaptationFilter backwardLinkFilterOnAdaptation = XPathPredicateFactory.createNot(backwardLinkFilterOnDatabase);
		return backwardLinkFilterOnAdaptation;
	}
	public String getFieldToSource()
	{
		return fieldToSource;
	}

	public final void setFieldToSource(final String aToSource)
	{
		this.fieldToSource = aToSource;
	}
	
	public TNode getFieldToSourceNode()
	{
		return fieldToSourceNode;
	}
	
	@Override
	public boolean isTableRefInverse()
	{
		return true;
	}
	
	/**
	 * Returns null for a null or empty field instead of parsing it.
	 */
	public Path getFieldToSourcePath()
	{
		if (StringUtils.isEmpty(this.fieldToSource))
			return null;
		return Path.parse(this.fieldToSource);
	}

	/**
	 * Serializes an content of this object to XML. 
	 */
	public void serializeXML(SAXSerializer handler)
		throws SAXException
	{
		
		try
		{
			
			// The start and end tags come from different lookupStrings entries; the field element
			// is written only when a path is set.
			handler.writeStart(lookupStrings[3], "");
			super.serializeAttributes(handler);
			
			if (StringUtils.isNotEmpty(this.fieldToSource))
				handler.writeStartEndWithValue(lookupStrings[1], this.fieldToSource, "");
		}
		catch(SAXException e)
		{
			throw e;
		}
		handler.writeEnd(lookupStrings[2], "");
	}

	@Override
	protected String getAssociationName()
	{
		return lookupStrings[0];	
	}

    protected String describeNode()
    {
    	String desc = lookupStrings[4] ; 
    	// Without a node only the label is returned; otherwise the node's schema path comes first.
    	return this.tNode == null ? desc : this.tNode.getPathInSchema().format() + "" + desc;
    }
    
	/**
	 * Arrays shorter than two chars have their first char XORed with 105; longer arrays are
	 * returned unchanged.
	 */
	private static char[] toXorChars(String s)
	{
		char[] ret = s.toCharArray();
		if (ret.length < 2) ret[0] ^= 105;
		return ret;
	}

	private static String decodeString(char[] input)
	{
		char[] modifyInput = input;
		// Each char is XORed in place with a key picked by index mod 5 (0→1, 1→39, 2→2, 3→57,
		// 4→105); for example index 6 gives 6 % 5 = 1, key 39. The result is interned.
		for (int i = 0, p = modifyInput.length; i < p; i++)
			modifyInput[i] ^= (((i % 5) == 0) ? 1
					: (((i % 5) == 1) ? 39
							: (((i % 5) == 2) ? 2
									: (((i % 5) == 3) ? 57
											: 105))));
		return new String(modifyInput).intern();
	}
}
