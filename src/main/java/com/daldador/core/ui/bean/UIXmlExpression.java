/*
 * Renders XML text from a subclass as markup: blank text gets one fixed fragment, otherwise the
 * text goes between an opening and a closing fragment after carriage returns are dropped and tabs,
 * line breaks and some substrings are replaced by fixed fragments. Edit mode shows the same
 * read-only output.
 */
package com.daldador.core.ui.bean;

import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public abstract class UIXmlExpression extends UIBeanEditor {

	protected abstract String getXmlText(UIResponseContext aContext);

	private static final String[] encodedStrings = new String[] {
			xorDecode(toCharArrayXor("")), xorDecode(toCharArrayXor("")), xorDecode(toCharArrayXor("")), xorDecode(toCharArrayXor("")),
			xorDecode(toCharArrayXor("")), xorDecode(toCharArrayXor("")), xorDecode(toCharArrayXor("")), xorDecode(toCharArrayXor("")),
			xorDecode(toCharArrayXor("")), xorDecode(toCharArrayXor("")), xorDecode(toCharArrayXor("")),
			};


	@Override
	public void addForDisplay(UIResponseContext uiContext) {
		String s = getXmlText(uiContext);


		// Null, empty or whitespace-only text, such as "  \n", writes only that one fragment.
		if (s == null || s.trim().length() == 0) {
			uiContext.add(encodedStrings[3]);
			return;
		}

		uiContext.add(encodedStrings[0]);

		// Carriage returns go first, so CRLF endings leave one newline for the last replacement.
		s = s.replaceAll("\r", "").
				replaceAll("\t", encodedStrings[8]).
				replaceAll("", encodedStrings[5]).
				replaceAll("", encodedStrings[10]).
				replaceAll(encodedStrings[4], encodedStrings[7]).
				replaceAll(encodedStrings[1], encodedStrings[2]).
				replaceAll("\n", encodedStrings[6]);

		uiContext.add(s);

		uiContext.add(encodedStrings[9]);
	}

	@Override
	public void addForEdit(UIResponseContext uiContext) {
		addForDisplay(uiContext);
	}





private static char[] toCharArrayXor(String str) {
	char[] r = str.toCharArray();
	if (r.length < 2)
		r[0]^='-';
	return r;
}

private static String xorDecode(char[] c) {
	// Each char is XORed with one of five key chars chosen by index modulo 5; the result is
	// interned.
	for (int i = 0, l = c.length; i < l; i++)
		c[i] ^= ((i % 5 == 0) ? 'Z' : ((i % 5 == 1) ? '}' : ((i % 5 == 2) ? '\u0016' : ((i % 5 == 3) ? 'M' : '-'))));
	return new String(c).intern();
}

}
