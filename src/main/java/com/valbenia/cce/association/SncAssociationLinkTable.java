/*
 * Compiles and runs an association that reaches target records through an intermediate link table,
 * whose rows hold one foreign key back to the association's own table and one to a target table.
 * At schema compile time checkAssociation runs its validation steps in a fixed order, and each
 * step stores resolved nodes (link table, source field, target field) in fields that later steps
 * and the runtime methods read. At runtime getLinkTable finds the link table, either in a named
 * dataset or in the record's own container, and buildLinkFilter joins through it from a record's
 * key to the linked rows. serializeXML writes the three configured paths back as child elements.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SortedCollections;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.filters.RequestHelper;
import com.daldador.adaptation.xpath.filters.TableReferenceFilter;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeHelper;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.schema.info.AssociationLinkByLinkTable;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xml.sax.SAXException;

/**
 *
 * Link to a table in a row.  This table contains two columns:
 * one refers to the current row and the other refers to another table.
 *
 */
public final class SncAssociationLinkTable extends SncAssociationAbstractImpl implements AssociationLinkByLinkTable
{

    public SncAssociationLinkTable()
    {
    }

    /*--- Validation ---*/

    @Override
    protected boolean checkAssociation(SncCfAssociationFunction cfAssociationFunction, SchemaNode schemaNode, ValueFunctionContext varel)
    {
    	// The order matters: validateFieldToSource and validateFieldToTarget read linkTableNode
    	// set by validateLinkTable, and validatePrimaryKey compares the key columns with both
    	// field nodes. The first failing step stops the chain, so the fields of later steps stay
    	// unset.
    	tNode = (TNode) schemaNode;
    	setAssociationFunction(cfAssociationFunction);
        ValueFunctionContextImpl varelimp=(ValueFunctionContextImpl)varel;
        boolean result = true;
        SchemaCompiler compiler = varelimp.getCompiler();

        if(!compile(varel,compiler))
        {
        	return false;
        }

        if(!validateLinkTable(varel,compiler))
        {
        	return false;
        }

        if(!validateFieldToSource(compiler))
        {
        	return false;
        }

        if(!validateFieldToTarget(compiler))
        {
        	return false;
        }

        if(!validatePrimaryKey(compiler))
        {
        	return false;
        }

        return result;
    }

    /**
     * Resolves the configured table path to a table node. With a dataset configured or container
     * tables in use, the path must be absolute and is resolved from the root node the compiler
     * returns for the target dataset and dataspace; otherwise it is resolved from the association
     * node itself. An empty path, a missing node or a node that is not a table each add a
     * compilation error on tNode.
     */
    private boolean validateLinkTable(ValueFunctionContext varel,SchemaCompiler compiler)
    {
        TNode linkTableTnode = null;

        if( ! StringUtils.isEmpty(table))
        {
			Path linkTablePath=Path.parse(table);

        	if(getDataSet()!=null || SncAssociationAbstractImpl.useContainerTable)
        	{
        		// The link table is resolved from another root node, so its path cannot be relative
        		if(linkTablePath.isRelative())
        		{
					compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_Path_Relative(Severity.ERROR));
					return false;
        		}
        		linkTableTnode=compiler.getRootNodeForInterInstanceLink(linkTablePath, getTargetDataSet(), getTargetDataSpace(), varel,getAssociationFunction());
        	}
        	else
        	{
				linkTableTnode=tNode;
        	}

        	// A null root only marks the association function as having errors; no specific
        	// message is added here.
        	if(linkTableTnode==null)
        	{
        		getAssociationFunction().setHasErrors();
        		return false;
        	}


            linkTableNode = linkTableTnode.getTNodeOrNull(linkTablePath);

            if(linkTableNode==null)
            {
				compiler.addSpecificCompilationError(tNode,
						CompilationMessages.get_Association_Error_LinkTable_TableNotExist(Severity.ERROR, table));
            	return false;
            }

            if(! linkTableNode.isTableNode())
            {
				compiler.addSpecificCompilationError(tNode,
						CompilationMessages.get_Association_Error_LinkTable_NotTable(Severity.ERROR, table));
            	return false;
            }
        }
        else
        {
        	compiler.addSpecificCompilationError(tNode,
					CompilationMessages.get_Association_Error_LinkTable_TableNotDefined(Severity.ERROR));

            return false;
        }

        return true;
    }

    /**
     * Checks that the source field exists in the link table, holds a single value outside any
     * list, belongs to the link table itself, and is a foreign key whose referenced table is the
     * one containing the association node. For example, an association declared in table A needs a
     * source field whose table reference points to A.
     */
    private boolean validateFieldToSource(SchemaCompiler compiler)
    {
		if(StringUtils.isEmpty(fieldToSource))
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToSource_NotDefined(Severity.ERROR));

	 		return false;
		}

		Path fieldToSourcePath=Path.parse(fieldToSource);
		sourceFieldNode = linkTableNode.getTNodeOrNull(fieldToSourcePath);

		if(sourceFieldNode==null)
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToSource_NotExist(Severity.ERROR, fieldToSource));

			return false;
		}
		Path pathInSchema=sourceFieldNode.getPathInSchema();

		if(sourceFieldNode.getMaxOccurs()>1)
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToSource_List(Severity.ERROR, pathInSchema.format()));
			return false;
		}

		if(sourceFieldNode.isUnderListInAdaptation())
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToSource_UnderList(Severity.ERROR, pathInSchema.format()));
			return false;
		}
		if(! sourceFieldNode.isTableOccurrenceNode())
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToSource_NotTableRecordNode(Severity.ERROR, pathInSchema.format()));
			return false;
		}

		TNode idableTable = sourceFieldNode.getTableTNode();
		if(!TNodeHelper.areNodesEqual(idableTable,linkTableNode))
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToSource_NotInLinkTable(Severity.ERROR, pathInSchema.format(),table));
			return false;
		}

		SchemaFacetTableRef fkimp=sourceFieldNode.getFacetOnTableReference();
		if(fkimp ==null)
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToSource_NotForeignKey(Severity.ERROR, pathInSchema.format()));
	 		return false;
		}

		TNode tTable = tNode.getTableTNode();
		if(!TNodeHelper.areNodesEqual(tTable,(TNode)fkimp.getTableNode()))
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToSource_NotReferenceAssociationNode(Severity.ERROR, pathInSchema.format(),tTable.getPathInSchema().format()));
	 		return false;
		}

        return true;
    }

    /**
     * Applies the same checks as the source side, except that the foreign key may point to any
     * table; that referenced table becomes the target table node.
     */
    private boolean validateFieldToTarget(SchemaCompiler compiler)
    {
		if(StringUtils.isEmpty(fieldToTarget))
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToTarget_NotDefined(Severity.ERROR));

	 		return false;
		}

		Path fieldToTargetPath=Path.parse(fieldToTarget);
		targetFieldNode = linkTableNode.getTNodeOrNull(fieldToTargetPath);

		if(targetFieldNode==null)
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToTarget_NotExist(Severity.ERROR, fieldToTarget));

			return false;
		}
		Path pathInSchema=targetFieldNode.getPathInSchema();

		if(targetFieldNode.getMaxOccurs()>1)
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToTarget_List(Severity.ERROR, pathInSchema.format()));
			return false;
		}

		if(targetFieldNode.isUnderListInAdaptation())
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToTarget_UnderList(Severity.ERROR, pathInSchema.format()));
			return false;
		}

		if(! targetFieldNode.isTableOccurrenceNode())
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToTarget_NotTableRecordNode(Severity.ERROR, pathInSchema.format()));
			return false;
		}

		TNode idableTable = (TNode)targetFieldNode.getTableNode();
		if(!TNodeHelper.areNodesEqual(idableTable,linkTableNode))
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToTarget_NotInLinkTable(Severity.ERROR, pathInSchema.format(), table));
			return false;
		}

		SchemaFacetTableRef fkimp=targetFieldNode.getFacetOnTableReference();
		if(fkimp ==null)
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_FieldToTarget_NotForeignKey(Severity.ERROR, pathInSchema.format()));
	 		return false;
		}

		setTargetTableNode((TNode)fkimp.getTableNode());
		// The container reference and home override the target dataset and dataspace only when the
		// foreign key declares them; otherwise the values already set remain.
		if(fkimp.getContainerReference()!=null)
		{
			setTargetDataSet(fkimp.getContainerReference());
		}
		if(fkimp.getContainerHome()!=null)
		{
			setTargetDataSpace(fkimp.getContainerHome());
		}

        return true;
    }

    /**
     * Accepts a primary key made of exactly the source and target fields. Otherwise every key
     * column must be auto-increment, the source field or the target field, and none of these
     * qualify while container tables are in use, so then any other key shape fails. Example
     * without container tables: key (auto-increment id, source, target) passes, while key (source,
     * target, date) fails on the date column.
     */
    private boolean validatePrimaryKey(SchemaCompiler compiler)
    {
    	boolean useTableMDP = SncAssociationAbstractImpl.useContainerTable;

        TNode[] primaryKeyNodes=linkTableNode.getTableFunction().getPrimaryKeyNodes();
        List<TNode> primaryKeyList = Arrays.asList(primaryKeyNodes);
        if(primaryKeyNodes.length==2 && primaryKeyList.contains(sourceFieldNode) && primaryKeyList.contains(targetFieldNode))
        {
        	return true;
        }
        for (Iterator<TNode> iter = primaryKeyList.iterator(); iter.hasNext();)
		{
			TNode element = iter.next();
			if (! ((element.isAutoIncrement() && !useTableMDP) || (element.equals(sourceFieldNode) && !useTableMDP) || (element.equals(targetFieldNode) && !useTableMDP)))
			{
				compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_PrimaryKey_Invalid(Severity.ERROR));
				return false;
			}
		}
        // Reached only when the key is not exactly the two fields; here a link whose two fields
        // are the same node is rejected.
        if(sourceFieldNode.equals(targetFieldNode))
		{
			compiler.addSpecificCompilationError(tNode,CompilationMessages.get_Association_Error_LinkTable_ForeignKey_Same(Severity.ERROR));
			return false;
		}

        return true;
    }

	/**
	 * Registers insert/delete dependencies on the source and target field nodes in this
	 * association's dataset and dataspace, and on the target table in the target dataset and
	 * dataspace, using nodes set during validation.
	 */
	@Override
	protected void prepare(ValueFunctionContext varel)
	{
		addInsertDeleteDependency(getDataSetReference(),getDataSpaceReference(),sourceFieldNode,varel);
		addInsertDeleteDependency(getDataSetReference(),getDataSpaceReference(),targetFieldNode,varel);
		addInsertAndDeleteDependency(getTargetDataSet(),getTargetDataSpace(),getTargetTableNode(),varel);

	}

	/**
	 * With a dataset name configured, the dataset and the optional dataspace are resolved through
	 * the association function in the value context of targetAdaptation, and null is returned when
	 * no instance is found. Otherwise the table is read from targetAdaptation itself when it is a
	 * dataset, or from its container when it is a record.
	 */
	public AdaptationTable getLinkTable(Adaptation targetAdaptation)
	{
		if(StringUtils.isNotEmpty(getDataSet()))
		{
			// Inter instance reference
			AdaptationReference instanceReference=AdaptationReference.forPersistentName(getDataSet());
			BranchKey dataSpace = null;
			if(StringUtils.isNotEmpty(getDataSpace()))
			{
				dataSpace = HomeKey.forBranchName(getDataSpace());
			}
            Adaptation ads=getAssociationFunction().getInstanceToBeUsed(instanceReference,dataSpace,getAssociationFunction(),targetAdaptation.createValueContext());
            if(ads!=null)
            {
				return ads.getTable(linkTableNode.getPathInAdaptation());
            }

            return null;
	    }

		Adaptation adaptation=targetAdaptation.isSchemaInstance()?targetAdaptation:targetAdaptation.getContainer();
		return adaptation.getTable(linkTableNode.getPathInAdaptation());
	}
	/****
	 * Getter
	 */

	public Path getLinkTablePath()
	{
		// Returns null for an empty path; the two field-path getters below follow the same rule.
		if(StringUtils.isEmpty(table))
		{
			return null;
		}

		return Path.parse(table);
	}

	public Path getFieldToSourcePath()
	{
		if(StringUtils.isEmpty(fieldToSource))
		{
			return null;
		}

		return Path.parse(fieldToSource);
	}

	public Path getFieldToTargetPath()
	{
		if(StringUtils.isEmpty(fieldToTarget))
		{
			return null;
		}

		return Path.parse(fieldToTarget);
	}

	/**
	 * Both filters come from buildLinkFilter and differ only in the forOutLinks flag: false here,
	 * true in getSourceFilter.
	 */
	@Override
	protected AdaptationFilter getBaseFilter(Adaptation targetRecord)
    {
		return buildLinkFilter(targetRecord,false);
	}

	@Override
	protected final AdaptationFilter getSourceFilter(Adaptation targetRecord)
    {
		return buildLinkFilter(targetRecord,true);
	}

	/**
	 * Negates a predicate that matches targetRecord, so the filter keeps every row of that
	 * record's table except the record itself.
	 */
	@Override
	protected final AdaptationFilter getTargetFilter(Adaptation targetRecord)
	{
		return XPathPredicateFactory.createNot(XPathPredicateFactory.create(targetRecord.toXPathPredicateString(), (TNode) targetRecord.getContainerTable().getTableNode()));
	}

	/**
	 * Puts the record's key into a one-element sorted set ordered for the source field, builds a
	 * filter on link rows whose source field refers to that key, and hands it with the target
	 * field to RequestHelper, which produces a primary key filter on the other side of the join.
	 * getLinkTable runs on each call, so the link table is resolved per record.
	 */
	private AdaptationFilter buildLinkFilter(Adaptation targetRecord,boolean forOutLinks)
	{
		Object primaryKeyOfCurrentTable=AdaptationBridge.getIccRecordKey(targetRecord);

		Set<Object> primaryKeys=SortedCollections.createSortedSetForNode(sourceFieldNode);
		primaryKeys.add(primaryKeyOfCurrentTable);

		TableReferenceFilter tableReferenceFilter=RequestHelper.buildTableReferenceFilter(primaryKeys, sourceFieldNode);

		return RequestHelper.buildPrimaryKeyFilterFromJoinTable(getLinkTable(targetRecord),targetFieldNode,tableReferenceFilter,forOutLinks);
	}

	@Override
	protected XPathPredicateFilter getPredicateFilter(Adaptation adaptation)
	{
		return null;
	}

    public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String getFieldToTarget() {
		return fieldToTarget;
	}

	public void setFieldToTarget(String fieldToTarget) {
		this.fieldToTarget = fieldToTarget;
	}

	public String getFieldToSource() {
		return fieldToSource;
	}

	public void setFieldToSource(String fieldToSource) {
		this.fieldToSource = fieldToSource;
	}

    protected TNode getLinkTableNode()
    {
    	return linkTableNode;
    }

    protected TNode getFieldToSourceNode()
    {
    	return sourceFieldNode;
    }

    protected TNode getFieldToTargetNode()
    {
    	return targetFieldNode;
    }

    protected TNode getCachedNode()
    {
    	return cachedNode;
    }

	/**
	 * Returning true here is what lets the procedure factories cast a link to this class.
	 */
	@Override
	public boolean isLinkTable()
	{
		return true;
	}

	/*
	 * Serializes the link table definition in XML
	 */
	public void serializeXML(SAXSerializer serializer) throws SAXException
	{
        // Writes the element start and the shared attributes, then each non-empty path as a child
        // element in the order table, source field, target field; empty paths are left out rather
        // than written blank.
        serializer.writeStart(encodedStrings[2],"");
        serializeAttributes(serializer);

        try
		{
			if(StringUtils.isNotEmpty(table))
			{
			    serializer.writeStartEndWithValue(encodedStrings[1],table,"");
			}
		}
		catch (SAXException e)
		{
			throw e;
		}

        try
		{
			if(StringUtils.isNotEmpty(fieldToSource))
			{
			    serializer.writeStartEndWithValue(encodedStrings[4],fieldToSource,"");
			}
		}
		catch (SAXException e)
		{
			throw e;
		}

        try
		{
			if(StringUtils.isNotEmpty(fieldToTarget))
			{
			    serializer.writeStartEndWithValue(encodedStrings[0],fieldToTarget,"");
			}
		}
		catch (SAXException e)
		{
			throw e;
		}

        serializer.writeEnd(encodedStrings[3],"");
	}

	@Override
	protected String getAssociationName()
	{
		return encodedStrings[6];
	}

	/**
	 * Appends the suffix to the association node's formatted schema path, or returns the suffix
	 * alone before any node is set.
	 */
	protected String getDisplayPath()
	{
		String suffix=encodedStrings[5];

		if(tNode==null)
		{
			return suffix;
		}

		return tNode.getPathInSchema().format()+""+suffix;
	}



    /**
     * Raw paths as configured; they are parsed with Path.parse on each use rather than kept as
     * Path objects.
     */
    private String table;

    private String fieldToTarget;

    private String fieldToSource;



    /**
     * Resolved during checkAssociation and null until the matching validation step succeeds.
     */
    private TNode linkTableNode;
    private TNode sourceFieldNode;
    private TNode targetFieldNode;
    private TNode cachedNode;


    // encoded strings
	private static final String[] encodedStrings={
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
	};

	private static char[] toXorChars(String string)
	{
		char[] chars=string.toCharArray();
		if(chars.length<2)
		{
			chars[0]^=99;
		}
		return chars;
	}

	/**
	 * XORs each character in place with one of five fixed values chosen by its index modulo 5,
	 * then returns the interned string.
	 */
	private static String decodeString(char[] chars)
	{
		int max=chars.length;
		for(int i=0;i<max;i++)
		{
			char encodedChar=chars[i];
			String currentHexa="";
			switch(i%5)
			{
				case 0:
					currentHexa="05";
					break;
				case 1:
					currentHexa="23";
					break;
				case 2:
					currentHexa="3B";
					break;
				case 3:
					currentHexa="3F";
					break;
				case 4:
					currentHexa="63";
					break;
			}
			char currentChar=(char)(Integer.parseInt(currentHexa, 16));
			chars[i]=(char)(encodedChar^currentChar);
		}

		return (new String(chars)).intern();
	}
}
