package com.valbenia.eventbroker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The failure of a procedure as the event broker hands it to subscribers: read-only, with its
 * causes.
 */
class EventTest
{
	@Test
	void subscriberReadsTheFailureAndItsCausesDownToTheFirst()
	{
		// The wrapper keeps the chain of causes, so a subscriber walks it with getCause like any
		// throwable.
		final Event.UnmodifiableThrowable failure = new Event.UnmodifiableThrowable(
			new RuntimeException("merge failed", new IllegalStateException("dataspace locked")));
		assertEquals("merge failed", failure.getMessage());
		assertEquals("dataspace locked", failure.getCause().getMessage());
		// The chain ends where the wrapped one ends: null past the first cause.
		assertNull(failure.getCause().getCause());
	}
}
