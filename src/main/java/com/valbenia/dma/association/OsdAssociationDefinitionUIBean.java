/*
 * Renders the editor for an association definition. It places a radio group bound to the mode
 * field, then two option rows, one for table-ref-inverse and one for link table, each holding the
 * best-matching widget for its own sub-field, and then a block of client script. The stored mode
 * string decides how each row is marked up. An empty value falls back to table-ref-inverse mode
 * and also emits script that writes a value into the mode node. All markup and script text comes
 * from a static string table that is filled once when the class loads. isValueDefined reports
 * whether the definition holds anything.
 */
package com.valbenia.dma.association;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.AssociationMode;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.ui.NotTerminalValueHandlingNullUIBean;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIJavaScriptWriterHelper;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

public final class OsdAssociationDefinitionUIBean extends NotTerminalValueHandlingNullUIBean
{
	@Override
	public void displayEditor(final boolean isEditing, final UIResponseContext context)
	{
		final ValueContext aValueContext = context.getValueContext();
		// The path is the current node (SELF) plus the last step of the mode field, so one path
		// serves both for reading the stored value and for binding the radio group.
		final Path aPath1 = Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_Mode.getLastStep());
		final SchemaNode aNode = aValueContext.getNode(aPath1);
		// The mode is kept as a string, and a null or empty value means no mode is stored yet.
		final String aModeTablePath = (String) aValueContext.getValue(aNode);
		
		context.add(strings[19]);
		final MdwRadioButtonGroup aRadio1 = new MdwRadioButtonGroup(aPath1);
		// Prevalidation is turned off and a client function runs after each change; in read-only
		// display the group is disabled rather than left out.
		aRadio1.setAjaxPrevalidationEnabled(false);
		aRadio1.setActionOnAfterValueChanged(JsFunctionCall.on(strings[18]));
		aRadio1.setEditorDisabled(!isEditing);
		UIContextBridge.addComponent(aRadio1, context);
		
		AssociationMode aMode = null;
		// When nothing is stored, the mode falls back to table-ref-inverse, so the rows are still
		// compared against a mode; both row methods also accept null, in case parsing yields it.
		if (StringUtils.isNotEmpty(aModeTablePath))
		{
			aMode = AssociationMode.parse(aModeTablePath);
		}
		else
		{
			aMode = AssociationMode.getTableRefInverse();
		}
		// The two rows are written after the radio group and before the closing fragment, in this
		// order.
		displayTableRefInverse(aMode, context);
		displayLinkTable(aMode, context);

		context.add(strings[5]);

		context.addJS(strings[4]);
		context.addJS("");
		context.addJS(strings[12]);
		context.addJS(strings[6]);
		context.addJS(strings[15]);
		context.addJS_cr(strings[7]);
		context.addJS_cr(strings[13]);
		context.addJS(strings[9]);
		context.addJS(strings[3]);
		context.addJS(strings[17]);
		context.addJS(strings[2]);
		context.addJS(strings[10]);
		context.addJS_cr(strings[1]);
		context.addJS_cr(strings[14]);
		context.addJS(strings[16]);
		context.addJS(strings[11]);
		context.addJS("");
		// Only when the stored value was empty, extra script sets the mode node, addressed by its
		// path in the adaptation, so the unset field gets a value on the client.
		if (StringUtils.isEmpty(aModeTablePath))
		{
			context.addJS(strings[0]);
			UIJavaScriptWriterHelper.addJS_setNodeValue(aNode.getPathInAdaptation(), strings[8], context);
		}
	}
	
	/**
	 * The row markup is two fixed fragments, with a third appended whenever the mode is null or
	 * not table-ref-inverse; the row then holds the best-matching widget for the TableRefInverse
	 * field.
	 */
	private void displayTableRefInverse(final AssociationMode mode, final UIResponseContext context)
	{
		String aRowHTML = strings[29] + strings[27];
		if ((mode == null) || (!mode.isTableRefInverse()))
		{
			aRowHTML = aRowHTML + strings[28];
		}
		aRowHTML = aRowHTML + "";
		context.add(strings[26] + aRowHTML + "");
		context.addUIBestMatchingComponent(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse.getLastStep()),
				"");
		context.add(strings[25]);
	}
	
	/**
	 * Same scheme as the table-ref-inverse row, but the extra fragment is added when the mode is
	 * null or not link-table, and the widget is for the LinkTable field.
	 */
	private void displayLinkTable(final AssociationMode mode, final UIResponseContext context)
	{
		String aRowHTML = strings[21] + strings[24];
		if ((mode == null) || (!mode.isLinkTable()))
		{
			aRowHTML = aRowHTML + strings[20];
		}
		aRowHTML = aRowHTML + "";
		context.add(strings[23] + aRowHTML + "");
		context.addUIBestMatchingComponent(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_LinkTable.getLastStep()),
				"");
		context.add(strings[22]);
	}
	
	/**
	 * Returns false for a null value; otherwise the value counts as defined unless the definition
	 * reports itself empty.
	 */
	@Override
	public boolean isValueDefined(final UIResponseContext context)
	{
		final OsdAssociationDefinition aDefinition = (OsdAssociationDefinition) context.getValue();
		if (aDefinition == null)
		{
			return false;
		}
		return !aDefinition.isEmpty();
	}
	
	/**
	 * Gives decodeString a mutable copy of the constant's characters; a one-character constant
	 * also has that character XORed with 0x04 first.
	 */
	private static char[] decodeChars(final String pConstant)
	{
		final char[] data = pConstant.toCharArray();
		if (data.length < 2)
		{
			data[0] ^= 0x04;
		}
		return data;
	}
	
	// XOR each character with a repeating five-value key
	private static String decodeString(final char[] data)
	{
		// The key repeats every five positions, so index 7 gives 7 % 5 = 2 and key 102. The result
		// is interned, so equal strings share one instance.
		for (int i = 0, length = data.length; length > i; ++i)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 61;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 11;
					break;
				default:
					key = 4;
					break;
			}
			data[i] ^= key;
		}
		return new String(data).intern();
	}
	
	private static final String ROW_ID_ASSOCIATION_BY_FK                = decodeString(decodeChars(""));
	
	private static final String ROW_ID_ASSOCIATION_BY_LINK_TABLE        = decodeString(decodeChars(""));
	
	private static final String JS_SWITCH_ASSOCIATION_KIND              = decodeString(decodeChars(""));
	
	/**
	 * Thirty entries, indexes 0 to 29, each filled by the static block below and each read by the
	 * three display methods. Because class initialisation runs before any instance exists, those
	 * methods always see the table filled.
	 */
	private static final String[]           strings                                    = new String[30];
	
	static
	{
		strings[0] = decodeString(decodeChars(""));
		strings[1] = decodeString(decodeChars(""));
		strings[2] = decodeString(decodeChars(""));
		strings[3] = decodeString(decodeChars(""));
		strings[4] = decodeString(decodeChars(""));
		strings[5] = decodeString(decodeChars(""));
		strings[6] = decodeString(decodeChars(""));
		strings[7] = decodeString(decodeChars(""));
		strings[8] = decodeString(decodeChars(""));
		strings[9] = decodeString(decodeChars(""));
		strings[10] = decodeString(decodeChars(""));
		strings[11] = decodeString(decodeChars(""));
		strings[12] = decodeString(decodeChars(""));
		strings[13] = decodeString(decodeChars(""));
		strings[14] = decodeString(decodeChars(""));
		strings[15] = decodeString(decodeChars(""));
		strings[16] = decodeString(decodeChars(""));
		strings[17] = decodeString(decodeChars(""));
		strings[18] = decodeString(decodeChars(""));
		strings[19] = decodeString(decodeChars(""));
		strings[20] = decodeString(decodeChars(""));
		strings[21] = decodeString(decodeChars(""));
		strings[22] = decodeString(decodeChars(""));
		strings[23] = decodeString(decodeChars(""));
		strings[24] = decodeString(decodeChars(""));
		strings[25] = decodeString(decodeChars(""));
		strings[26] = decodeString(decodeChars(""));
		strings[27] = decodeString(decodeChars(""));
		strings[28] = decodeString(decodeChars(""));
		strings[29] = decodeString(decodeChars(""));
	}
}
