/*
 * Sets up the content of the workflow executions branch when run as a procedure. It sets the
 * execution information, creates the executions root dataset owned by administrators, and gives
 * that dataset a localized label. The execution-information text joins two stored parts around the
 * branch's name. Both parts are unmasked once when the class loads.
 */
package com.valbenia.workflow.impl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

class ExecutionsHomeCreator implements Procedure {
   private static final String[] labelParts;

   ExecutionsHomeCreator() throws OperationException {
   }

   public void execute(ProcedureContext pContext) throws Exception {
      // Here the first part comes before the name and the second after it, and the branch's name
      // string is used rather than the key object.
      pContext.setExecutionInformation(labelParts[0] + WorkflowExecutionsHomeSpec.BRANCH.getName() + labelParts[1]);
      // The returned record is needed so the label below goes on this dataset.
      Adaptation executionsHomeAdaptation = pContext.doCreateRoot(WorkflowExecutionsHomeSpec.SCHEMA_NAME, WorkflowExecutionsHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
      LabelDescription labelDescription = new LabelDescription();
      // The description stays null; the following cast requires the context to be the
      // implementation class.
      labelDescription.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_Workflow_Executions_Label(), null);
      ((ProcedureContextImpl)pContext).setLocalizedDocumentation(executionsHomeAdaptation, labelDescription);
   }

   /**
    * Turns the text into a mutable char array; a one-character text also has its single char XORed
    * with 110 first.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 110;
      }

      return chars;
   }

   // Removes the repeating XOR mask from the stored string constants.
   private static String decodeXorChars(char[] chars) {
      int i = 0;

      // Each char is XORed with the key picked by index mod 5, for example index 3 uses key 49 and
      // index 8 uses it again.
      for(int length = chars.length; i < length; ++i) {
         char current = chars[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 103;
            break;
         case 1:
            key = 63;
            break;
         case 2:
            key = 23;
            break;
         case 3:
            key = 49;
            break;
         default:
            key = 110;
         }

         chars[i] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   static {
      // Filled once at class load, so execute always finds both parts set.
      String[] parts = new String[]{decodeXorChars(toXorChars("")), decodeXorChars(toXorChars(""))};
      labelParts = parts;
   }
}
