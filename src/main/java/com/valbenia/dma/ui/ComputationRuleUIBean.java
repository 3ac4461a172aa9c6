/*
 * Edit mode renders one edit button, with a localized label and tooltip, that fires a scripting
 * event carrying a script id and mode. When the current ComputationRule has a predicate, the
 * button configures that predicate by its uuid. Otherwise the button starts creating a script
 * constraint with a null id. That create path is overridden back to predicate configuration
 * whenever the static useElementType, which BindingPrefixEditor increments, is non-zero. Display
 * mode shows only the best-matching display.
 */
package com.valbenia.dma.ui;

import com.daldador.base.schema.scripting.ComputationRule;
import com.daldador.base.schema.scripting.ScriptingEventNames;
import com.daldador.base.schema.scripting.ScriptingParameterNames;
import com.daldador.core.fsm.EventName;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.HashMap;
import java.util.Map;

public final class ComputationRuleUIBean extends UIBeanEditor
{

	public ComputationRuleUIBean()
	{
		super();
	}

	@Override
	public void addForDisplay(UIResponseContext aContext)
	{
		aContext.addUIBestMatchingDisplay(Path.SELF, "");
	}

	@Override
	public void addForEdit(UIResponseContext aContext)
	{
		ComputationRule aComputationRule;
		EventName anEventName;
		UIBuilder aUIBuilder;
		UIButtonSpecLink aButtonSpec;
		Map aMap;

		aUIBuilder = UIContextBridge.getBuilder(aContext);

		// The map holds exactly the two keys script_id and script_mode. Every branch writes both,
		// so later puts overwrite earlier ones.
		aMap = new HashMap(2);
		aComputationRule = (ComputationRule) aContext.getValue();
		if (aComputationRule != null && aComputationRule.getPredicate() != null)
		{
			aMap.put(ScriptingParameterNames.script_id, aComputationRule.getUuid());
			aMap.put(ScriptingParameterNames.script_mode, decodeString(toCharsForDecode("")));
			anEventName = ScriptingEventNames.start_predicate_configuration;
		}
		else
		{
			// The id is put explicitly as null so the event always carries both parameters even
			// when nothing exists yet.
			aMap.put(ScriptingParameterNames.script_id, null);
			aMap.put(ScriptingParameterNames.script_mode, decodeString(toCharsForDecode("")));
			anEventName = ScriptingEventNames.startCreateScriptConstraint;
			// This counter is shared static state that BindingPrefixEditor.addForEdit increments.
			// Any non-zero value replaces the create-constraint parameters and event with the
			// predicate-configuration ones.
			if (AbstractUIBeanHandlingInheritance.useElementType != 0)
			{
				aMap.put(ScriptingParameterNames.script_id, aComputationRule.getUuid());
				aMap.put(ScriptingParameterNames.script_mode, decodeString(toCharsForDecode("")));
				anEventName = ScriptingEventNames.start_predicate_configuration;
			}
		}
		aButtonSpec = new com.valbenia.ui.UIButtonSpecLink(
				DMAMessages.get_Dma_EditButton_Label(),
				anEventName,
				aMap);
		aButtonSpec.setTooltip(DMAMessages.get_Dma_EditButton_Title());
		aUIBuilder.addButton(aButtonSpec);
	}

    /**
     * Single-char input gets an extra XOR with 4 at index 0 before decodeString runs.
     */
    private static char[] toCharsForDecode(String string) {
        char[] toReturn = string.toCharArray();
        if (toReturn.length < 2) toReturn[0] = (char)(toReturn[0] ^ 4);
        return toReturn;
    }

    /**
     * Each char is XORed in place with a key cycling on i % 5, and the result is interned.
     */
    private static String decodeString(char[] key) {
        int keyLength = key.length;
        char[] oneCharArray;
        for (int i = 0; keyLength > i; ++i) {
            oneCharArray = key;
            oneCharArray[i] = (char) (oneCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 4 : 109 : 100 : 74 : 106));
        }
        return new String(key).intern();
    }

}
