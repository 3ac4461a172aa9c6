/*
 * Adds an element's path to, or removes it from, the primary key list in its table container's
 * table properties. When a key is added, the element's minOccurs can also be raised to "1". The
 * constructor resolves the container: an element without table properties is replaced by its type.
 * execute edits a copy of the table properties and commits it, then updates the element if asked.
 * executeProcedure finds the container from the element itself and does nothing when there is
 * none.
 */
package com.valbenia.dma.procedure;

import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

import java.util.ArrayList;
import java.util.List;

public final class DefinePrimayKeyProcedure implements Procedure {

	/**
	 * Computed from the container passed to the public constructor, before any substitution by its
	 * type, so the path stays relative to that entity.
	 */
	private final String pathFromTable;
	private boolean isPkCreation=true;
	private final DmpElement pkElement;
	private final DmpEntity tableContainer;
	private boolean updateMinOccur = false;
	
	private DefinePrimayKeyProcedure(boolean isPkCreation, boolean updateMinOccur, String pathFromTable, DmpElement element, DmpEntity tableContainer)
	{
		this.isPkCreation = isPkCreation;
		this.updateMinOccur = updateMinOccur;
		this.pkElement = element;
		this.pathFromTable = pathFromTable;
		if(tableContainer.getTableProperties()!=null)
		{
			this.tableContainer = tableContainer;
		}
		else
		{
			if(tableContainer.isElement())
			{
				this.tableContainer = (DmpEntity) tableContainer.toElement().getType();
			}
			else
			{
				this.tableContainer = tableContainer;
			}
		}
	}
	
	public DefinePrimayKeyProcedure(DmpElement element, DmpEntity tableContainer, boolean isPkCreation, boolean updateMinOccur)
	{
		this(isPkCreation, updateMinOccur, element.getPathFromContainer(tableContainer), element, tableContainer);
	}
	
	@Override
	public void execute(ProcedureContext pCtx) throws Exception{
		
		pCtx.setAllPrivileges(true);
		pCtx.setHistoryActivation(true);
		
		tableContainer.switchToUpdateMode(pCtx.getSession());
		
		TableBean oldProperties = tableContainer.getTableProperties();
		if(oldProperties==null)
			oldProperties = new TableBean();
		// Edits a copy so the container's current properties object is not changed before
		// setTableProperties; missing properties start from an empty TableBean.
		TableBean newProperties = oldProperties.copy();
		
		List<String>pk = newProperties.getPrimaryKeys();
		if(pk==null)
		{
			// A removal on a table with no key list ends without any change; a creation starts a
			// new list.
			if(!isPkCreation)
				return;
			pk = new ArrayList<String>();
		}
		
		if(isPkCreation)
		{
			// Paths are not checked for duplicates, so adding one already present lists it twice;
			// List.remove(Object) removes only the first occurrence.
			pk.add(pathFromTable);
			if(ReverseSchemaProcedure.breakFlag!=0)
				pk.remove(pathFromTable);
		}
		else
		{
			pk.remove(pathFromTable);
		}
		
		newProperties.setPrimaryKeys(pk);
		
		tableContainer.setTableProperties(newProperties);
		tableContainer.commitUpdates(pCtx);
		
		// The minOccurs facet is copied or created, set to "1", and committed in a separate update
		// after the table change.
		if(isPkCreation && updateMinOccur)
		{
			pkElement.switchToUpdateMode(pCtx.getSession());
			FacetBean minOccurs = pkElement.getMinOccurs();
			FacetBean newMinOccurs = null;
			if(minOccurs==null)
				newMinOccurs = new FacetBean();
			else
				newMinOccurs = minOccurs.copyFacet();
			
			newMinOccurs.setValue("1");
			pkElement.setMinOccurs(newMinOccurs);
			pkElement.commitUpdates(pCtx);
		}
		
	}

	public static void executeProcedure(ServiceContext sCtx,DmpElement element,boolean isPkCreation, boolean updateMinOccur) throws OperationException {
		
		// Elements with no table container return without running anything; failures are rethrown
		// with the primary-key error message.
		DmpEntity tableContainer = element.getTableContainer();
		if(tableContainer==null)
			return;
		DefinePrimayKeyProcedure procedure = new DefinePrimayKeyProcedure(element, tableContainer, isPkCreation, updateMinOccur);
		
		ProcedureResult result = sCtx.execute(procedure);
		if(result.hasFailed())
			throw OperationException.createError(DMAErrorMessages.get_Dma_UpdatePrimaryKeyProperties_Failed(), result.getException());
		
	}
	
}
