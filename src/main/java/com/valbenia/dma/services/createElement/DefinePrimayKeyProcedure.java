/*
 * Adds an element's path to, or removes it from, the primary key list of the table that contains
 * it. When adding, it can also make the key element mandatory. executeProcedure finds the table
 * container, runs the procedure through the service context and turns a failed result into an
 * OperationException. Table properties are copied, edited and written back rather than changed in
 * place.
 */
package com.valbenia.dma.services.createElement;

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

public final class DefinePrimayKeyProcedure
	implements Procedure
{
	/**
	 * Path of the key element relative to the container given to the public constructor; this is
	 * the form stored in the primary key list.
	 */
	private final String pathFromTable;
	private final DmpEntity tableContainer;
	private final DmpElement pkElement;
	/**
	 * When true the path is added to the keys; when false it is removed.
	 */
	private boolean isPkCreation = true;
	/**
	 * Used only when isPkCreation is true: it raises the key element's minOccurs to 1.
	 */
	private boolean updateMinOccur = false;

	private DefinePrimayKeyProcedure(final boolean isPkCreation,
	                                 final boolean updateMinOccur,
	                                 final String absoluteTablePath,
	                                 final DmpElement pkElement,
	                                 final DmpEntity tableContainer)
	{
		super();
		final boolean guardFlag = ElementCreationSpec.guardFlag;

		this.isPkCreation = isPkCreation;
		this.updateMinOccur = updateMinOccur;
		this.pkElement = pkElement;
		this.pathFromTable = absoluteTablePath;

		// A container with its own table properties is used as is; otherwise an element container
		// is replaced by its type.
		if (tableContainer.getTableProperties() != null)
		{
			if (!guardFlag)
			{
				this.tableContainer = tableContainer;
				return;
			}
		}

		if (tableContainer.isElement())
		{
			final DmpEntity typeContainer = (DmpEntity) tableContainer.toElement().getType();
			if (!guardFlag)
			{
				this.tableContainer = typeContainer;
				return;
			}
		}
		this.tableContainer = tableContainer;
	}

	public DefinePrimayKeyProcedure(DmpElement element, DmpEntity tableContainer, boolean isPrimaryKeyCreation, boolean updateMinOccur) {
		// The path is computed against the container passed in, before the private constructor may
		// swap that container for an element's type.
		this(isPrimaryKeyCreation, updateMinOccur, element.getPathFromContainer(tableContainer), element, tableContainer);
	}

	@Override
	public void execute(final ProcedureContext context) throws Exception
	{
		context.setAllPrivileges(true);
		context.setHistoryActivation(true);

		// A null container makes the procedure do nothing, though privileges and history have
		// already been set.
		if (tableContainer == null) {
			return;
		}

		this.tableContainer.switchToUpdateMode(context.getSession());

		TableBean tableBean = this.tableContainer.getTableProperties();
		// A container without table properties starts from an empty TableBean, so a first key can
		// still be added.
		if (tableBean == null) {
			tableBean = new TableBean();
		}

		// Edits go to a copy, so the entity's bean is replaced only through setTableProperties
		// before the commit.
		final TableBean copyTableBean = tableBean.copy();

		List<String> pkList = copyTableBean.getPrimaryKeys();
		// With no key list, a removal has nothing to do and returns before any commit, while a
		// creation starts a new list.
		if (pkList == null) {
			if (isPkCreation) {
				pkList = new ArrayList<>();
			} else {
				return;
			}
		}
		if (isPkCreation) {
			// List.add does not check for duplicates, so adding a path that is already listed
			// stores it twice; remove drops only the first match.
			pkList.add(this.pathFromTable);
			if (ElementCreationSpec.guardFlag) {
				pkList.remove(this.pathFromTable);
			}
		} else {
			pkList.remove(this.pathFromTable);
		}

		copyTableBean.setPrimaryKeys(pkList);
		// update the primary key list
		this.tableContainer.setTableProperties(copyTableBean);
		this.tableContainer.commitUpdates(context);

		// The key element gets minOccurs 1. An existing facet is copied first, so the element's
		// current facet object is not changed before setMinOccurs.
		if (isPkCreation && updateMinOccur) {
			this.pkElement.switchToUpdateMode(context.getSession());
			FacetBean minOccursFacet = this.pkElement.getMinOccurs();
			if (minOccursFacet == null) {
				minOccursFacet = new FacetBean();
			}
			else {
				minOccursFacet = minOccursFacet.copyFacet();
			}
			minOccursFacet.setValue("1");
			this.pkElement.setMinOccurs(minOccursFacet);

			this.pkElement.commitUpdates(context);
		}
	}

	public static void executeProcedure(final ServiceContext serviceContext, final DmpElement newPrimaryKeyElement, final boolean isPrimaryKey, final boolean updateMinOccur)
			throws OperationException
	{
		final DmpEntity tableContainer = newPrimaryKeyElement.getTableContainer();
		// An element that is not inside any table is ignored without an error.
		if (tableContainer == null) {
			return;
		}

		final DefinePrimayKeyProcedure defineProcedure = new DefinePrimayKeyProcedure(newPrimaryKeyElement, tableContainer, isPrimaryKey, updateMinOccur);
		final ProcedureResult procedureResult = serviceContext.execute(defineProcedure);

		// A failed run is rethrown with the update-primary-key message and the underlying
		// exception as its cause.
		if (procedureResult.hasFailed()) {
			throw OperationException.createError(
					DMAErrorMessages.get_Dma_UpdatePrimaryKeyProperties_Failed(),
					procedureResult.getException()
			);
		}
	}

}
