/*
 * Validates data-model entity records according to their kind. Validation runs either per record
 * through checkRecord or over every row of the table through checkTable. Built-in types are
 * skipped. Other entities must meet a rule for their kind: osd_resource entities need an inherited
 * resource facet, and UDA entities need a catalog path. Auto-increment entities must not carry a
 * set of conflicting properties, and table entities may not contain nested tables, duplicated
 * uniqueness constraints or duplicated indexes. Each check has a record variant that reports on
 * the current record and a table variant that reports on a given record and a schema node. The two
 * entry points do not choose the same checks: checkRecord takes only the first matching branch,
 * while checkTable runs both the table and auto-increment checks on the same entity.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.validation.ValidationBridge;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.validation.ValueContextForValidationOnRecordBridge;
import com.valbenia.dma.beans.IndexBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.beans.UniquenessBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

import java.util.List;
import java.util.Locale;

/**
 * Check the restriction on properties according to the kind of component.
 */
abstract class CheckEntityProperties implements ConstraintOnTableWithRecordLevelCheck
{
	/**
	 * Built once at class load through toCharArrayWithMask and decrypt, then compared with the raw
	 * maxOccurs facet text before any numeric parsing; a match is reported as a forbidden list.
	 */
	private static final String MAX_OCCURS_NAME_LIST=decrypt(toCharArrayWithMask(""));
	/**
	 * Compared with the inherited osd access value in both auto-increment checks; any other
	 * non-null value is reported as not writable, while a null value passes.
	 */
	private static final String OSD_ACCESS_WRITABLE=decrypt(toCharArrayWithMask(""));

	/**
	 * Validates the single record being submitted; messages go to the record context without an
	 * explicit record argument.
	 */
	@Override
	public final void checkRecord(ValueContextForValidationOnRecord context)
	{
		ValueContext cx=context.getRecord();
		DmpEntity entity=DmpFactory.newEntityForRead(cx);
		if (entity.isType() && entity.toType().isBuiltInType())
			return;
		
		// Clears the messages held for this record before the checks below add fresh ones.
		context.removeRecordFromMessages(cx);

		// The branches exclude each other and the first match wins, so an auto-increment table
		// entity gets only the auto-increment checks here.
		if (entity.isOfType(SchemaTypeName.OSD_RESOURCE))
		{
			// osd_resource is mandatory (facets)
			if (entity.getInheritedFacetOResource()==null)
				context.addMessage(DMAErrorMessages.get_Dma_Errors_Input_Facet_Oresource());
		}
		else if (entity.isOfType(SchemaTypeName.OSD_UDA))
		{
			// An empty inherited catalog path is reported at record level, with no field node.
			if (StringUtils.isEmpty(entity.getInheritedUDACatalogPath()))
				context.addMessage(DMAErrorMessages.get_Dma_Errors_Input_Constraint_Uda_NoCatalog());
		}
		else if (entity.isAutoIncrement())
		{
			checkRestrictionsOnAutoIncrementOnSubmit(entity,context);
		}
		else if (entity.isTable())
		{
			checkRestrictionsOnTable(entity,context);
			
			// Uniqueness constraints belong to elements only, so toElement is called only after
			// isElement confirms the kind.
			if (entity.isElement())
				checkUniquenessConstraintOnSubmit(entity.toElement(), context);
			
			checkIndexesOnSubmit(entity, context);
		}
	}


	/**
	 * Validates every record of the table in one pass, attaching each message to the offending
	 * record and a field node.
	 */
	@Override
	public final void checkTable(ValueContextForValidationOnTable context)
	{
		AdaptationTable table=context.getTable();
		RequestResult requestResult = table.createRequest().execute();
		// An empty table needs no checks.
		if (requestResult.isEmpty())
			return;
		// These nodes are resolved once, outside the loop, and serve as the field location of the
		// resource and UDA messages.
		SchemaNode nodeResource=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdResource);
		SchemaNode nodeUDA=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath);
		try
		{
			Adaptation adaptation;
			// nextAdaptation returns null once the result is exhausted, which ends the loop.
			while ((adaptation = requestResult.nextAdaptation()) != null)
			{
				DmpEntity entity=DmpFactory.newEntityForRead(adaptation);
				
				// Skip built-in types
				if (entity.isType() && entity.toType().isBuiltInType())
					continue;
				
				if (entity.isOfType(SchemaTypeName.OSD_RESOURCE))
				{
					// osd_resource is mandatory (facets)
					if (entity.getInheritedFacetOResource()==null)
						context.addMessage(adaptation,nodeResource,DMAErrorMessages.get_Dma_Errors_Facet_Oresource());
					// Resource entities skip the table and auto-increment checks below; UDA
					// entities do the same through the next continue.
					continue;
				}
				else if (entity.isOfType(SchemaTypeName.OSD_UDA))
				{
					if (StringUtils.isEmpty(entity.getInheritedUDACatalogPath()))
						context.addMessage(adaptation,nodeUDA,DMAErrorMessages.get_Dma_Errors_Constraint_Uda_NoCatalog());
					continue;
				}

				if (entity.isTable())
				{
					checkRestrictionsOnTable(entity,context);
					
					if (entity.isElement())
						checkUniquenessConstraint(entity.toElement(), context);
					
					checkIndexes(entity, context);
				}
				// Not an else branch, so a table entity that is also auto-increment gets both sets
				// of checks.
				if (entity.isAutoIncrement())
				{
					checkRestrictionsOnAutoIncrement(entity,context);
				}
			}
		}
		finally
		{
			// Closing in finally releases the result even when a check throws.
			requestResult.close();
		}
	}
	

	
	/**
	 * Takes Object so that both validation contexts can share it; a context of any other type
	 * receives no message.
	 */
	private void checkRestrictionsOnTable(DmpEntity entity,Object context)
	{
		// At most one message is added, and only when the entity has a table somewhere below it.
		if (!entity.hasTableDescendent())
			return;
		
		UserMessageRef message=DMAErrorMessages.get_Dma_Errors_Constraint_Table_Embedded();
		if (context instanceof ValueContextForValidationOnRecord)
		{
			((ValueContextForValidationOnRecord)context).addMessage(message);
		}
		else if (context instanceof ValueContextForValidationOnTable)
		{
			((ValueContextForValidationOnTable)context).addMessage(entity.getRecord(),message);
		}
	}
	

	/**
	 * Record variant, which reports only the first violated rule and then returns. The order is
	 * maxOccurs, default value, computation rule, function, access, inheritance, then null-input
	 * check. A non-element entity skips the element rules and goes straight to the inherited ones.
	 */
	private void checkRestrictionsOnAutoIncrementOnSubmit(DmpEntity entity,ValueContextForValidationOnRecord context)
	{
		if (entity.isElement())
		{
			DmpElement element=entity.toElement();
			// A list (maxOccurs greater than one) is forbidden
			FacetBean maxOccurs=element.getMaxOccurs();
			if (maxOccurs!=null)
			{
				String max=maxOccurs.getValue();
				if (!StringUtils.isEmpty(max))
				{
					// Examples: a value of "1" parses to 1 and passes, and "3" parses to 3, which
					// is greater than 1 and is reported.
					if (MAX_OCCURS_NAME_LIST.equals(max))
					{
						context.addMessage(context.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._MaxOccurs),
							DMAErrorMessages.get_Dma_AutoIncrement_Restriction_List());
						return;
					}
					
					try
					{
						int occurs=Integer.parseInt(max);
						if (occurs>1)
						{
							context.addMessage(context.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._MaxOccurs),
									DMAErrorMessages.get_Dma_AutoIncrement_Restriction_List());
							return;
						}
					}
					catch (NumberFormatException numberFormatException)
					{
						// A value that is neither the list constant nor a number ends all
						// remaining checks without any message.
						return;
					}
				}
			}
			
			Object osdDefaultValue=element.getXsDefaultValue();
			if (osdDefaultValue!=null)
			{
				context.addMessage(
					context.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._XsDefaultValue),
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_DefaultValue());
				return;
			}

			Object computationRule=element.getComputationRule();
			if (computationRule!=null)
			{
				// Unlike the other rules here, this message names no field node and attaches to
				// the record as a whole.
				context.addMessage(DMAErrorMessages.get_Dma_AutoIncrement_Restriction_ComputationRule());
				return;
			}
		}
		
		// The function rule comes before the access rule here, while the table variant checks
		// access first.
		Object action=entity.getInheritedFunction();
		if (action!=null)
		{
			context.addMessage(context.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction),
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_Function());
			return;
		}
		
		String access=entity.getInheritedOsdAccess();
		if (access!=null)
		{
			if (!OSD_ACCESS_WRITABLE.equals(access))
			{
				context.addMessage(context.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAccess),
						DMAErrorMessages.get_Dma_AutoIncrement_Restriction_NotWritable());
				return;
			}
		}
		
		Object ina=entity.getInheritedINA();
		if (ina!=null)
		{
			context.addMessage(context.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdInheritanceSpec),
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_Ina());
			return;
		}
		
		// Only a true inherited flag is reported.
		boolean checkNullInput=entity.isInheritedCheckNullInput();
		if (checkNullInput)
		{
			context.addMessage(context.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdCheckNullInput),
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_CheckNullInput());
			return;
		}
	}
	
	/**
	 * Table variant, with the same first-violation-returns shape. Type entities are skipped
	 * entirely here, whereas the record variant still applies the inherited-property rules to
	 * them.
	 */
	private void checkRestrictionsOnAutoIncrement(DmpEntity entity,ValueContextForValidationOnTable context)
	{
		if (entity.isType())
			return;
		AdaptationTable table=context.getTable();
		
		DmpElement element=entity.toElement();

		// A list (maxOccurs greater than one) is forbidden
		FacetBean maxOccurs=element.getMaxOccurs();
		if (maxOccurs!=null)
		{
			// This node is resolved only when a maxOccurs facet exists, which avoids the lookup
			// for most entities.
			SchemaNode nodeMaxOccurs=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._MaxOccurs);
			String max=maxOccurs.getValue();
			if (!StringUtils.isEmpty(max))
			{
				if (MAX_OCCURS_NAME_LIST.equals(max))
				{
					context.addMessage(element.getRecord(),nodeMaxOccurs,
							DMAErrorMessages.get_Dma_AutoIncrement_Restriction_List());
					return;
				}
				
				try
				{
					// Integer.parseInt rejects blank or non-numeric text, and a value beyond the
					// int range also throws, so it takes the same silent return.
					int occurs=Integer.parseInt(max);
					if (occurs>1)
					{
						context.addMessage(element.getRecord(),nodeMaxOccurs,
								DMAErrorMessages.get_Dma_AutoIncrement_Restriction_List());
						return;
					}
				}
				catch (NumberFormatException numberFormatException)
				{
					return;
				}
			}
		}
		

		Object osdDefaultValue=element.getXsDefaultValue();
		if (osdDefaultValue!=null)
		{
			SchemaNode nodeDefaultValue=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._XsDefaultValue);
			context.addMessage(element.getRecord(),nodeDefaultValue,
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_DefaultValue());
			return;
		}

		Object computationRule=element.getComputationRule();
		if (computationRule!=null)
		{
			SchemaNode nodeComputationRule=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._ComputationRule);
			context.addMessage(element.getRecord(),nodeComputationRule,
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_ComputationRule());
			return;
		}
		
		// Checked before the function rule here, the opposite of the record variant's order.
		String access=entity.getInheritedOsdAccess();
		if (access!=null)
		{
			if (!OSD_ACCESS_WRITABLE.equals(access))
			{
				SchemaNode nodeAccess=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAccess);
				context.addMessage(entity.getRecord(),nodeAccess,
						DMAErrorMessages.get_Dma_AutoIncrement_Restriction_NotWritable());
				return;
			}
		}
		
		Object action=entity.getInheritedFunction();
		if (action!=null)
		{
			SchemaNode nodeFunction=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction);
			context.addMessage(entity.getRecord(),nodeFunction,
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_Function());
			return;
		}
		
		Object ina=entity.getInheritedINA();
		if (ina!=null)
		{
			SchemaNode nodeInheritanceSpec=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdInheritanceSpec);
			context.addMessage(entity.getRecord(),nodeInheritanceSpec,
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_Ina());
			return;
		}
		
		boolean checkNullInput=entity.isInheritedCheckNullInput();
		if (checkNullInput)
		{
			SchemaNode nodeCheckNullInput=table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdCheckNullInput);
			context.addMessage(entity.getRecord(),nodeCheckNullInput,
					DMAErrorMessages.get_Dma_AutoIncrement_Restriction_CheckNullInput());
			return;
		}
	}
	
	/**
	 * Each constraint that has a twin gets its own message, so two identical constraints yield two
	 * messages, one at each position.
	 */
	private void checkUniquenessConstraintOnSubmit(DmpElement element,ValueContextForValidationOnRecord context)
	{
		List<UniquenessBean> uniques=element.getXsUnique();
		if (uniques==null)
			return;
		
		if (uniques.isEmpty())
			return;
		
		SchemaNode nodeXsUnique=context.getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique);
		SchemaNode nodeXsUniqueField=context.getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique_Field);
    	// Tracks the list position of bean and advances for every entry, including those without a
    	// message, so it always matches the list index used in the path.
    	int index=0;
		for (UniquenessBean bean:uniques)
		{
	        if (isDuplicatedUniquenessConstraint(bean,element))
	        {
	        	{
					Path path=Path.SELF;
	        		// The path is SELF joined with the uniqueness list path, the entry index and
	        		// the last step of the field path. For example, for the third constraint the
	        		// index is 2, so the message lands on that entry's field.
	        		path=path.add(nodeXsUnique.getPathInAdaptation().addIndex(index).add(nodeXsUniqueField.getPathInAdaptation().getLastStep()));
					ValueContextForValidationOnRecordBridge.addMessage(path,
							DMAErrorMessages.get_Dma_Element_XsUnique_Duplicated(bean.getField()),context);
	        		
	        	}
	        }
	        index++;
		}
	}

    /**
     * Same traversal as the record variant, but the message is placed through ValidationBridge on
     * the element's record instead of relative to SELF.
     */
    private void checkUniquenessConstraint(DmpElement element,ValueContextForValidationOnTable context)
    {
		List<UniquenessBean> uniques=element.getXsUnique();
		if (uniques==null)
			return;
		
		if (uniques.isEmpty())
			return;
		
		SchemaNode nodeXsUnique=context.getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique);
		SchemaNode nodeXsUniqueField=context.getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique_Field);
    	int index=0;
		for (UniquenessBean bean:uniques)
		{
	        if (isDuplicatedUniquenessConstraint(bean,element))
	        {
	        	ValidationBridge.addMessage(element.getRecord(),
	        			nodeXsUnique.getPathInAdaptation().addIndex(index).add(nodeXsUniqueField.getPathInAdaptation().getLastStep()),
	        			DMAErrorMessages.get_Dma_Element_XsUnique_Duplicated(bean.getField()),context);
	        }
	        index++;
		}
    }
    
	/**
	 * Scans the element's full constraint list again for each call, so checking a list of n
	 * entries does n squared comparisons.
	 */
	private boolean isDuplicatedUniquenessConstraint(UniquenessBean current, DmpElement element)
	{
		int occurrence=0;
		
		List<UniquenessBean> uniques=element.getXsUnique();
		if (uniques==null)
			return false;
		
		for (UniquenessBean bean:uniques)
		{
			// current is not excluded from the scan, so a count above one is what marks a
			// duplicate.
			if (bean.defineSameFields(current))
				occurrence++;
		}
		// Returns false when the list is missing.
		return (occurrence>1);
	}
	
	/**
	 * Record variant of the index check. It mirrors checkUniquenessConstraintOnSubmit but reads
	 * the indexes from the table properties and points at the index fields node.
	 */
	private void checkIndexesOnSubmit(DmpEntity entity,ValueContextForValidationOnRecord context)
	{
		TableBean tableProperties=entity.getTableProperties();
		if (tableProperties==null)
			return;
		
		// A missing table-properties object, index list or empty list means there is nothing to
		// compare.
		List<IndexBean> indexes=tableProperties.getIndexes();
		if (indexes==null)
			return;
		
		if (indexes.isEmpty())
			return;
		
		SchemaNode nodeXsUnique=context.getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Indexes);
		SchemaNode nodeXsUniqueField=context.getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Indexes_Fields);
    	// Position of bean in the index list, used as the path index of its message.
    	int index=0;
		for (IndexBean bean:indexes)
		{
	        if (isDuplicatedIndex(bean,entity))
	        {
	        	{
					Path path=Path.SELF;
					path=path.add(nodeXsUnique.getPathInAdaptation().addIndex(index).add(nodeXsUniqueField.getPathInAdaptation().getLastStep()));
					ValueContextForValidationOnRecordBridge.addMessage(path,
							DMAErrorMessages.get_Dma_Element_Constraint_Table_Index_Duplicated(bean.getFields()),context);
	        	}
	        }
	        index++;
		}
	}

	/**
	 * Table variant, which places each duplicate's message on the entity's record through
	 * ValidationBridge.
	 */
	private void checkIndexes(DmpEntity entity,ValueContextForValidationOnTable context)
	{
		TableBean tableProperties=entity.getTableProperties();
		if (tableProperties==null)
			return;
		
		List<IndexBean> indexes=tableProperties.getIndexes();
		if (indexes==null)
			return;
		
		if (indexes.isEmpty())
			return;
		
		SchemaNode nodeXsUnique=context.getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Indexes);
		SchemaNode nodeXsUniqueField=context.getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Indexes_Fields);
    	int index=0;
		for (IndexBean bean:indexes)
		{
	        if (isDuplicatedIndex(bean,entity))
	        {
	        	ValidationBridge.addMessage(entity.getRecord(),
	        			nodeXsUnique.getPathInAdaptation().addIndex(index).add(nodeXsUniqueField.getPathInAdaptation().getLastStep()),
	        			DMAErrorMessages.get_Dma_Element_Constraint_Table_Index_Duplicated(bean.getFields()),context);
	        }
	        index++;
		}
	}

	/**
	 * Unlike the uniqueness count, this skips the entry that isSameIndex identifies as current and
	 * returns true at the first other index with the same fields.
	 */
	private boolean isDuplicatedIndex(IndexBean current, DmpEntity entity)
	{
		TableBean tableProperties=entity.getTableProperties();
		if (tableProperties==null)
			return false;

		List<IndexBean> indexes=tableProperties.getIndexes();
		if (indexes==null)
			return false;

		if (indexes.isEmpty())
			return false;

		for (IndexBean bean:indexes)
		{
			// Ignore duplication on itself
			if (current.isSameIndex(bean))
				continue;
				
			if (current.defineSameIndexedFields(bean))
				return true;
		}
		return false;
	}



	/**
	 * Supplies no user documentation for this constraint.
	 */
	@Override
	public String toUserDocumentation(Locale locale, ValueContext context)throws InvalidSchemaException
	{
		return "";
	}
	



	
	/**
	 * First step of decoding a constant string.
	 */
	private static final char[] toCharArrayWithMask(String obfus)
	{
		char[] cs=obfus.toCharArray();
		// A single-character input has its first character XORed once more before decrypt runs;
		// longer inputs come back unchanged.
		if (cs.length<2)
			cs[0]^=0x53;
		return cs;
	}

	/**
	 * Decodes an obfuscated constant string.
	 */
	private static final String decrypt(char[] ar)
	{
		// XORs each character in place with one of five fixed values, chosen by its position
		// modulo 5, so the key pattern repeats every five characters.
		for (int i=0,length=ar.length;i<length;i++)
			ar[i]^=(i%5==0)?20:
					(i%5==1)?25:
						(i%5==2)?72:
							(i%5==3)?23:
								83;
		// The result is interned, so equal constants share one String instance.
		return (new String(ar)).intern();
	}
}
