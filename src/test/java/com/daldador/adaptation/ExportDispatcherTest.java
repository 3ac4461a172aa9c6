/*
 * Checks that the shared dispatcher rejects an export with a null specification by throwing
 * IllegalArgumentException.
 */
package com.daldador.adaptation;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** The entry of an export. */
class ExportDispatcherTest
{
	@Test
	void exportWithoutSpecificationIsRefused()
	{
		assertThrows(IllegalArgumentException.class, () -> ExportDispatcher.INSTANCE.execute(null, null));
	}
}
