/*
 * Renders and reads back an editor for a priority icon that is stored as a built-in icon name, as
 * a specific icon URI, or both, each reached through a path relative to the edited node. In
 * display mode it writes the URI when one is set, and otherwise the built-in name when that is
 * non-empty. In edit mode it writes one option per priority level from 1 to 17, each labelled by
 * getPriorityIconName, and then a custom block holding the best-matching editor for the URI plus
 * script that reads that field's value. validateInput turns the submitted choice back into the two
 * stored values, so the option values written by addPriorityOption must stay in step with what
 * validateInput parses. All literal fragments come from the TEXTS table, which is filled once in
 * the static block.
 */
package com.valbenia.workflow.impl.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.execution.WfiPaths;

import java.net.URI;

public class UIPriorityIcon
    extends UIBeanEditor
{
    private static final String UNREFERENCED_TEXT;
	/**
	 * Level whose option is pre-selected when neither an icon name nor a URI is stored.
	 */
	private static final int DEFAULT_PRIORITY = 1;
    private static final String UNREFERENCED_MARKUP;
	/**
	 * Relative path to the built-in icon name, built from only the last step of the schema path so
	 * that it resolves against the current node.
	 */
	private static final Path builtInIconPath;
	/**
	 * Relative path to the specific icon URI, built the same way as builtInIconPath.
	 */
	private static final Path specificIconPath;
    // Decoded text fragments used to build the markup and scripts
    private static final String[] TEXTS;

    /**
     * Runs once before any instance is used, so the table and both paths are set before any method
     * reads them.
     */
    static
    {
        // The size must cover the highest index read anywhere in the class, which is 75 in
        // validateInput.
        String[] texts = new String[76];
        UNREFERENCED_TEXT = decode(toChars(""));
        UNREFERENCED_MARKUP = decode(toChars(""));
        texts[0] = decode(toChars(""));
        texts[1] = decode(toChars(""));
        texts[2] = decode(toChars(""));
        texts[3] = decode(toChars(""));
        texts[4] = decode(toChars(""));
        texts[5] = decode(toChars(""));
        texts[6] = decode(toChars(""));
        texts[7] = decode(toChars(""));
        texts[8] = decode(toChars(""));
        texts[9] = decode(toChars(""));
        texts[10] = decode(toChars(""));
        texts[11] = decode(toChars(""));
        texts[12] = decode(toChars(""));
        texts[13] = decode(toChars(""));
        texts[14] = decode(toChars(""));
        texts[15] = decode(toChars(""));
        texts[16] = decode(toChars(""));
        texts[17] = decode(toChars(""));
        texts[18] = decode(toChars(""));
        texts[19] = decode(toChars(""));
        texts[20] = decode(toChars(""));
        texts[21] = decode(toChars(""));
        texts[22] = decode(toChars(""));
        texts[23] = decode(toChars(""));
        texts[24] = decode(toChars(""));
        texts[25] = decode(toChars(""));
        texts[26] = decode(toChars(""));
        texts[27] = decode(toChars(""));
        texts[28] = decode(toChars(""));
        texts[29] = decode(toChars(""));
        texts[30] = decode(toChars(""));
        texts[31] = decode(toChars(""));
        texts[32] = decode(toChars(""));
        texts[33] = decode(toChars(""));
        texts[34] = decode(toChars(""));
        texts[35] = decode(toChars(""));
        texts[36] = decode(toChars(""));
        texts[37] = decode(toChars(""));
        texts[38] = decode(toChars(""));
        texts[39] = decode(toChars(""));
        texts[40] = decode(toChars(""));
        texts[41] = decode(toChars(""));
        texts[42] = decode(toChars(""));
        texts[43] = decode(toChars(""));
        texts[44] = decode(toChars(""));
        texts[45] = decode(toChars(""));
        texts[46] = decode(toChars(""));
        texts[47] = decode(toChars(""));
        texts[48] = decode(toChars(""));
        texts[49] = decode(toChars(""));
        texts[50] = decode(toChars(""));
        texts[51] = decode(toChars(""));
        texts[52] = decode(toChars(""));
        texts[53] = decode(toChars(""));
        texts[54] = decode(toChars(""));
        texts[55] = decode(toChars(""));
        texts[56] = decode(toChars(""));
        texts[57] = decode(toChars(""));
        texts[58] = decode(toChars(""));
        texts[59] = decode(toChars(""));
        texts[60] = decode(toChars(""));
        texts[61] = decode(toChars(""));
        texts[62] = decode(toChars(""));
        texts[63] = decode(toChars(""));
        texts[64] = decode(toChars(""));
        texts[65] = decode(toChars(""));
        texts[66] = decode(toChars(""));
        texts[67] = decode(toChars(""));
        texts[68] = decode(toChars(""));
        texts[69] = decode(toChars(""));
        texts[70] = decode(toChars(""));
        texts[71] = decode(toChars(""));
        texts[72] = decode(toChars(""));
        texts[73] = decode(toChars(""));
        texts[74] = decode(toChars(""));
        texts[75] = decode(toChars(""));
        TEXTS = texts;
        builtInIconPath = Path.SELF.add(
                WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._PriorityIcon_BuiltInIcon.getLastStep());
        specificIconPath = Path.SELF.add(
                WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._PriorityIcon_SpecificIcon.getLastStep());
    }

    @Override
    public void addForDisplay(UIResponseContext aContext)
    {
        // The stored value must be a URI or null; any other type would throw ClassCastException at
        // this cast.
        URI specificIconURL = (URI) aContext.getValue(specificIconPath);

        if (specificIconURL != null) // A specific icon is defined
        {
            aContext.add(TEXTS[54]);
            aContext.add(TEXTS[51]).add(TEXTS[52]).add("");
            // The URI is written through toString between fixed fragments, and the built-in name
            // is not read at all in this branch.
            aContext.add(TEXTS[50]).add(specificIconURL.toString()).add(TEXTS[53]);
            aContext.add(TEXTS[56]);
        }
        else
        // Builtin
        {
            String builtInIcon = (String) aContext.getValueContext(builtInIconPath).getValue();
            // A null or empty name writes nothing, so a node with no icon displays as blank.
            if (!StringUtils.isEmpty(builtInIcon))
            {
                aContext.add(TEXTS[57]).add(builtInIcon).add(TEXTS[55]);
            }
        }
    }

    @Override
    public void addForDisplayInTable(UIResponseContext aContext)
    {
        // Table cells use the same rendering as the form view.
        addForDisplay(aContext);
    }

    @Override
    public void addForEdit(UIResponseContext aContext)
    {
        // Local copy of the static count that WfService.openInPopup raises.
        int popupCount = WfService.openedPopupCount;

        // Current built-in and specific icon values
        String builtInIcon = (String) aContext.getValueContext(builtInIconPath).getValue();
        URI specificIconURL = (URI) aContext.getValue(specificIconPath);
        // True only when the name is null or empty and there is no URI; addPriorityOption uses
        // this to pre-select DEFAULT_PRIORITY.
        boolean noValue = StringUtils.isEmpty(builtInIcon) && specificIconURL == null;

        // Must match the highest case in getPriorityIconName, because any level above 17 would get
        // the default name instead of a prefixed one.
        int maxPriority = 17;
        for (int i = 1; i <= maxPriority; i++)
        {
            addPriorityOption(aContext, i, builtInIcon, noValue);
            // An extra fragment after the sixth option splits a full list into groups of 6 and 11
            // options.
            if (i == 6)
                aContext.add(TEXTS[20]);
            // Once a popup has been opened, stop after the first option
            if (popupCount != 0)
            {
            	// Each early stop raises the shared counter that WfService.openInPopup checks
            	// before it raises openedPopupCount.
            	MdpEntityOnOccurrence.counter++;
            	break;
            }
        }
        aContext.add(TEXTS[30]);

        // Web name of the custom block, derived from this editor's web name; the markup and the
        // script below both refer to it.
        String uiContextWebName = aContext.getWebName() + TEXTS[12];
        aContext.add(TEXTS[21]);
        aContext.add(TEXTS[7]).add(uiContextWebName).add("");

        // Custom icon selected
        if (specificIconURL != null || TEXTS[23].equals(builtInIcon))
        {
            // The custom choice is marked when a URI exists or when the stored name equals
            // TEXTS[23].
            aContext.add(TEXTS[26]);
        }

        aContext.add(TEXTS[18]);
        aContext.add(TEXTS[10]).add(TEXTS[25]).add("");
        aContext.add(TEXTS[28]).add(TEXTS[2]).add("");
        aContext.add(TEXTS[17]);

        // Build the label
        DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(aContext);
        // The label and its description are taken from the URI field's schema node, so the custom
        // block is labelled like that field.
        SchemaNode specificIconSchemaNode = aContext.getNode(specificIconPath);
        String label = displayPolicy.getSchemaNodeLabelOrName(specificIconSchemaNode);
        UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(label);
        doc.addBlock(displayPolicy.getSchemaNodeDescription(specificIconSchemaNode));
        UIFormLabelSpec mdpSwiftLabel =  new UIFormLabelSpec(doc,label);

        aContext.add(TEXTS[6]);
        aContext.add(TEXTS[3]).add(uiContextWebName).add("");
        aContext.add("");

        aContext.addUILabel(mdpSwiftLabel);

        aContext.add(TEXTS[8]);

        // Web name of the URI picker; it is placed twice in the extra markup for the editor and
        // again in the script.
        String editorURIPickerWebName = aContext.getWebName() + TEXTS[0];
        aContext.addUIBestMatchingEditor(specificIconPath,
                TEXTS[11] + editorURIPickerWebName + TEXTS[22] + editorURIPickerWebName + TEXTS[4]);

        // JS Section
        String scriptWebName = aContext.getWebName() + TEXTS[9];
        // The script part refers to the web names built above, so renaming any of them means
        // changing both places.
        aContext.addJS(TEXTS[16]).addJS(scriptWebName).addJS(TEXTS[19]);
        // Emits an expression that reads the URI field's current value; the script uses it three
        // times, each with its own surrounding fragments.
        aContext.addJS_getNodeValue(specificIconPath).addJS("");
        aContext.addJS(TEXTS[13]).addJS(editorURIPickerWebName).addJS(TEXTS[15]);
        aContext.addJS(TEXTS[29]);
        aContext.addJS_getNodeValue(specificIconPath).addJS("");
        aContext.addJS(TEXTS[27]).addJS(scriptWebName).addJS(TEXTS[5]);
        aContext.addJS(TEXTS[24]).addJS(uiContextWebName).addJS(TEXTS[14]);
        aContext.addJS("");
        aContext.addJS(scriptWebName).addJS(TEXTS[1]);
        aContext.addJS_getNodeValue(specificIconPath).addJS("");
        aContext.addJS("");
    }

    @Override
    public void validateInput(UIRequestContext aContext)
    {
        // Base validation runs first, and then the selected option is mapped back onto the two
        // stored values.
        super.validateInput(aContext);

        // The parameter is optional, so the value may be null.
        String priorityLevel = aContext.getOptionalRequestParameterValue(TEXTS[74]);
        // Calling equals on the constant keeps a null parameter from throwing at this point.
        if (TEXTS[75].equals(priorityLevel))
        {
            URI testPathUrl = (URI) aContext.getValue(specificIconPath);
            // A missing URI adds an error to the URI field, but the custom name is still stored
            // below.
            if (testPathUrl == null)
            {
                aContext.getValueContext(specificIconPath)
                        .addMessage(WorkflowErrorMessages.get_Workflow_Priority_SpecificIcon_Url_Mandatory());
            }
            // Set value to custom:
            aContext.getValueContext(builtInIconPath).setNewValue(TEXTS[73]);
        }
        else
        {
            // Any non-custom value must parse as an int, and null or non-numeric input throws
            // NumberFormatException; for example "3" clears the URI and stores
            // getPriorityIconName(3).
            int selectedPriorityLevel = Integer.parseInt(priorityLevel);
            aContext.getValueContext(specificIconPath).setNewValue(null);
            aContext.getValueContext(builtInIconPath).setNewValue(getPriorityIconName(selectedPriorityLevel));
        }
    }

    private String getPriorityIconName(int priorityLevel)
    {
        String prefix = TEXTS[32];
        String result;

        // Levels 1 to 17 each map to the shared prefix plus their own suffix, and the suffix
        // indices are not in level order: level 1 uses TEXTS[44] and level 12 uses TEXTS[33].
        switch (priorityLevel)
        {
        case 1:
		result = prefix + TEXTS[44];
		break;
		case 2:
		result = prefix + TEXTS[39];
		break;
		case 3:
		result = prefix + TEXTS[42];
		break;
		case 4:
		result = prefix + TEXTS[40];
		break;
		case 5:
		result = prefix + TEXTS[37];
		break;
		case 6:
		result = prefix + TEXTS[49];
		break;
		case 7:
		result = prefix + TEXTS[48];
		break;
		case 8:
		result = prefix + TEXTS[47];
		break;
		case 9:
		result = prefix + TEXTS[46];
		break;
		case 10:
		result = prefix + TEXTS[38];
		break;
		case 11:
		result = prefix + TEXTS[45];
		break;
		case 12:
		result = prefix + TEXTS[33];
		break;
		case 13:
		result = prefix + TEXTS[43];
		break;
		case 14:
		result = prefix + TEXTS[34];
		break;
		case 15:
		result = prefix + TEXTS[35];
		break;
		case 16:
		result = prefix + TEXTS[36];
		break;
		case 17:
		result = prefix + TEXTS[41];
		break;
		default:
		// Any other level, including 0 and negative values, gets TEXTS[31] without the prefix.
		result = TEXTS[31];
        }
        return result;
    }

    private void addPriorityOption(UIResponseContext aContext, int priorityLevel, String builtInIcon, boolean noValue)
    {
        // This name is both the visible label and the value compared with the stored name to
        // decide whether the option is selected.
        String label = getPriorityIconName(priorityLevel);
        // The web name is a fixed prefix followed by the level number (level 4 gives that prefix
        // plus "4"), so each option's input and label share one unique name.
        String priorityLabelInputWebName = TEXTS[71] + priorityLevel;

        aContext.add(TEXTS[62]);
        aContext.add(TEXTS[66]).add(priorityLabelInputWebName).add("");
        // Check default priority => first one
        if (label.equals(builtInIcon) || (noValue && priorityLevel == DEFAULT_PRIORITY))
            aContext.add(TEXTS[69]);
        aContext.add(TEXTS[61]);
        aContext.add(TEXTS[67]).add(TEXTS[65]).add("");
        // The level number is the submitted value that validateInput later reads back with
        // Integer.parseInt.
        aContext.add(TEXTS[58]).add(priorityLevel).add("");
        aContext.add(TEXTS[64]);

        aContext.add(TEXTS[68]);
        aContext.add(TEXTS[63]).add(priorityLabelInputWebName).add("");
        aContext.add(TEXTS[72]);
        aContext.add("");
        aContext.add(TEXTS[59]).add(label).add(TEXTS[70]);
        aContext.add(TEXTS[60]);
    }

    // Prepares an encoded literal; a single character gets its own mask.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x70);
        }
        return chars;
    }

    // Decodes an encoded literal with a repeating five-value XOR key.
    private static String decode(char[] chars) {
        int len = chars.length;
        int i = 0;

        while (i < len) {
            int key;
            // The key cycles every five characters, so index 5 uses the same key as index 0.
            switch (i % 5) {
            case 0:  key = 75; break;
            case 1:  key = 53; break;
            case 2:  key = 103; break;
            case 3:  key = 75; break;
            default: key = 112; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // The result is interned, so equal fragments share one String instance.
        return new String(chars).intern();
    }
}
