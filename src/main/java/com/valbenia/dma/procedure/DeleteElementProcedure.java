/*
 * Deletes one element record from the data model table and closes the gap in its siblings'
 * ordering. deleteElement reads the table, container id and order first and reuses them after the
 * record is gone. It deletes an anonymous internal type of a complex element and removes a primary
 * key path from the table container. It then deletes the record, and reorderNodes renumbers the
 * remaining siblings. executeProcedure reads the element from the service context's current
 * adaptation.
 */
package com.valbenia.dma.procedure;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ValueContextForUpdate;

public final class DeleteElementProcedure implements Procedure {
	// Flag read by the control flow of the deletion; the default value selects the normal flow.
	public static int controlFlag;


	private DmpElement elementToDelete;
	
	public DeleteElementProcedure(DmpElement element)
	{
		this.elementToDelete = element;
	}
	
	@Override
	public void execute(ProcedureContext pCtx) throws Exception {
		pCtx.setAllPrivileges(true);
		pCtx.setHistoryActivation(true);
		
		deleteElement(pCtx);
		
	}
	
	private void deleteElement(ProcedureContext pCtx) throws OperationException, Exception
	{
		// Captured before the record is deleted and reused for renumbering afterwards.
		AdaptationTable dataModelTable = elementToDelete.getRecord().getContainerTable();
		String containerId = elementToDelete.getContainerId();
		int order = elementToDelete.getOrder();

		if(elementToDelete.isComplex())
		{
			DataModelType type = elementToDelete.getType();
			// Only an internal type that is not a named type is deleted along with the element;
			// named types are left in place.
			if(type!=null && !type.isNamedType())
			{
				if(type.isInternal())
				{
					((DmpType)type).mdpAdapter().doDelete(pCtx);
				}
			}
			// Complex elements are deleted and renumbered here, so the primary key step below
			// applies to non-complex elements.
			if(ReverseSchemaProcedure.breakFlag==0)
			{
				elementToDelete.mdpAdapter().doDelete(pCtx);
				reorderNodes(pCtx, dataModelTable, containerId, order);
				return;
			}
		}	
		
		DmpEntity tableContainer = elementToDelete.getTableContainer();
		if(tableContainer!=null)
		{
			// Removes the element's path from the container's key list (isPkCreation false),
			// leaving minOccurs untouched.
			if(elementToDelete.isPrimaryKey())
			{
				DefinePrimayKeyProcedure updtTablePkProcedure = new DefinePrimayKeyProcedure(elementToDelete, tableContainer, false, false);
				updtTablePkProcedure.execute(pCtx);
			}
		}
		
		elementToDelete.mdpAdapter().doDelete(pCtx);
		reorderNodes(pCtx, dataModelTable, containerId, order);
	}
	
	/**
	 * Selects the records in the same container whose order is at least the deleted order, sorted
	 * ascending, and gives them consecutive orders starting at the deleted one; with siblings 0,
	 * 1, 2, 3 and order 1 deleted, 2 and 3 become 1 and 2.
	 */
	private void reorderNodes(ProcedureContext pCtx,AdaptationTable dataModelTable, String containerId, int order) throws OperationException
	{
		ValueContextForUpdate vcFup;
		XPathAtomicPredicate filterOnSheet = XPathPredicateFactory.createEqual((TNode)dataModelTable.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._Container),containerId);
		XPathAtomicPredicate filterOnOrder = XPathPredicateFactory.createGreaterOrEqual(new Integer(order),(TNode)dataModelTable.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._Order));
		
		Request aRequest = dataModelTable.createRequest();
		aRequest.setSpecificFilter(XPathPredicateFactory.createAnd(filterOnSheet, filterOnOrder));
		
		RequestSortCriteria rsc = new RequestSortCriteria();
		rsc.add(MetaModel_All._Root_NodeRef._Order,true);
		aRequest.setSortCriteria(rsc);
		
		RequestResult rRes = aRequest.execute();
		// An empty result means the deleted element was the last in its container, so there is
		// nothing to renumber.
		if(rRes.isEmpty())
			return;
		
		// Counts processed records, so the n-th record found, counting from zero, gets order + n.
		int index = 0;
		try {
			Adaptation rec;
			while((rec = rRes.nextAdaptation())!=null)
			{
				vcFup = pCtx.getContext(rec.getAdaptationName());
				vcFup.setValue(new Integer(order +index++), MetaModel_All._Root_NodeRef._Order);
				pCtx.doModifyContent(rec, vcFup);
				if(ReverseSchemaProcedure.breakFlag!=0)
					break;
			}
			
		} finally {
			// The result is closed in finally even when an update throws.
			rRes.close();
		}		
	}

	public static void executeProcedure(ServiceContext sCtx) throws OperationException
	{
		DmpElement elementToDelete = DmpFactory.newElementForRead(sCtx.getCurrentAdaptation());
		
		ProcedureResult result = sCtx.execute(new DeleteElementProcedure(elementToDelete));
		if(result.hasFailed())
			throw OperationException.createError(result.getException());
	}
	
}
