/*
 * Checks which background colours UITableCellStyleHandler accepts: three or six hexadecimal
 * digits, with or without a leading '#', stored with the '#'. A refused colour returns false and
 * leaves the earlier value, and a background image alone also makes the style non-empty.
 */
package com.valbenia.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The background of a table cell that a column's renderer sets, as the history view colours its
 * cells: a colour in hexadecimal, with or without '#', of three or six digits.
 */
class UITableCellStyleHandlerTest
{
	@Test
	void aHexadecimalColourWithOrWithoutTheHashIsKept()
	{
		final UITableCellStyleHandler style = new UITableCellStyleHandler();
		assertTrue(style.isEmpty());
		assertTrue(style.setBackgroundColor("#FFE0E0"));
		assertEquals("#FFE0E0", style.getBackgroundColor());
		assertFalse(style.isEmpty());
		assertTrue(style.setBackgroundColor("abc"));
		// abc has no '#', so the stored value gains one, #abc, and the digits keep their case.
		assertEquals("#abc", style.getBackgroundColor());
		assertTrue(style.setBackgroundColor("#0f0"));
		assertEquals("#0f0", style.getBackgroundColor());
		assertTrue(style.setBackgroundColor("00ff00"));
		assertEquals("#00ff00", style.getBackgroundColor());
	}

	@Test
	void aColourOfAnotherLengthOrNotHexadecimalIsRefusedAndLeavesTheCell()
	{
		final UITableCellStyleHandler style = new UITableCellStyleHandler();
		assertFalse(style.setBackgroundColor("red"));
		// Five digits, non-hexadecimal letters, a colour name and the empty string are all
		// refused.
		assertFalse(style.setBackgroundColor("#12345"));
		assertFalse(style.setBackgroundColor("#GGHHII"));
		assertFalse(style.setBackgroundColor(""));
		assertNull(style.getBackgroundColor());
		assertTrue(style.isEmpty());

		style.setBackgroundColor("#123456");
		// A refused value after an accepted one leaves #123456 in place.
		assertFalse(style.setBackgroundColor("#zzz"));
		assertEquals("#123456", style.getBackgroundColor());
	}

	@Test
	void anImageAloneMakesTheStyle()
	{
		final UITableCellStyleHandler style = new UITableCellStyleHandler();
		// No colour is set here, so the image with its REPEAT_X repeat is what makes isEmpty
		// answer false.
		style.setBackgroundImage("stripes.png", UITableCellStyleHandler.BackgroundRepeat.REPEAT_X);
		assertFalse(style.isEmpty());
	}
}
