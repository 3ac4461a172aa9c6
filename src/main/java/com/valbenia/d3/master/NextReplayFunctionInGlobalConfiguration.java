package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

import java.util.Date;

/**
 * This class implements a {@link ValueFunction} that returns the date of the
 * next replay, as last notified by the federation threads.
 */
public final class NextReplayFunctionInGlobalConfiguration implements ValueFunction, ReplayDateUpdater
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
		return nextReplayDate;
	}
}
