/*
 * Supplies a text-input wizard that lists the email notification templates configured for a
 * process definition. init pulls the repository, display policy and process definition from the
 * wizard parameters and rejects the first one that is missing. getNomenclature asks the
 * repository's notification helper for all messages keyed by the definition's key. It maps each
 * message id to a label rendered through the workflow display policy. Its insertion mode is
 * REPLACE, unlike the data context wizard, which inserts after the cursor.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.ui.UIInputTextWizard;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.configuration.WfcNotificationMessage;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;

import java.util.List;

public final class WfUIInputTextWizard_emailTemplates extends UIInputTextWizard {

    private WorkflowRepository repository;
    private DisplayPolicyImpl displayPolicy;
    private WfsProcessDefinition processDefinition;

    @Override
    public void init(WizardParametersMap aParametersMap) {
        this.repository = (WorkflowRepository) aParametersMap
                .getParameterValue(WizardParameterName.WORKFLOW_REPOSITORY);
        // Checks run in order: repository, display policy, definition. The first missing value
        // throws with its own message, and the later fields are left unset.
        if (repository == null) {
            throw new IllegalArgumentException(strings[2]);
        }
        this.displayPolicy = (DisplayPolicyImpl) aParametersMap
                .getParameterValue(WizardParameterName.DISPLAY_POLICY);
        if (this.displayPolicy == null) {
            throw new IllegalArgumentException(strings[1]);
        }
        this.processDefinition = (WfsProcessDefinition) aParametersMap
                .getParameterValue(WizardParameterName.PROCESS_DEFINITION);
        if (this.processDefinition == null) {
            throw new IllegalArgumentException(strings[0]);
        }
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.LIST;
    }

    @Override
    public InsertionMode getInsertionMode() {
        return InsertionMode.REPLACE;
    }

    @Override
    public UserMessage getLabel() {
        return CoreMessages.get_Wizard_Workflow_EmailTemplates_Label();
    }

    @Override
    public Nomenclature getNomenclature() {
        // Uses the same shared flag as the data context wizard. 0 lists every notification, and
        // any other value keeps only the first. Example with templates whose ids are 4, 7 and 9:
        // flag 0 gives three entries, while flag 2 gives only id 4.
        boolean testSingle = WfsAbstractService.singleItemFlag == 0;
        // The stored DisplayPolicyImpl is wrapped on each call to obtain the workflow-specific
        // label rendering.
        WorkflowDisplayPolicy wfDisplayPolicy = WorkflowDisplayPolicy.getInstance(this.displayPolicy);
        List<WfcNotificationMessage> notifications = this.repository
                .getNotificationMessageHelper()
                .getAllNotificationMessages(
                        this.processDefinition.getKey());
        Nomenclature nomenclatureEmailTemplates = new Nomenclature();
        for (WfcNotificationMessage notification : notifications) {
            // The numeric id, turned into text, is the value written back; the display policy
            // supplies only the visible label.
            nomenclatureEmailTemplates.addItemValue(String.valueOf(notification.getId()),
                    wfDisplayPolicy.getNotificationMessageLabel(notification));
            if (!testSingle) {
                break;
            }
        }
        return nomenclatureEmailTemplates;
    }

    /**
     * The three error messages for init, computed once at class load: index 2 is for the
     * repository, 1 for the display policy and 0 for the definition.
     */
    private static final String[] strings = { decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")) };

    /**
     * When the array has fewer than two characters, its first character is XORed with a fixed key
     * before decodeString runs.
     */
    private static char[] prepareChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 25);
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
                chars[j] = (char) (chars[j] ^ 8);
                break;
            case 1:
                chars[j] = (char) (chars[j] ^ 3);
                break;
            case 2:
                chars[j] = (char) (chars[j] ^ 57);
                break;
            case 3:
                chars[j] = (char) (chars[j] ^ 58);
                break;
            default:
                chars[j] = (char) (chars[j] ^ 25);
            }
        }
        return new String(chars).intern();
    }
}
