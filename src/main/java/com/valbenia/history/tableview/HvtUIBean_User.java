/*
 * Renders the user column of a history record: the stored value from displayNodeValue goes through
 * displayUserName before display. Form display places it between two fixed fragments after the
 * empty-value text; table display applies the technical color when one is returned.
 */
package com.valbenia.history.tableview;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.ui.UIResponseContext;

public final class HvtUIBean_User extends HistoryViewBaseEditor
{
	@Override      
	public void addForDisplay(UIResponseContext context)
	{     
		String cdmUserName = displayNodeValue(context, (TNode)context.getNode());
		addEmptyValueText(context);

		// The raw stored name is converted for display after the empty-value text has been added,
		// so that text is based on the stored value rather than on the displayed name.
		String localizedValue = displayUserName(context, cdmUserName);         

		context.add(decodedStrings[1]);      
		context.add(localizedValue);     
		context.add(decodedStrings[0]);
	}

	@Override
	public void addForDisplayInTable(UIResponseContext context) 
	{ 
		TNode node = (TNode)context.getNode();
		String backgroundColor = getTechnicalColor(context);

		if(backgroundColor != null)
		{
			context.getTableCellStyleHandler().setBackgroundColor(backgroundColor);
		}

		// Same conversion as in form display, with no surrounding fragments.
		String localizedValue = displayUserName(context, displayNodeValue(context, node));
		context.add(localizedValue);
	}     

	private static char[] decodeChars(String value)
	{
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 0x5C);
		}
		return chars;
	}

	// Decodes an entry of the obfuscated string table
	private static String decodeString(char[] chars)
	{
		int charCount = chars.length;
		for (int i = 0; charCount > i; i++)
		{
			char current = chars[i]; chars[i] = (char)(current ^ K1[(i % K1.length)]);
		}
		return new String(chars).intern();
	}  

	private static final int[] K1 = { 94, 7, 13, 24, 92 };

	/**
	 * Computed once at class load; entry 1 opens and entry 0 closes the name in addForDisplay.
	 */
	private static final String[] decodedStrings = { decodeString(decodeChars("")), 
			decodeString(decodeChars("")) };
}
