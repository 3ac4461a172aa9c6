/*
 * Displays a type's namespace URI. When the namespace equals one of four known URIs held in the
 * decoded entries, a paired fixed label is shown instead; a null or unrecognized namespace falls
 * back to the default display widget. Editing always uses the default editor, and the table modes
 * reuse the plain display and edit paths. The entries are built once at class load by two private
 * decoding steps.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.net.URI;

/**
 * 
 * Manages the display of type name space
 * 
 */
public final class TypeNamespaceEditor extends UIBeanEditor
{
	/**
	 * Eight entries: indexes 0, 3, 4 and 5 are parsed as URIs and compared, and each match shows a
	 * label, with 3 showing 2, 0 showing 1, 5 showing 7 and 4 showing 6.
	 */
	private static final String[]	encodedStrings	= {decodeString(decodeChars("")),
													decodeString(decodeChars("")), decodeString(decodeChars("")),
													decodeString(decodeChars("")), decodeString(decodeChars("")),
													decodeString(decodeChars("")), decodeString(decodeChars("")),
													decodeString(decodeChars(""))														};

	@Override
	public void addForDisplay(UIResponseContext context)
	{
		// The namespace is read through DmpFactory from the context's current value.
		URI namespace = DmpFactory.newTypeForRead(context.getValueContext()).getNamespace();

		// Null is checked first because equals is called on the namespace in the branches below;
		// each branch parses its entry with URI.create, which throws IllegalArgumentException on
		// invalid syntax.
		if(namespace == null){
			
			context.addUIBestMatchingDisplay(Path.SELF, "");

		}else if (namespace.equals(URI.create(encodedStrings[3]))) {
			context.add(encodedStrings[2]);
		} else if (namespace.equals(URI.create(encodedStrings[0]))) {
			context.add(encodedStrings[1]);
		} else if (namespace.equals(URI.create(encodedStrings[5]))) {
			context.add(encodedStrings[7]);
		} else if (namespace.equals(URI.create(encodedStrings[4]))) {
			context.add(encodedStrings[6]);
		}else{
			// Namespaces other than the four known ones keep the default display.
			context.addUIBestMatchingDisplay(Path.SELF, "");
		}
	}

	@Override
	public void addForEdit(UIResponseContext context)
	{
		context.addUIBestMatchingEditor(Path.SELF, "");
	}

	@Override
	public void addForDisplayInTable(UIResponseContext context)
	{
		addForDisplay(context);
	}

	@Override
	public void addForEditInTable(UIResponseContext context)
	{
		addForEdit(context);
	}
	// First decoding step: flips a single character
	private static char[] decodeChars(String defaultValue) {
		char[] localChars = defaultValue.toCharArray();
		// Only a one-character input has its character XORed with a fixed mask; longer input is
		// returned unchanged.
		if (localChars.length < 2) localChars[0]^=0x75;
		return localChars;
		}
		// Second decoding step: XOR with a rotating key
		private static String decodeString(char[] chars) {
		// Each character is XORed in place with one of five keys chosen by position modulo 5, so
		// the key sequence repeats every five characters.
		for (int i = 0, j = chars.length; i < j; i++) {
		int k = 0;
		switch (i % 5) {
		  case 0:
		    k = '7';
		    break;
		  case 1:
		    k = '\r';
		    break;
		  case 2:
		    k = '9';
		    break;
		  case 3:
		    k = '\037';
		    break;
		  default:
		    k = 'u';
		    break;
		};
		chars[i] = (char)(chars[i] ^ k);
		}
		// The result is interned, so equal decoded entries share one instance.
		return new String(chars).intern();
		}
}
