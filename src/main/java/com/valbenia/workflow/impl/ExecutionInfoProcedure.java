/*
 * Seeds the configuration dataset with two default notification messages, one for offered work and
 * one for allocated work. Each message is obtained from the notification message helper for the
 * given key and the procedure's session. It then gets localized documentation plus a localized
 * label and description, and is saved as a root record in the context's home. The
 * execution-information text is unmasked once when the class loads.
 */
package com.valbenia.workflow.impl;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.configuration.WfcHelper;
import com.valbenia.workflow.impl.configuration.WfcNotificationMessage;

class ExecutionInfoProcedure implements Procedure {
   /**
    * Source of the notification message helper that builds each message adapter.
    */
   final WfcHelper configurationHelper;
   /**
    * Key under which both messages are created; WorkflowRepository passes one built from the
    * definitions home key and the configurations instance name.
    */
   final ProcessDefinitionKey fakeKey;
   private static final String executionInfo = decodeXorChars(toXorChars(""));

   ExecutionInfoProcedure(WfcHelper wfcHelper, ProcessDefinitionKey key) {
      this.configurationHelper = wfcHelper;
      this.fakeKey = key;
   }

   public void execute(ProcedureContext pContext) throws Exception {
      // The shared static flag is read once into a local, so both creations below see the same
      // value.
      boolean _stopOnFailureFlag = com.valbenia.workflow.impl.WorkflowRepository.stopOnFailureFlag != 0;
      pContext.setExecutionInformation(executionInfo);
      // A fresh adapter is taken for each message; the variable is reused for the second one only
      // after the first has been saved.
      WfcNotificationMessage mailAdapter = this.configurationHelper.getNotificationMessageHelper().newWfcNotificationMessageForCreate(this.fakeKey, pContext.getSession());
      LabelDescription documentation = new LabelDescription();
      documentation.setLocalizedDocumentationsForEBXLocales(WorkflowMessages.get_Workflow_Default_Offered_Mail_Documentation(), null);
      mailAdapter.setDocumentation(documentation);
      LabelDescription message = new LabelDescription();
      message.setLocalizedDocumentationsForEBXLocales(WorkflowMessages.get_Workflow_Default_Offered_Mail_Label(), WorkflowMessages.get_Workflow_Default_Offered_Mail_Description());
      mailAdapter.setMessage(message);
      // Saves the offered-work message before the adapter variable is replaced below.
      mailAdapter.mdpAdapter().doCreateRoot(pContext);
      mailAdapter = this.configurationHelper.getNotificationMessageHelper().newWfcNotificationMessageForCreate(this.fakeKey, pContext.getSession());
      documentation = new LabelDescription();
      documentation.setLocalizedDocumentationsForEBXLocales(WorkflowMessages.get_Workflow_Default_Allocated_Mail_Documentation(), null);
      mailAdapter.setDocumentation(documentation);
      message = new LabelDescription();
      message.setLocalizedDocumentationsForEBXLocales(WorkflowMessages.get_Workflow_Default_Allocated_Mail_Label(), WorkflowMessages.get_Workflow_Default_Allocated_Mail_Description());
      mailAdapter.setMessage(message);
      mailAdapter.mdpAdapter().doCreateRoot(pContext);
      // With a nonzero flag the shared occurrence counter is incremented, and this happens only
      // after both messages exist.
      if(_stopOnFailureFlag) {
         ++MdpEntityOnOccurrence.counter;
         return;
      }

   }

   /**
    * Turns the text into a mutable char array for decodeXorChars; a one-character text also has
    * its single char XORed with 126 first.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 126;
      }

      return chars;
   }

   // Removes the repeating XOR mask from the stored string constant.
   private static String decodeXorChars(char[] chars) {
      int i = 0;

      // Keys repeat every five characters by index, for example index 4 falls to the default key
      // 126 and index 5 wraps back to 113; the input array is overwritten in place.
      for(int length = chars.length; i < length; ++i) {
         char current = chars[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 113;
            break;
         case 1:
            key = 126;
            break;
         case 2:
            key = 119;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 126;
         }

         chars[i] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
