package com.valbenia.ui.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valbenia.ui.UIFormLabelSpec;

import org.junit.jupiter.api.Test;

/**
 * What a row of a form shows, as a bean editor or a form pane sets it up: an icon or an icon
 * image, never both, and a label that hiding drops.
 */
class UIFormRowImplTest
{
	@Test
	void anIconDropsTheIconImageAndHidingTheIconDropsBoth()
	{
		final UIFormRowImpl row = new UIFormRowImpl();
		// A new row has no icon choice yet, neither shown nor hidden.
		assertTrue(row.isIconDisplayUndefined());
		row.setIconURL("help.png");
		// Setting an icon URL shows the icon.
		assertTrue(row.isIconDisplayed());
		assertEquals("help.png", row.getIconURL());
		// Setting an icon, even null, drops the icon image, so the row never holds both.
		row.setIcon(null);
		assertNull(row.getIconURL());
		row.setIconURL("help.png");
		// Hiding the icon drops the URL, and the choice is then defined.
		row.setIconDisplayed(false);
		assertFalse(row.isIconDisplayed());
		assertFalse(row.isIconDisplayUndefined());
		assertNull(row.getIconURL());
	}

	@Test
	void hidingTheLabelDropsItAndSettingALabelShowsItAgain()
	{
		final UIFormRowImpl row = new UIFormRowImpl();
		assertTrue(row.isLabelDisplayed());
		final UIFormLabelSpec label = new UIFormLabelSpec("Name");
		row.setLabel(label);
		// Hiding the label drops it; setting one again shows it, the same object.
		row.setLabelDisplayed(false);
		assertFalse(row.isLabelDisplayed());
		assertNull(row.getLabel());
		row.setLabel(label);
		assertTrue(row.isLabelDisplayed());
		assertSame(label, row.getLabel());
	}
}
