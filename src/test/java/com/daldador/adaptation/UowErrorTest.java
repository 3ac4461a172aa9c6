package com.daldador.adaptation;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Which errors of a unit of work are logged: those with a cause, and persistence errors always. */
class UowErrorTest
{
	@Test
	void onlyErrorsWithACauseOrOfPersistenceAreLogged()
	{
		// A conflict with no cause is not logged; a persistence error always is. With a cause the
		// error itself is returned.
		assertNull(new UowErrorConcurrencyConflict("changed meanwhile").getErrorToLog(null));
		UowError persistence = new UowPersistenceError("insert failed");
		assertSame(persistence, persistence.getErrorToLog(null));
		UowError withCause = new UowErrorConcurrencyConflict("changed meanwhile");
		withCause.initCause(new IOException("disk"));
		assertSame(withCause, withCause.getErrorToLog(null));
	}
}
