/*
 * Repoints link table records from a source record to a target record inside a procedure. For each
 * occurrence it finds the link record that joins it to the source, then rewrites that record's
 * source field with the target's key.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfOccurrence;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Moves occurrences from a source record to a target record: their link table records are
 * changed to point at the target record.
 */
final class LinkTableMoveProcedure
	implements Procedure
{
	private final CfOccurrence[] occurrences;

	private final CfOccurrence source;

	private final CfOccurrence target;

	private final SncAssociationLinkTable linkTable;

	public LinkTableMoveProcedure(
		CfOccurrence[] occurrences,
		CfOccurrence source,
		CfOccurrence target,
		SncAssociationLinkTable linkTable)
	{
		this.occurrences = occurrences;
		this.source = source;
		this.target = target;
		this.linkTable = linkTable;
	}

	@Override
	public final void execute(ProcedureContext context) throws Exception
	{
		// The link table is resolved from the source record, where the existing links are found.
		AdaptationTable linkTableHome = this.linkTable.getLinkTable(this.source);
		for (int i = 0; i < this.occurrences.length; i++)
		{
			Adaptation link = SncAssociationProcedureUtils.executeMoveRequest(
				this.source, this.occurrences[i], linkTableHome, this.linkTable);
			// No link record for this occurrence means there is nothing to move; the remaining
			// occurrences are still handled.
			if (link == null)
			{
				continue;
			}
			ValueContextForUpdate valueContext = context.getContext(link.getAdaptationName());
			// Writes the target's formatted primary key into the field that refers to the source
			// record, so the link now joins the occurrence to the target.
			valueContext.setValue(
				this.target.getPrimaryKey().format(),
				this.linkTable.getFieldToSourceNode().getPathInAdaptation());
			context.doModifyContent(link, valueContext);
		}
	}
}
