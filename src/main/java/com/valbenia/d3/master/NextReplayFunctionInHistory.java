/*
 * Value function for history records that registers with the federation threads notificator at
 * setup and keeps the last next-replay date it was pushed. It reports that date only for records
 * whose stored status is the federation mode's wait status; every other record gets null.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusDetailedLibrary;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

import java.util.Date;

public final class NextReplayFunctionInHistory implements ValueFunction, ReplayDateUpdater
{
	private Date nextReplayDate;

	@Override
	public void setup(final ValueFunctionContext context) {
		FederationThreadsNotificator.getInstance().addReplayListener(this);
	}

	public void updateNextReplayDate(final Date nextReplayDate) {
		this.nextReplayDate = nextReplayDate;
	}

	@Override
	public Object getValue(final Adaptation record) {
		// An unparsable or missing status gives null here, and the method returns null for it.
		final DeliveryStatus status = DeliveryStatus.parse(record.getString(MasterPaths._History._Status));
		if (status == null) {
			return null;
		}
		// Compares by identity against the federation mode's wait status, so only records that are
		// waiting for a replay show the date.
		if (DeliveryStatusDetailedLibrary.getStatus(DeliveryModeImpl.FEDERATION_MODE).getWaitStatus() != status) {
			return null;
		}
		if (nextReplayDate == null) {
			return null;
		}
		return nextReplayDate;
	}
}
