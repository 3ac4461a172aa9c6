package com.valbenia.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The features of the table of a web component that its request parameter hides.
 */
class WcfTableSettingsTest
{
	@Test
	void hidesOnlyTheFeaturesNamedWithCommasOrSpaces()
	{
		// Commas and spaces both separate the names, and may be mixed in one value.
		final WcfTableSettings settings = WcfTableSettings.parse("create,filters views");
		assertTrue(settings.isHidingCreate());
		assertTrue(settings.isHidingFilters());
		assertTrue(settings.isHidingViews());
		assertFalse(settings.isHidingRefresh());
		// Naming some features does not hide the whole table, and refresh stays shown.
		assertFalse(settings.isHidingAll());
	}
}
