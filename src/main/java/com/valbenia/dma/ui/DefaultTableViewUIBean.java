/*
 * Edits the default table-view settings for grouped nodes. Edit mode emits a client script, then
 * three form rows: a radio group for the display of groups, a radio group for the default view of
 * groups, and a main-tab-label row holding a text field and a localized editor. The tab-label row
 * applies only when the display of groups equals the TAB_MODE flag; when it does not, an extra
 * script line is emitted after the rows. validateInput enforces the same rule on the server by
 * clearing both tab-label values outside tab mode. It also reports an error when the default view
 * is LINK_MODE but the display mode is something else.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.view.NodeDisplayMode;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

public final class DefaultTableViewUIBean extends UIBeanEditor
{
	private final String DIV_MAIN_TAB_LABEL = decodeString(toCharsForDecode(""));
	
	public DefaultTableViewUIBean()
	{
		super();
	}
	
	@Override
	public void addForDisplay(UIResponseContext aUIResponseContext)
	{
		aUIResponseContext.addUIBestMatchingDisplay(Path.SELF, "");
	}
	
	@Override
	public void addForEdit(UIResponseContext aUIResponseContext)
	{
		// The script is added before any form row. It embeds the TAB_MODE flag and a radio name
		// derived from the web name.
		addJavaScript(aUIResponseContext);
		
		// Display of groups option
		aUIResponseContext.startFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups.getLastStep().toSelfPath());
        final ValidationContext aContext = UIContextBridge.getValidationContext(aUIResponseContext);
        // This group is built directly rather than through addUIRadioButtonGroup, so an
        // after-value-changed JavaScript call can be attached to it.
        MdwRadioButtonGroup aRadioButtonGroup = new MdwRadioButtonGroup(
				aContext.resolveWith(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups.getLastStep().toSelfPath()));
        aRadioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on(decodeString(toCharsForDecode(""))));
		UIContextBridge.addUIRadioButtonGroup(aRadioButtonGroup, aUIResponseContext);
		aUIResponseContext.endFormRow();
		
		// Default view for groups option
		aUIResponseContext.startFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DefaultViewForGroups.getLastStep().toSelfPath());
		aUIResponseContext.addUIRadioButtonGroup(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DefaultViewForGroups.getLastStep().toSelfPath(), "", decodeString(toCharsForDecode("")) );
		aUIResponseContext.endFormRow();
		
        // The result is true only when the display of groups is non-empty and equals the TAB_MODE
        // flag. For example, a null value or the LINK_MODE flag gives false.
        Boolean includeBindingPrefix = !StringUtils.isEmpty((String)aUIResponseContext.getValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups.getLastStep().toSelfPath())) &&
        		NodeDisplayMode.TAB_MODE.getFlagString().equals((String)aUIResponseContext.getValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups.getLastStep().toSelfPath()));
        
        //Label of the tab for the table
        UIContextBridge.startFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_MainTabLabel.getLastStep().toSelfPath(), aUIResponseContext.getWebName()+decodeString(toCharsForDecode("")), aUIResponseContext);
        // The text field and the localized editor share one row, started with an extra identifier
        // built from the web name.
        aUIResponseContext.addUITextInputField(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_MainTabLabel.getLastStep().toSelfPath(), "");
        aUIResponseContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized.getLastStep().toSelfPath(), "");
        aUIResponseContext.endFormRow();
		
        // This script line is emitted only when the tab-label row does not apply, and it is built
        // around the same web name as that row.
        if (!includeBindingPrefix)
            aUIResponseContext.addJS(decodeString(toCharsForDecode("")) + aUIResponseContext.getWebName()+decodeString(toCharsForDecode(""))
                    +decodeString(toCharsForDecode("")));
	}
	
	private void addJavaScript(UIResponseContext aUIResponseContext)
	{
		// The radio name is derived from this field's web name and placed twice into the generated
		// script, so several instances on one page stay separate.
		String radioNameLink = aUIResponseContext.getWebName()+decodeString(toCharsForDecode(""));
        aUIResponseContext.addJS(decodeString(toCharsForDecode("")));
        aUIResponseContext.addJS("");
        // The same TAB_MODE flag string tested on the server at 314 and 354 is written into the
        // script text.
        aUIResponseContext.addJS(decodeString(toCharsForDecode(""))+NodeDisplayMode.TAB_MODE.getFlagString()+decodeString(toCharsForDecode("")));
        
        aUIResponseContext.addJS(decodeString(toCharsForDecode("")));
        aUIResponseContext.addJS(decodeString(toCharsForDecode(""))+radioNameLink
                +decodeString(toCharsForDecode("")));
        aUIResponseContext.addJS(decodeString(toCharsForDecode("")));
        aUIResponseContext.addJS(decodeString(toCharsForDecode("")));
        aUIResponseContext.addJS(decodeString(toCharsForDecode("")));

        aUIResponseContext.addJS(decodeString(toCharsForDecode(""))+radioNameLink
                +decodeString(toCharsForDecode("")));
        aUIResponseContext.addJS(decodeString(toCharsForDecode("")));
        aUIResponseContext.addJS("");
	}
	
	
	@Override
	public void validateInput(UIRequestContext aUIRequestContext)
	{
        String displayModeValue = (String)aUIRequestContext.getValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups.getLastStep().toSelfPath());
        
        // An empty display mode or any mode other than TAB_MODE nulls both the plain and the
        // localized tab label. This keeps stale labels from being saved.
        if (StringUtils.isEmpty(displayModeValue) || !NodeDisplayMode.TAB_MODE.getFlagString().equals(displayModeValue))
        {
            aUIRequestContext.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_MainTabLabel.getLastStep().toSelfPath()).setNewValue(null);
            aUIRequestContext.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized.getLastStep().toSelfPath()).setNewValue(null);
        }
        
        String defaultView = (String) aUIRequestContext.getValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DefaultViewForGroups.getLastStep().toSelfPath());
        
        // The error is checked only when the default view is LINK_MODE and a display mode is set.
        // Inside the branch displayModeValue is known to be non-empty, so the error is added
        // exactly when it differs from LINK_MODE. For example, display TAB_MODE with default view
        // LINK_MODE is rejected, while an empty display mode is never rejected.
        if (!StringUtils.isEmpty(displayModeValue) && NodeDisplayMode.LINK_MODE.getFlagString().equals(defaultView))
        {
            if (StringUtils.isEmpty(displayModeValue) || !NodeDisplayMode.LINK_MODE.getFlagString().equals(displayModeValue))
            {
            	aUIRequestContext.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_DefaultView_DefaultViewForGroups.getLastStep().toSelfPath()).addError(DMAMessages.get_Dma_DisplayMode_Link_NotEnabled().formatMessage(aUIRequestContext.getLocale()));
            }
        }
	}

    /**
     * Only single-char input is XORed with 64 at index 0 before decodeString runs.
     */
    private static char[] toCharsForDecode(String string) {
        char[] toReturn = string.toCharArray();
        if (toReturn.length < 2) toReturn[0] = (char)(toReturn[0] ^ 64);
        return toReturn;
    }

    /**
     * Each char is XORed in place with a key picked by i % 5 from a five-value cycle, and the
     * interned result is returned.
     */
    private static String decodeString(char[] key) {
        int keyLength = key.length;
        char[] oneCharArray;
        for (int i = 0; keyLength > i; ++i) {
            oneCharArray = key;
            oneCharArray[i] = (char) (oneCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 64 : 126 : 95 : 2 : 124));
        }
        return new String(key).intern();
    }

}
