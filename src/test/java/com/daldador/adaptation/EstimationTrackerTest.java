/*
 * Checks that the estimated cost of reading rows is the row count itself until a page is tracked,
 * and afterwards scales with the milliseconds per row that tracked pages took.
 */
package com.daldador.adaptation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The cost of reading rows of a table, estimated from the time the pages read so far took. */
class EstimationTrackerTest
{
	@Test
	void costIsTheRowCountUntilAPageIsReadThenTheTimePerRowRead()
	{
		EstimationTracker tracker = new EstimationTracker();
		assertEquals(50, tracker.estimateCost(50));
		// Backdating the start by 1000 ms over a page of 4 rows gives about 250 ms a row, so 8
		// rows cost at least 2000; the upper bound leaves room for a slow run.
		tracker.track(System.currentTimeMillis() - 1000, new PageData(new CfOccurrence[4], 0, false, true));
		long cost = tracker.estimateCost(8);
		assertTrue(cost >= 2000 && cost < 4000, String.valueOf(cost));
	}

	@Test
	void anEmptyPageCountsAsOneRow()
	{
		EstimationTracker tracker = new EstimationTracker();
		// With zero rows the page is counted as one row, so the 1000 ms give 1000 ms a row and no
		// division by zero occurs.
		tracker.track(System.currentTimeMillis() - 1000, new PageData(new CfOccurrence[0], 0, false, false));
		long cost = tracker.estimateCost(1);
		assertTrue(cost >= 1000 && cost < 2000, String.valueOf(cost));
	}
}
