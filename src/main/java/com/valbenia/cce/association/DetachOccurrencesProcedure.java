/*
 * Breaks the link between each given occurrence and its source by writing null into the
 * field-to-source node named by the inverse reference. Each occurrence is one modification through
 * the procedure context. Each occurrence is checked for occulting just before its own write, so on
 * an error the occurrences earlier in the array have already been modified in the context.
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
 * Detaches occurrences by clearing their field to source.
 */

final class DetachOccurrencesProcedure
	implements Procedure
{
	/**
	 * Records to detach, processed in array order.
	 */
	private final CfOccurrence[] occurrences;

	private final SncAssociationTableRefInverse refInverse;
	private final DisplayPolicy displayPolicy;

	public DetachOccurrencesProcedure(
		CfOccurrence[] occurrences,
		SncAssociationTableRefInverse refInverse,
		DisplayPolicy displayPolicy)
	{
		this.occurrences = occurrences;
		this.refInverse = refInverse;
		this.displayPolicy=displayPolicy;
	}

	@Override
	public final void execute(ProcedureContext context) throws Exception
	{
		// When true, only the first occurrence is detached.
		boolean doArchiving = SncAssociationAbstractImpl.useContainerTable;
		// Every occurrence uses the same field path, so it is resolved once.
		TNode attach = this.refInverse.getFieldToSourceNode();
		for (int i = 0; i < this.occurrences.length; i++)
		{
			CfOccurrence occ = this.occurrences[i];
			try{
				// An occulting record raises a user-facing error naming that record.
				if(occ.getOccurrenceDefinitionMode().isOcculting())
					throw new UowErrorWithUserMessage(CompilationMessages.get_Association_Error_Detach_SourceRecordIsOcculted(Severity.ERROR, this.displayPolicy.getAdaptationLabelOrName(occ)));
			}catch(Exception e){
				throw e;
			}
			CfContentHolderForUpdate modifier = new CfContentHolderForUpdate(occ, (SessionImpl) context.getSession()); 
			// Null clears the reference; the holder only stages the value until doModifyContent
			// applies it.
			modifier.setValue(null, attach.getPathInAdaptation());
			// Write changes.
			context.doModifyContent(occ, modifier);
			if (doArchiving)
			{
				break;
			}
		}
	}
}
