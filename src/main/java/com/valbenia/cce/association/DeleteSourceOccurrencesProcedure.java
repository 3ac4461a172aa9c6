/*
 * Deletes the given source occurrences in one mass delete-or-occult call, after checking each one.
 * An occurrence equal to the target record, or an occulting one, stops the procedure with a
 * user-facing error. All checks run before the single delete call at the end, so an error means
 * that call is never reached. When the shared flag is true, only the first occurrence is checked,
 * yet the whole array is still passed to the delete call.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.Arrays;

/**
 * Deletes the occurrences after checking that none of them is the given
 * record or an occulting record.
 */
final class DeleteSourceOccurrencesProcedure
	implements Procedure
{
	private final CfOccurrence[] occurrences;

	/**
	 * Record the occurrences hang from; none of them may be this record, and its label goes into
	 * both error messages.
	 */
	private final CfOccurrence targetOccurrence;
	private final DisplayPolicy displayPolicy;

	public DeleteSourceOccurrencesProcedure(
		CfOccurrence[] occurrences,
		CfOccurrence targetOccurrence, 
		DisplayPolicy displayPolicy)
	{

		this.targetOccurrence = targetOccurrence;
		this.occurrences = occurrences;
		this.displayPolicy=displayPolicy;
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
		// Read once; when true, the checking loop stops after the first occurrence.
		boolean doArchiving = SncAssociationAbstractImpl.useContainerTable;
		for (int i = 0; i < this.occurrences.length; i++)
		{
			// No record is target !
			CfOccurrence occurrence = this.occurrences[i];
			try{
				// Compares each occurrence with the target record through equalsToAdaptation; a
				// match raises an error that names the target.
				if(occurrence.equalsToAdaptation(this.targetOccurrence))
					throw new UowErrorWithUserMessage(CompilationMessages.get_Association_Error_Delete_SourceRecordIsLink(Severity.ERROR, this.displayPolicy.getAdaptationLabelOrName(this.targetOccurrence)));
			}catch(Exception e){
				throw e;
			}
			// Check occulting records
			try{
				// Occulting records are refused; this message also names the target record, not
				// the occulting one.
				if(occurrence.getOccurrenceDefinitionMode().isOcculting())
					throw new UowErrorWithUserMessage(CompilationMessages.get_Association_Error_Delete_SourceRecordIsOcculted(Severity.ERROR, this.displayPolicy.getAdaptationLabelOrName(this.targetOccurrence)));
			}catch(Exception e){
				throw e;
			}
			if (doArchiving)
			{
				break;
			}
		}
		((ProcedureContextImpl) context).doMassDeleteOrOccultInUI(Arrays.asList(this.occurrences));
	}
}
