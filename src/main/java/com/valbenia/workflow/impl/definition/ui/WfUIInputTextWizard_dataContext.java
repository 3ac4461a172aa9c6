/*
 * Supplies a text-input wizard that lists the data context variables of a process definition. init
 * stores the definition passed in the wizard parameters, and getNomenclature later reads it, so
 * init must run first. Each entry's label is the variable name, and its value is a prefix from
 * strings followed by that name. How many entries appear depends on the shared
 * WfsAbstractService.singleItemFlag.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.ui.UIInputTextWizard;
import com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;

import java.util.List;

public final class WfUIInputTextWizard_dataContext extends UIInputTextWizard {

    /**
     * Set only by init; getNomenclature reads it without a null check.
     */
    private WfsProcessDefinition processDefinition;

    @Override
    public void init(WizardParametersMap aParametersMap) {
        this.processDefinition = (WfsProcessDefinition) aParametersMap
                .getParameterValue(WizardParameterName.PROCESS_DEFINITION);
        // A missing definition fails here, at setup, instead of later in getNomenclature.
        if (this.processDefinition == null) {
            throw new IllegalArgumentException(strings[1]);
        }
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.LIST;
    }

    @Override
    public InsertionMode getInsertionMode() {
        return InsertionMode.INSERT_AFTER_CURSOR;
    }

    @Override
    public UserMessage getLabel() {
        return CoreMessages.get_Wizard_DataContext_Label();
    }

    @Override
    public Nomenclature getNomenclature() {
        // Flag 0 lists every input parameter and skips other variables; any other value disables
        // that filter and stops after the first variable. Example with variables a (input), b (not
        // input), c (input): flag 0 gives a and c, while flag 1 gives only a.
        boolean testSingle = WfsAbstractService.singleItemFlag == 0;
        Nomenclature nomenclatureVariable = new Nomenclature();

        List<WfbVariableDeclarationForProcess> allVariables = this.processDefinition
                .getDataContextVariables();
        for (WfbVariableDeclarationForProcess variable : allVariables) {
            if (!variable.isInputParameter() && testSingle) {
                continue;
            }
            String name = variable.getName();
            // The trailing empty literal adds nothing, so the value is just the prefix plus the
            // name.
            nomenclatureVariable.addItemValue(strings[0] + name + "", name);
            if (!testSingle) {
                break;
            }
        }
        return nomenclatureVariable;
    }

    /**
     * Both strings are computed once at class load through the two helpers below: index 0 is the
     * value prefix, and index 1 is the init error message.
     */
    private static final String[] strings = { decodeString(
            prepareChars("")),
            decodeString(prepareChars("")) };

    /**
     * Converts the input to a char array; when the array has fewer than two characters, its first
     * character is XORed with a fixed key before decodeString runs.
     */
    private static char[] prepareChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 87);
        }
        return chars;
    }

    /**
     * XORs each character in place with one of five keys chosen by its index modulo 5, then
     * interns the result.
     */
    private static String decodeString(char[] chars) {
        int j = 0;
        for (int length = chars.length; length > j; j++) {
            switch (j % 5) {
            case 0:
                chars[j] = (char) (chars[j] ^ 10);
                break;
            case 1:
                chars[j] = (char) (chars[j] ^ 83);
                break;
            case 2:
                chars[j] = (char) (chars[j] ^ 59);
                break;
            case 3:
                chars[j] = (char) (chars[j] ^ 85);
                break;
            default:
                chars[j] = (char) (chars[j] ^ 87);
            }
        }
        return new String(chars).intern();
    }
}
