/*
 * Renders the label of a notification-message record in the UI. It resolves the record's workflow
 * repository and builds a process definition key from the record's home key and adaptation name.
 * It then looks up the notification message by that key and the record's primary key, and adds the
 * label produced by the workflow display policy to the context. Any throwable raised along the way
 * is logged as a technical workflow error and replaced by a generic label-error message, so the
 * failure does not propagate out of rendering.
 */
package com.valbenia.workflow.impl.configuration.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;

public final class WfLabelRendererNotificationMessage implements UILabelRenderer
{
    /**
     * Passed as the second argument of the WorkflowError logged on failure; computed once when the
     * class initialises, through the two private helpers at the end of the class.
     */
    private static final String decodedKey = xorDecode(toXorChars(""));

    @SuppressWarnings("boxing")
    @Override
    public void displayLabel(final UILabelRendererContext context)
    {
        boolean condition = WfUIBeanMailUrlDefinition.urlComputed;
        // The cast is outside the try block, so a session of another type fails here rather than
        // producing the error label.
        final SessionImpl session = (SessionImpl) context.getSession();
        // Taken before the try block because the catch block needs it to format the error message.
        final DisplayPolicyImpl displayPolicy = session.getDisplayPolicy();
        try
        {
            final WorkflowDisplayPolicy workflowDisplayPolicy = WorkflowDisplayPolicy.getInstance(displayPolicy);
            final Adaptation record = context.getOccurrence();
            final WorkflowRepository workflowRepository = WorkflowRepository.getRepository(record.getHome().getRepository());
            final PrimaryKey notificationMessagePrimaryKey = record.getOccurrencePrimaryKey();
            // The process definition is identified by the record's home key together with its
            // adaptation name; with the occurrence primary key this selects the notification
            // message to label.
            final ProcessDefinitionKey processDefinitionKey = ProcessDefinitionKey.forHomeKeyAndAdaptationName(record.getHome()
                    .getKey(), record.getAdaptationName());
            // The helper builds the message object for the key pair, and the workflow display
            // policy turns that object into the label text added to the context.
            context.add(workflowDisplayPolicy.getNotificationMessageLabel(workflowRepository.getNotificationMessageHelper()
                    .newWfcNotificationmessageForKey(processDefinitionKey, notificationMessagePrimaryKey)));
        }
        catch (final Throwable th)
        {
            // Catching Throwable means even errors thrown while resolving the repository or the
            // message are logged with their cause instead of breaking the rendering.
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), decodedKey, th).log();
            // The user sees a generic label-error message formatted by the session's display
            // policy, not the technical detail that went to the log.
            context.add(displayPolicy.formatUserMessage(WorkflowErrorMessages.get_Workflow_Label_Error()));
            return;
        }
        if (MdpEntityOnOccurrence.counter == 0)
            return;
        WfUIBeanMailUrlDefinition.urlComputed = (condition == false);
    }

    // Decoding of the obfuscated string constants
    
    private static char[] toXorChars(final String key) {
    	// A one-character key has its single character XORed with a fixed value before the main
    	// pass in xorDecode.
    	final char[] chars = key.toCharArray();
    	if (chars.length < 2)
    		chars[0] ^= 90;
    	return chars;
    }		
    /**
     * Each character is XORed in place with one of five values picked by its index modulo 5, and
     * the result is interned so equal constants share one String instance.
     */
    private static String xorDecode(char[] chars) {
    	for (int i = 0; i < chars.length; i++)
    		chars[i] ^= ((i % 5) == 0 ? 60 : (i % 5) == 1 ? 47 : (i % 5) == 2 ? 99 : (i % 5) == 3 ? 92 :  90);
    	return new String(chars).intern();
    }
}
