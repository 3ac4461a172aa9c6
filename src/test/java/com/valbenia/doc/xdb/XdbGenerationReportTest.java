/*
 * Checks that XdbGenerationReport counts warnings and errors apart and that only errors make
 * hasErrors true; null entries are counted as well.
 */
package com.valbenia.doc.xdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The report of a documentation generation, whose errors fail the generation task.
 */
class XdbGenerationReportTest
{
	@Test
	void warningsAloneAreNoErrors()
	{
		final XdbGenerationReport report = new XdbGenerationReport();
		report.appendWarning(null);
		assertTrue(report.hasWarnings());
		assertFalse(report.hasErrors());
		// Two errors after one warning give counts of 2 and 1, so neither kind changes the other's
		// count.
		report.appendError(null);
		report.appendError(null);
		assertTrue(report.hasErrors());
		assertEquals(2, report.getErrorsCount());
		assertEquals(1, report.getWarningsCount());
	}
}
