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
	public void displayEditor(final boolean paramBoolean, final UIResponseContext paramUIResponseContext)
	{
		final ValueContext aValueContext = paramUIResponseContext.getValueContext();
		final Path aPath1 = Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_Mode.getLastStep());
		final SchemaNode aNode = aValueContext.getNode(aPath1);
		final String aModeTablePath = (String) aValueContext.getValue(aNode);
		
		paramUIResponseContext.add(strings[19]);
		final MdwRadioButtonGroup aRadio1 = new MdwRadioButtonGroup(aPath1);
		aRadio1.setAjaxPrevalidationEnabled(false);
		aRadio1.setActionOnAfterValueChanged(JsFunctionCall.on(strings[18]));
		aRadio1.setEditorDisabled(!paramBoolean);
		UIContextBridge.addComponent(aRadio1, paramUIResponseContext);
		
		AssociationMode aMode = null;
		if (StringUtils.isNotEmpty(aModeTablePath))
		{
			aMode = AssociationMode.parse(aModeTablePath);
		}
		else
		{
			aMode = AssociationMode.getTableRefInverse();
		}
		displayTableRefInverse(aMode, paramUIResponseContext);
		displayLinkTable(aMode, paramUIResponseContext);

		paramUIResponseContext.add(strings[5]);

		paramUIResponseContext.addJS(strings[4]);
		paramUIResponseContext.addJS("");
		paramUIResponseContext.addJS(strings[12]);
		paramUIResponseContext.addJS(strings[6]);
		paramUIResponseContext.addJS(strings[15]);
		paramUIResponseContext.addJS_cr(strings[7]);
		paramUIResponseContext.addJS_cr(strings[13]);
		paramUIResponseContext.addJS(strings[9]);
		paramUIResponseContext.addJS(strings[3]);
		paramUIResponseContext.addJS(strings[17]);
		paramUIResponseContext.addJS(strings[2]);
		paramUIResponseContext.addJS(strings[10]);
		paramUIResponseContext.addJS_cr(strings[1]);
		paramUIResponseContext.addJS_cr(strings[14]);
		paramUIResponseContext.addJS(strings[16]);
		paramUIResponseContext.addJS(strings[11]);
		paramUIResponseContext.addJS("");
		if (StringUtils.isEmpty(aModeTablePath))
		{
			paramUIResponseContext.addJS(strings[0]);
			UIJavaScriptWriterHelper.addJS_setNodeValue(aNode.getPathInAdaptation(), strings[8], paramUIResponseContext);
		}
	}
	
	private void displayTableRefInverse(final AssociationMode paramMode, final UIResponseContext paramUIResponseContext)
	{
		String aRowHTML = strings[29] + strings[27];
		if ((paramMode == null) || (!paramMode.isTableRefInverse()))
		{
			aRowHTML = aRowHTML + strings[28];
		}
		aRowHTML = aRowHTML + "";
		paramUIResponseContext.add(strings[26] + aRowHTML + "");
		paramUIResponseContext.addUIBestMatchingComponent(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse.getLastStep()),
				"");
		paramUIResponseContext.add(strings[25]);
	}
	
	private void displayLinkTable(final AssociationMode paramMode, final UIResponseContext paramUIResponseContext)
	{
		String aRowHTML = strings[21] + strings[24];
		if ((paramMode == null) || (!paramMode.isLinkTable()))
		{
			aRowHTML = aRowHTML + strings[20];
		}
		aRowHTML = aRowHTML + "";
		paramUIResponseContext.add(strings[23] + aRowHTML + "");
		paramUIResponseContext.addUIBestMatchingComponent(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_LinkTable.getLastStep()),
				"");
		paramUIResponseContext.add(strings[22]);
	}
	
	@Override
	public boolean isValueDefined(final UIResponseContext paramUIResponseContext)
	{
		final OsdAssociationDefinition aDefinition = (OsdAssociationDefinition) paramUIResponseContext.getValue();
		if (aDefinition == null)
		{
			return false;
		}
		return !aDefinition.isEmpty();
	}
	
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
