/*
 * Refuses deletion of history profile records that hold a system profile. Before each delete it
 * binds the record to an HvmMdpHistory for reading, and throws an OperationException carrying the
 * reserved-deletion message when HvmHistoryEngine.isSystemProfile accepts the profile.
 */
package com.valbenia.history.repository;

import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

public class HvmHistoryTableTrigger extends TableTrigger {

	@Override
	public void setup(TriggerSetupContext context) {
		// nothing 
	}

	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext context) throws OperationException {
		HvmMdpHistory mdpHistory = new HvmMdpHistory();
		mdpHistory.mdpAdapter().initForRead(context.getAdaptationOccurrence());
		if (HvmHistoryEngine.isSystemProfile(mdpHistory.getProfile())) {
			throw OperationException.createError(CoreMessages.get_History_Error_Delete_Reserved());
		}
	}
	
}
