/*
 * Links each given occurrence to the target record by writing the target's formatted primary key
 * into the field-to-source node that the inverse reference names. Each occurrence becomes one
 * modification through the procedure context. The occulting check runs on each occurrence just
 * before its own write, so when it fails, the occurrences earlier in the array have already been
 * passed to doModifyContent.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

/**
 * Attaches occurrences by writing the primary key of the given record
 * into their field to source.
 */

final class AttachOccurrencesProcedure
implements Procedure
{
	/**
	 * Records to attach, processed in array order.
	 */
	private final CfOccurrence[] occurrences;

	/**
	 * Record whose primary key is the value written into every occurrence; it is also named in the
	 * error message.
	 */
	private final CfOccurrence targetOccurrence;

	private final SncAssociationTableRefInverse refInverse;
	private final DisplayPolicy displayPolicy;

	public AttachOccurrencesProcedure(
		CfOccurrence[] occurrences,
		CfOccurrence targetOccurrence,
		SncAssociationTableRefInverse refInverse,
		DisplayPolicy displayPolicy)
	{
		this.occurrences = occurrences;
		this.targetOccurrence = targetOccurrence;
		this.refInverse = refInverse;
		this.displayPolicy=displayPolicy;
	}

	@Override
	public final void execute(ProcedureContext context) throws Exception
	{
		// Read once per execute; when true, the loop stops after the first occurrence, so at most
		// one record is modified.
		boolean doArchiving = SncAssociationAbstractImpl.useContainerTable;
		// Resolved once outside the loop because every occurrence gets the same field path.
		TNode attach = this.refInverse.getFieldToSourceNode();
		for (int i = 0; i < this.occurrences.length; i++)
		{
			CfOccurrence occ = this.occurrences[i];
			try{
				// An occulting record is refused with a user-facing error that names both that
				// record and the target.
				if(occ.getOccurrenceDefinitionMode().isOcculting())
					throw new UowErrorWithUserMessage(CompilationMessages.get_Association_Error_Attach_SourceRecordIsOcculted(Severity.ERROR, this.displayPolicy.getAdaptationLabelOrName(occ), this.displayPolicy.getAdaptationLabelOrName(targetOccurrence)));
			}catch(Exception e){
				throw e;
			}
			
			// The holder only stages the value set next; doModifyContent is what applies it to the
			// occurrence.
			CfContentHolderForUpdate modifier = new CfContentHolderForUpdate(occ, (SessionImpl) context.getSession());

			modifier.setValue(this.targetOccurrence.getPrimaryKey().format(), attach.getPathInAdaptation());
			context.doModifyContent(occ, modifier);
			if (doArchiving)
			{
				break;
			}
		}
	}
}
