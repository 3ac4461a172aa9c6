/*
 * Checks that plain string fields in a data model carry a length restriction, both for whole
 * tables and for single records. checkTable builds the model of the dataset that holds the
 * validated table. In a relational model it walks the element tree of each table; otherwise it
 * walks only tables with a history profile. It reports each string element that has no
 * restriction. checkRecord runs the same test for the one element behind a record, after clearing
 * that record's earlier messages. The historized flag and ReplicationBean.controlFlag choose the
 * message, and a nonzero flag also cuts the loops short.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnRecordAbstract;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaTypeName;

import java.util.List;
import java.util.Locale;

public final class CheckExternalizedProperties implements ConstraintOnTableWithRecordLevelCheck{
	@Override
	public void checkTable(ValueContextForValidationOnTable vc) 
	{
		// The model comes from the dataset containing the table, so one run covers the tables of
		// the whole model.
		Adaptation dataSet=vc.getTable().getContainerAdaptation();
		DmpModel dpsModel = DmpFactory.newModelForRead(dataSet);
		if(dpsModel.isRelationalModel())
		{
			checkRelationalTables(vc,dpsModel);
		}
		else
		{
			checkHistorizedTables(vc,dpsModel);
		}
	}
	
	/**
	 * In relational mode every table is walked; when ReplicationBean.controlFlag is nonzero the
	 * loop stops after the first table.
	 */
	private void checkRelationalTables(ValueContextForValidationOnTable vc,DmpModel dpsModel) 
	{
		List<DmpElement> tables = dpsModel.getTables();
		for(DmpElement currentTable : tables)
		{
			checkElementRecursivelyForExternalizedRestrictions(currentTable,currentTable,false,vc);
			if(ReplicationBean.controlFlag != 0) break;
		}
	}
	
	private void checkHistorizedTables(ValueContextForValidationOnTable vc,DmpModel dpsModel) 
	{
		List<DmpElement> tables = dpsModel.getTables();
		for(DmpElement currentTable : tables)
		{
			TableBean tableBean = currentTable.getTableContainer().getTableProperties();
			// Tables without properties or with an empty history profile are skipped only while
			// ReplicationBean.controlFlag is zero; otherwise they are not skipped and go on to the
			// later steps.
			if(tableBean==null && ReplicationBean.controlFlag == 0)continue;
			if(StringUtils.isEmpty(tableBean.getHistoryProfile()) && ReplicationBean.controlFlag == 0)
				continue;
			checkElementRecursivelyForExternalizedRestrictions(currentTable,currentTable,true,vc);
			if(ReplicationBean.controlFlag != 0) break;
		}
	}
	
	/**
	 * Walks depth first from one table. Each element that fails checkElementInMappedTable is
	 * reported, then its children are visited with the same root, so elements inside included
	 * types are reported against the table they were reached from.
	 */
	private void checkElementRecursivelyForExternalizedRestrictions(DataModelElement model,DmpElement rootElement, boolean historizedMode, 
	                                                                  ValueContextForValidationOnTable vc)
	{
		boolean isOk = checkElementInMappedTable(model);
		if(!isOk)
		{
			// An internal element gets a message filtered to its own table record. Any other
			// element gets a message on the root table's record that names its path from that
			// root.
			if(model.isInternal())
			{
				addErrorMessageOnTable(vc,getErrorMessagePredicate(vc,(DmpElement)model),historizedMode);
				// With a nonzero ReplicationBean.controlFlag an internal element is reported both
				// ways.
				if(ReplicationBean.controlFlag != 0) addErrorMessageOnTableUsingIncludedType(rootElement,model,vc,historizedMode);
			}
			else
			{
				addErrorMessageOnTableUsingIncludedType(rootElement,model,vc,historizedMode);
			}
		}
		List<? extends DataModelElement>  elements = model.getChildren();
		for(DataModelElement element : elements)
		{
			checkElementRecursivelyForExternalizedRestrictions(element,rootElement,historizedMode,vc);
			// A nonzero ReplicationBean.controlFlag stops the walk after the first child subtree.
			if(ReplicationBean.controlFlag != 0) break;
		}
	}
	
	
	/**
	 * The message lands on the root table's record rather than the element's own record, and it
	 * carries the element's path relative to that root.
	 */
	private void addErrorMessageOnTableUsingIncludedType(DmpElement rootTable,DataModelElement element,ValueContextForValidationOnTable vc,boolean historizedMode)
	{
		UserMessageRef errorMessage=getErrorMessageOnTableUsingIncludedType(rootTable,element,historizedMode);
		vc.addMessage(rootTable.getRecord(), errorMessage);
	}
	
	
	/**
	 * Builds the filter UUID equals the model's UUID AND length is null AND maxLength is null. It
	 * matches the failing element's record only while that record still has neither restriction.
	 */
	private XPathPredicateFilter getErrorMessagePredicate(ValueContextForValidationOnTable vc, DmpElement model)
	{
		
		TNode lengthNode=(TNode)(vc.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength_Value));
		TNode maxLengthNode=(TNode)(vc.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength_Value));
		TNode modelUUIDNode=(TNode)(vc.getTable().getTableNode().getNode(MetaModel_All._Root_NodeRef._Uuid));
		
		XPathAtomicPredicate length=XPathPredicateFactory.createIsNull(lengthNode);
		XPathAtomicPredicate maxLength=XPathPredicateFactory.createIsNull(maxLengthNode);
		XPathPredicateFilter pr2=XPathPredicateFactory.createEqual(modelUUIDNode, model.getUUID());
		XPathPredicateFilter pr3=XPathPredicateFactory.createAnd(length,maxLength);
		return XPathPredicateFactory.createAnd(pr2,pr3);
		
		
	}
	/**
	 * @param model the element to check
	 * @return true if the element needs no string length restriction (not a plain string field, or already restricted)
	 */
	private boolean checkElementInMappedTable(DataModelElement model)
	{
		// Each early return exempts a kind of element that is not a plain stored string: complex
		// nodes, non-string types, foreign keys, selection nodes, computed values and OSD
		// resources.
		if(!model.isSimple())
			return true;
		if(!model.isStringOrSubTypeString())
			return true;
		if(model.isForeignKey())
			return true;
		if(model.isSelectionNode())
			return true;
		if(model.isComputed())
			return true;
		if(model.isForeignKey())
			return true;
		if(model.isOfType(SchemaTypeName.OSD_RESOURCE))
			return true;
		// Reaching this point means a plain stored string, which passes only when a length
		// restriction is already present.
		if(model.hasStringLengthRestrictions())
			return true;
		
		return false;
	
	}

	@Override
	public void checkRecord(ValueContextForValidationOnRecord vc) 
	{
		DmpElement model=DmpFactory.newElementForRead(vc.getRecord());
		DmpEntity tableContainer = model.getTableContainer();
		// Elements without a table container return before the clearing step, so their existing
		// messages stay.
		if(tableContainer==null) return;
		// Earlier messages on this record are dropped before the recheck, so a record that now
		// passes shows no leftover error.
		removeErrorsFromRecord(vc);
		if(model.getDataModel().isRelationalModel())
		{
			boolean ok=checkElementInMappedTable(model);
			if(!ok)
				addErrorMessageOnRecord(vc,false);
			return;
		}

		// In a non-relational model a record is checked only when its table has properties with a
		// non-empty history profile; otherwise nothing is added.
		TableBean tableProperties = tableContainer.getTableProperties();
		if(tableProperties==null)return;
    	String hd = tableProperties.getHistoryProfile();
    	if(!StringUtils.isEmpty(hd))
		{
			boolean ok=checkElementInMappedTable(model);
			if(ok==false)
			{
				this.addErrorMessageOnRecord(vc,true);
			}
			return;
		}
	}
	
	private void removeErrorsFromRecord(ValueContextForValidationOnRecord vc)
	{
		ValueContextForValidationOnRecordAbstract abstractVC=(ValueContextForValidationOnRecordAbstract)vc;
		// During checks on user input, existing record messages are left in place.
		if(abstractVC.isCheckOnUserInput()) return;
		abstractVC.removeRecordFromMessages(abstractVC.getRecord());
	}
	

	private final void addErrorMessageOnTable(ValueContextForValidationOnTable vc_,XPathPredicateFilter xp,boolean historizedMode)
	{
		UserMessageRef errorMessage = getErrorMessage(historizedMode);
		vc_.addMessage(xp.toXPathExpression(), errorMessage);
	}
	private final void addErrorMessageOnRecord(ValueContextForValidationOnRecord vc_,boolean historizedMode)
	{
		UserMessageRef errorMessage = getErrorMessage(historizedMode);
		vc_.addMessage(errorMessage);
	}
	    
	/**
	 * Historized mode returns the historized message while ReplicationBean.controlFlag is zero.
	 * Otherwise it falls through to the relational message, which is also the result whenever
	 * historizedMode is false.
	 */
	private UserMessageRef getErrorMessage(boolean historizedMode)
	{
		UserMessageRef errorMessage=null;
		if(historizedMode)
		{
			errorMessage = DMAErrorMessages.get_Dma_HistorizedMode_String_Unlimited();
			if(ReplicationBean.controlFlag == 0) return errorMessage;
		}
		errorMessage = DMAErrorMessages.get_Dma_RelationalMode_String_Unlimited();
	    return errorMessage;
	}
	
	/**
	 * Chooses the message the same way as getErrorMessage, with the element's path from the root
	 * table embedded in it.
	 */
	private UserMessageRef getErrorMessageOnTableUsingIncludedType(DmpElement rooTable,DataModelElement element,boolean historizedMode)
	{
		String pathFromContainer = element.getPathFromContainer(rooTable);
		UserMessageRef errorMessage=null;
		if(historizedMode)
		{
			errorMessage = DMAErrorMessages.get_Dma_HistorizedMode_String_Unlimited_IncludedElement(pathFromContainer);
			if(ReplicationBean.controlFlag == 0) return errorMessage;
		}
		errorMessage = DMAErrorMessages.get_Dma_RelationalMode_String_Unlimited_IncludedElement(pathFromContainer);
	    return errorMessage;
	}

	@Override
	public void setup(ConstraintContextOnTable sc) 
	{
		// Registers the table-properties, length and maxLength nodes as insert, delete and modify
		// dependencies, so edits to them feed into this table-level check.
		sc.addDependencyToInsertDeleteAndModify(sc.getSchemaNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable));
		sc.addDependencyToInsertDeleteAndModify(sc.getSchemaNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength));
		sc.addDependencyToInsertDeleteAndModify(sc.getSchemaNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength));
		
	}

	@Override
	public String toUserDocumentation(Locale arg0, ValueContext arg1)
			throws InvalidSchemaException {
		return null;
	}

}
