/*
 * Checks how two settings of a text box depend on each other. Enabling prevalidation also enables
 * value synchronisation and the form node, and disabling synchronisation also disables
 * prevalidation. Each test builds its own widget from null, so no state passes between tests.
 */
package com.valbenia.ui.form.internal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * How a widget of a form talks to the server as the user types, as a text field sets it up.
 */
class MdwWidgetTest
{
	@Test
	void prevalidationSynchronisesTheValueAndTurningItOffKeepsTheSynchronisation()
	{
		final MdwTextBox widget = new MdwTextBox(null);
		assertFalse(widget.isAjaxValueSynchEnabled());
		widget.setAjaxPrevalidationEnabled(false);
		// Turning prevalidation off on a fresh widget does not select a specific synchronisation
		// mode.
		assertFalse(widget.isSpecificAjaxSynchMode());
		widget.setAjaxPrevalidationEnabled(true);
		assertTrue(widget.isAjaxValueSynchEnabled());
		assertTrue(widget.isJSFormNodeEnabled());
		widget.setAjaxPrevalidationEnabled(false);
		assertFalse(widget.isAjaxPrevalidationEnabled());
		// Synchronisation stays on after prevalidation is turned off.
		assertTrue(widget.isAjaxValueSynchEnabled());
	}

	@Test
	void turningTheSynchronisationOffStopsPrevalidationButKeepsTheFormNode()
	{
		final MdwTextBox widget = new MdwTextBox(null);
		widget.setAjaxPrevalidationEnabled(true);
		widget.setAjaxValueSynchEnabled(true);
		assertTrue(widget.isAjaxPrevalidationEnabled());
		widget.setAjaxValueSynchEnabled(false);
		assertFalse(widget.isAjaxPrevalidationEnabled());
		assertFalse(widget.isAjaxValueSynchEnabled());
		assertTrue(widget.isJSFormNodeEnabled());
	}
}
