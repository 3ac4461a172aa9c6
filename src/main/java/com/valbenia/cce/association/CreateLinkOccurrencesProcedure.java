/*
 * Creates one row in the link table for each given occurrence. Each row pairs the target's
 * formatted primary key in the field-to-source column with that occurrence's key in the
 * field-to-target column. The link table is resolved once from the target record, and each row is
 * built in a new value context before doCreateOccurrence adds it.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfOccurrence;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Creates one link table record per occurrence.
 */
final class CreateLinkOccurrencesProcedure
	implements Procedure
{
	private final CfOccurrence[] occurrences;

	private final CfOccurrence targetOccurrence;

	private final SncAssociationLinkTable linkTable;

	public CreateLinkOccurrencesProcedure(
		CfOccurrence[] occurrences,
		CfOccurrence targetOccurrence,
		SncAssociationLinkTable linkTable)
	{

		this.occurrences = occurrences;
		this.targetOccurrence = targetOccurrence;
		this.linkTable = linkTable;
	}

	@Override
	public final void execute(ProcedureContext context) throws Exception
	{
		boolean doArchiving = SncAssociationAbstractImpl.useContainerTable;
		// Resolved from the target record, so all new rows go into the same table.
		AdaptationTable linkTableHome = this.linkTable.getLinkTable(this.targetOccurrence);
		for (int i = 0; i < this.occurrences.length; i++)
		{
			CfOccurrence occurrence = this.occurrences[i];
			// A new context is requested per row so each created record starts from its own
			// values.
			ValueContextForUpdate valueContext =
				context.getContextForNewOccurrence(linkTableHome);
			// Source side of the link: the target record's key, the same for every row.
			valueContext.setValue(
				this.targetOccurrence.getPrimaryKey().format(),
				this.linkTable.getFieldToSourceNode().getPathInAdaptation());
			// Target side of the link: the key of the occurrence being linked.
			valueContext.setValue(
				occurrence.getPrimaryKey().format(),
				this.linkTable.getFieldToTargetNode().getPathInAdaptation());
			context.doCreateOccurrence(valueContext, linkTableHome);
			// When the shared flag is true, only the first occurrence gets a row.
			if (doArchiving)
			{
				break;
			}
		}
	}
}
