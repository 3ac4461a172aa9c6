/*
 * Renders a type's name in the UI. Full display and edit defer to the best-matching default widget
 * for the current node, while table cells show the namespace name read through DmpFactory for the
 * context's locale. When that name is the marker entry, the cell instead shows a localized
 * unknown-type message wrapped between two other entries. The entries are built once at class load
 * by two private decoding steps.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

/**
 * 
 * Manages the display of type name
 * 
 */
public final class TypeNameEditor extends UIBeanEditor
{
	/**
	 * Three entries built at class load: index 1 is the marker compared with the label, and
	 * indexes 0 and 2 surround the unknown-type message.
	 */
	private static final String[]	encodedStrings	= {decodeString(decodeChars("")),
													decodeString(decodeChars("")), decodeString(decodeChars(""))														};

	@Override
	public void addForDisplay(UIResponseContext context)
	{
		context.addUIBestMatchingDisplay(Path.SELF, "");
	}

	@Override
	public void addForEdit(UIResponseContext context)
	{
		context.addUIBestMatchingEditor(Path.SELF, "");
	}

	@Override
	public void addForDisplayInTable(UIResponseContext context)
	{
		final String label = DmpFactory.newTypeForRead(context.getValueContext()).getNsName(context.getLocale());
		// This is a reference comparison, so it holds only when getNsName returns the very
		// instance interned by decodeString.
		if(label==encodedStrings[1]){
			context.add(encodedStrings[0] + DMAMessages.get_Dma_Nsname_UnknownType().formatMessage(context.getLocale()) +encodedStrings[2]);
		}else{
			context.add(label);
		}
	}

	@Override
	public void addForEditInTable(UIResponseContext context)
	{
		// Table edit mode shows the same read-only label as table display.
		addForDisplayInTable(context);
	}
	// First decoding step: flips a single character
	private static char[] decodeChars(String defaultValue) {
		char[] localChars = defaultValue.toCharArray();
		// Only a one-character input has its character XORed with a fixed mask; longer input
		// passes through unchanged.
		if (localChars.length < 2) localChars[0]^=0x60;
		return localChars;
		}
		// Second decoding step: XOR with a rotating key
		private static String decodeString(char[] chars) {
		// Each character is XORed in place with one of five key characters picked by position
		// modulo 5, so positions 0, 5 and 10 share a key.
		for (int i = 0, j = chars.length; i < j; i++) {
		int k = 0;
		switch (i % 5) {
		  case 0:
		    k = 'x';
		    break;
		  case 1:
		    k = '}';
		    break;
		  case 2:
		    k = 'i';
		    break;
		  case 3:
		    k = '9';
		    break;
		  default:
		    k = '`';
		    break;
		};
		chars[i] = (char)(chars[i] ^ k);
		}
		// Interning lets the result be matched by reference, as addForDisplayInTable does.
		return new String(chars).intern();
		}
}
