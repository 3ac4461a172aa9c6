package com.valbenia.workflow;

import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot.VM;
import com.valbenia.service.OperationException;

import java.util.Map;

/**
 * This class represents a Wait Task.
 */
public abstract class WaitTaskBean
{
    /**
     * Called when the wait task starts.
     * @param waitTaskCallbackContext the context from the Workflow
     * @throws OperationException if an exception occurs
     */
    public abstract void onStart(WaitTaskOnStartContext waitTaskCallbackContext) throws OperationException;

    /**
     * <p>Default implementation: each output parameter is set on the process variable
     * of the same name. Parameters whose name is not a defined variable are logged
     * and skipped.</p>
     * @param waitTaskOnResumeContext the context from the Workflow
     * @throws OperationException if an exception occurs
     */

    public void onResume(WaitTaskOnResumeContext waitTaskOnResumeContext) throws OperationException
    {
        Map<String, String> outputParameters = waitTaskOnResumeContext.getOutputParameters();
        for (String variableName : outputParameters.keySet())
        {
            if (!waitTaskOnResumeContext.isVariableDefined(variableName))
            {
                VM.log.workflowWarn(logMessages[0] + DisplayPolicyFactory.getPolicyForSession(waitTaskOnResumeContext.getSession()).formatUserMessage(waitTaskOnResumeContext.getProcessInstance().getLabel()) + logMessages[1] + variableName + logMessages[2]);
            }
            else
            {
                waitTaskOnResumeContext.setVariableString(variableName, outputParameters.get(variableName));
            }
        }
    }

private static final String[] logMessages = {xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars(""))};

private static char[] toXorChars(String source) {
	char[] ctab = source.toCharArray();
	if (ctab.length < 2) ctab[0] ^= 0x26;
	return ctab;
}

private static String xorDecode(char[] ctab) {
	for (int i = 0, len = ctab.length; i < len; ++i) ctab[i] ^= ("\u001co\u0012|&".toCharArray())[i % 5];
	return new String(ctab).intern();
}
        
    }
