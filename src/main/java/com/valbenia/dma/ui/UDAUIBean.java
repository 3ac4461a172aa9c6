/*
 * Renders a UDA field. Display uses the default widget for the current node, while edit adds the
 * default editor plus an Ajax toggle button tied to the page parameter name of that node. When a
 * record is being created, the set-to-null button is disabled first. The toggle's identifier is
 * decoded once at class load.
 */
package com.valbenia.dma.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

/**
 * 
 * Manages the display of UDA
 * 
 */
public final class UDAUIBean extends AbstractUIBeanHandlingInheritance
{
	/**
	 * Decoded once at class load and passed to every toggle button built in addForEdit.
	 */
	private static final String encodedToggleId		= decodeString(decodeChars(""));
	@Override
	public void addForDisplay(UIResponseContext context)
	{
		context.addUIBestMatchingDisplay(Path.SELF, "");
	}

	@Override
	public void addForEdit(UIResponseContext context)
	{
		// When creating a record, disable the set-to-null button
		if(context.isCreatingRecord())
		{
			// Only new records get the set-to-null button disabled; existing records keep the
			// default.
			UIContextBridge.setDisableSetToNullButton(true, context);
		}
		context.addUIBestMatchingEditor(Path.SELF, "");
		
		// The toggle is linked to the form field through the page parameter name derived for
		// Path.SELF, the same node the editor was added for.
		AjaxWizardHelper.displayAjaxToggleButton(context, encodedToggleId, UIContextBridge.getPageIdParameterNameForPath(context, Path.SELF).getName());
	}
	// First decoding step: flips a single character
	private static char[] decodeChars(String defaultValue) {
		char[] localChars = defaultValue.toCharArray();
		// Only a one-character input has its character XORed with a fixed mask; longer input is
		// returned as is.
		if (localChars.length < 2) localChars[0]^=0x33;
		return localChars;
		}
		// Second decoding step: XOR with a rotating key
		private static String decodeString(char[] chars) {
		// Each character is XORed in place with one of five keys picked by position modulo 5, and
		// the result is interned.
		for (int i = 0, j = chars.length; i < j; i++) {
		int k = 0;
		switch (i % 5) {
		  case 0:
		    k = '.';
		    break;
		  case 1:
		    k = '{';
		    break;
		  case 2:
		    k = 'E';
		    break;
		  case 3:
		    k = 'h';
		    break;
		  default:
		    k = '3';
		    break;
		};
		chars[i] = (char)(chars[i] ^ k);
		}
		return new String(chars).intern();
		}
}
