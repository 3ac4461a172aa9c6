/*
 * Forces termination of the process instance keyed by the current record's primary key and then
 * shows a confirmation form. The form's Terminate button sends the user to the table selection URL
 * for the record's container. If termination or rendering throws, the failure is logged and a
 * per-instance error message replaces the form.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.workflow.WorkflowError;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class TerminateProcessInstanceService extends WfiAbstractService
{

    public TerminateProcessInstanceService(HttpServletRequest request)
    {
        super(request);
    }

    @Override
    public void handleResponse()
        throws IOException
    {
        Adaptation adaptation = getAdaptation();
        // The URL is computed before the try block, so a failure here is not caught or logged by
        // this method.
        String urlForSelection = ServiceContextBridge.getURLForSelection(getBuilder().getManagerContext().getSelectedFunctionalCategory(), adaptation.getContainer(), adaptation.getContainerTable().getTablePath(), getContext());
        try
        {
            // Termination happens before any output, so the form appears only once termination has
            // returned.
            getRepository2().getProcessInstanceHelper().newProcessInstanceForKey(adaptation.getOccurrencePrimaryKey()).forceTermination(getContext().getSession());
            UIFormSpec formSpec = new UIFormSpec();
            formSpec.setURLForAction(urlForSelection);
            formSpec.addActionForwardInBottomBar(getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Terminate(), true));
            writer.startForm(formSpec);
            // Entries 1 and 0 wrap the localized termination message, which names the instance by
            // its formatted key.
            writer.add(strings[1]);
            writer.add(WorkflowMessages.get_Workflow_Services_ForceTerminationProcessInstance(adaptation.getOccurrencePrimaryKey().format()));
            writer.add(strings[0]);
            writer.endForm();
        }
        catch(Throwable throwable)
        {
            (new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), throwable)).log();
            // Throwable is caught, errors included; it is logged with its cause and the user sees
            // a message naming the instance's key.
            getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_ForceTerminationProcessInstance_Error(adaptation.getOccurrencePrimaryKey().format()));
        }
    }

    private static final String strings[];

    // First step of decoding the string constants
    private static char[] toCharArrayXor(String s)
    {
        // A one-character input has its only character xored with 0x3b; longer inputs are returned
        // unchanged.
        char chars[] = s.toCharArray();
        switch(chars.length)
        {
        case 0: // '\0'
        case 1: // '\001'
            chars[0] = (char)(chars[0] ^ 0x3b);
            break;
        }
        return chars;
    }

    // Second step of decoding the string constants: xor with a five-value key
    private static String xorToString(char chars[])
    {
        // The key depends on position modulo 5: 28, 27, 6, 104, then 59 for position 4, so
        // positions 1 and 6 both use key 27.
        int length = chars.length;
        for(int j = 0; length > j; j++)
        {
            char target[] = chars;
            int index = j;
            char c = target[index];
            byte key;
            switch(j % 5)
            {
            default:
                key = 59;
                break;

            case 0: // '\0'
                key = 28;
                break;

            case 1: // '\001'
                key = 27;
                break;

            case 2: // '\002'
                key = 6;
                break;

            case 3: // '\003'
                key = 104;
                break;
            }
            target[index] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    static 
    {
        // A two-entry table whose indexes 0 and 1 are the only ones handleResponse uses.
        strings = (new String[] {
	        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor(""))
        });
    }
}
