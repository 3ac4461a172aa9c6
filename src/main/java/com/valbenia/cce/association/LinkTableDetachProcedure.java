package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

/**
 * Detaches occurrences from a record by deleting the link table records between them.
 */
final class LinkTableDetachProcedure
	implements Procedure
{
	private final CfOccurrence[] occurrences;

	private final CfOccurrence currentOccurrence;

	private final SncAssociationLinkTable linkTable;

	public LinkTableDetachProcedure(
		CfOccurrence[] occurrences,
		CfOccurrence currentOccurrence,
		SncAssociationLinkTable linkTable,
		DisplayPolicy displayPolicy)
	{
		this.occurrences = occurrences;
		this.currentOccurrence = currentOccurrence;
		// the records detached are not changed, only the link records: no message names them
		this.linkTable = linkTable;
	}

	@Override
	public final void execute(ProcedureContext context) throws Exception
	{
		// The link table is resolved once from the current occurrence and used for every
		// occurrence.
		AdaptationTable linkTableHome = this.linkTable.getLinkTable(this.currentOccurrence);
		// An empty array deletes nothing.
		for (int i = 0; i < this.occurrences.length; i++)
		{
			// Occurrences for which no link record is returned are skipped.
			Adaptation link = SncAssociationProcedureUtils.executeMoveRequest(
				this.currentOccurrence, this.occurrences[i], linkTableHome, this.linkTable);
			if (link != null)
			{
				// Only the link record is deleted; both linked records stay.
				context.doDelete(link.getAdaptationName(), false);
			}
		}
	}
}
