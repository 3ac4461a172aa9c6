/*
 * Deletes the given occurrences after first removing their link-table rows to the target record.
 * Detaching runs through LinkTableDetachProcedure on the same context. Only after that is the
 * whole array handed to the mass delete-or-occult action, so the delete step comes after the
 * detach step.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.Arrays;

/**
 * Removes the links to the occurrences, then deletes the occurrences.
 */
final class DeleteLinkOccurrencesProcedure
	implements Procedure
{
	/**
	 * Records to unlink and then delete; the mass delete receives them as one list.
	 */
	private final CfOccurrence[] occurrences;

	private final CfOccurrence targetOccurrence;

	private final SncAssociationLinkTable linkTable;
	private final DisplayPolicy displayPolicy;

	public DeleteLinkOccurrencesProcedure(
		CfOccurrence[] occurrences,
		CfOccurrence targetOccurrence,
		SncAssociationLinkTable linkTable,
		DisplayPolicy displayPolicy)
	{
		this.occurrences = occurrences;
		this.targetOccurrence = targetOccurrence;
		this.linkTable = linkTable;
		this.displayPolicy = displayPolicy;
	}

	/**
	 * @see com.valbenia.service.Procedure#execute(com.valbenia.service.ProcedureContext)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void execute(
		ProcedureContext context)
		throws Exception
	{
		// The detach step must run first and on the same context, before the delete step touches
		// the records.
		new LinkTableDetachProcedure(this.occurrences, this.targetOccurrence, this.linkTable, this.displayPolicy)
			.execute(context);
		((ProcedureContextImpl) context).doMassDeleteOrOccultInUI(Arrays.asList(this.occurrences));
	}
}
