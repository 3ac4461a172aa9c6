/*
 * Deletes the element of the current adaptation together with its descendants, depth first, so
 * each child is deleted before its parent. Children are visited only for elements that do not use
 * a named complex type. Every deletion goes through DeleteElementProcedure with the shared
 * ProcedureContext, which sets privileges and history for each one.
 */
package com.valbenia.dma.procedure;

import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

import java.util.List;

public final class DeleteComplexElementWithChildrenProcedure implements Procedure {

	private DmpElement complexElement;
	
	public DeleteComplexElementWithChildrenProcedure(DmpElement element)
	{
		this.complexElement = element;
	}
	
	@Override
	public void execute(ProcedureContext pCtx) throws Exception {
		deleteElementRecursively(complexElement,pCtx);
	}
	
	/**
	 * The recursion depth equals the depth of the element tree below the starting element.
	 */
	private void deleteElementRecursively(DmpElement element,ProcedureContext pCtx) throws Exception
	{
		if(!element.isUsingComplexNamedType())
		{
			for(DmpElement child : (List<DmpElement>) element.getChildren())
			{
				deleteElementRecursively(child,pCtx);
				if(ReverseSchemaProcedure.breakFlag!=0)
					break;
			}
		}
		new DeleteElementProcedure(element).execute(pCtx);
	}

	public static void executeProcedure(ServiceContext sCtx) throws OperationException
	{
		DmpElement elementToProcess = DmpFactory.newElementForRead(sCtx.getCurrentAdaptation());
		
		ProcedureResult result = sCtx.execute(new DeleteComplexElementWithChildrenProcedure(elementToProcess));
		if(result.hasFailed())
			throw OperationException.createError(result.getException());
	}
	
}
