package com.valbenia.workflow.impl.definition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The deadline of a user task, whose reminders are sent at the frequency it sets.
 */
class WfbThresholdTest
{
	@Test
	void remindersAreDailyUnlessAFrequencyIsSet()
	{
		final WfbThreshold threshold = new WfbThreshold();
		// Without a frequency set, reminders are sent every one, that is daily.
		assertEquals(1, threshold.getNotificationFrequencyOrDefault());
		// A set frequency replaces the default.
		threshold.setNotificationFrequency(3);
		assertEquals(3, threshold.getNotificationFrequencyOrDefault());
	}
}
