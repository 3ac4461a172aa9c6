/*
 * Sets up the content of the workflow definitions branch when run as a procedure. It sets the
 * execution information, creates the configurations root dataset owned by everyone, and attaches a
 * localized label to that dataset. The execution-information text is built from two stored parts
 * joined around the branch key. Both parts are unmasked once when the class loads.
 */
package com.valbenia.workflow.impl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;

class DefinitionsHomeCreator implements Procedure {
   private static final String[] labelParts;

   DefinitionsHomeCreator() throws OperationException {
   }

   public void execute(ProcedureContext pContext) throws Exception {
      pContext.setExecutionInformation(labelParts[1] + WorkflowDefinitionsHomeSpec.BRANCH + labelParts[0]);
      // The returned record is kept because the label below must be attached to this exact
      // dataset.
      Adaptation configurationRecord = pContext.doCreateRoot(WorkflowDefinitionsHomeSpec.CONFIGURATIONS_SCHEMA_NAME, WorkflowDefinitionsHomeSpec.CONFIGURATIONS_INSTANCE, Profile.EVERYONE);
      LabelDescription labelDescription = new LabelDescription();
      // Only a label is set and the description slot stays null; the next step casts the context
      // to its implementation class, so this procedure must run under a context of that class.
      labelDescription.setLocalizedDocumentationsForEBXLocales(WorkflowMessages.get_Workflow_Instance_Configuration_Label(), null);
      ((ProcedureContextImpl)pContext).setLocalizedDocumentation(configurationRecord, labelDescription);
   }

   /**
    * Turns the text into a mutable char array for decodeXorChars; a one-character text also has
    * its single char XORed with 33 before the main pass.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 33;
      }

      return chars;
   }

   // Removes the repeating XOR mask from the stored string constants.
   private static String decodeXorChars(char[] chars) {
      int i = 0;

      // Each char is XORed with one of five keys chosen by its index mod 5, for example index 7
      // gives 7 % 5 = 2 and so key 90; the array passed in is overwritten in place.
      for(int length = chars.length; i < length; ++i) {
         char current = chars[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 89;
            break;
         case 1:
            key = 103;
            break;
         case 2:
            key = 90;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 33;
         }

         chars[i] = (char)(current ^ key);
      }

      // Interning returns the pooled instance, so equal results share one String object.
      return (new String(chars)).intern();
   }

   static {
      // Runs once at class load, before any execute call can read the parts.
      String[] parts = new String[]{decodeXorChars(toXorChars("")), decodeXorChars(toXorChars(""))};
      labelParts = parts;
   }
}
