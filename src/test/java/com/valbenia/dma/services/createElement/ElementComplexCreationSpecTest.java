package com.valbenia.dma.services.createElement;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * What the assistant's element creation asks for a complex element, which decides whether the
 * type it creates gets a name.
 */
class ElementComplexCreationSpecTest
{
	@Test
	void complexElementIsAnonymousUnlessItsTypeIsExistingOrReusable()
	{
		assertTrue(new ElementComplexCreationSpec(false, false, null, null, true, false).isAnonymous());
		// A type name given with the first or the second flag set keeps the element from being
		// anonymous.
		assertFalse(new ElementComplexCreationSpec(true, false, "Address", null, false, false).isAnonymous());
		assertFalse(new ElementComplexCreationSpec(false, true, null, "Address", false, false).isAnonymous());
	}
}
