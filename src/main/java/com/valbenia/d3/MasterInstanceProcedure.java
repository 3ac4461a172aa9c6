/*
 * Creates the Master configuration dataset in the branch it is executed on, gives it localized
 * label and description, activates it, and may bump a static counter shared with
 * SlaveInstanceProcedure. D3HomeSpecForConfiguration runs it through ProgrammaticService on the
 * dedicated branch.
 */
package com.valbenia.d3;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

/**
 * A procedure to create the Master instance in the dedicated branch.
 */
class MasterInstanceProcedure implements Procedure {
   
   private static final String[] encodedStrings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))
   };
   
   MasterInstanceProcedure() throws OperationException {
   }
   
   
   public void execute(ProcedureContext procedureContext) throws Exception {
      // D3Repository.counter is read before anything is created, so the test at the end uses the
      // value seen at the start of execute.
      int counter = D3Repository.counter;
      procedureContext.setExecutionInformation(encodedStrings[1] + D3HomeSpecForConfiguration.MASTER_INSTANCE + encodedStrings[0]);

      // The dataset is a root of MASTER_SCHEMA_NAME named MASTER_INSTANCE and owned by the
      // administrator, the one pair D3HomeSpecForConfiguration allows for this name.
      Adaptation masterInstance = procedureContext.doCreateRoot(D3HomeSpecForConfiguration.MASTER_SCHEMA_NAME, D3HomeSpecForConfiguration.MASTER_INSTANCE, Profile.ADMINISTRATOR);
      LabelDescription ref = new LabelDescription();
      ref.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_D3_Master_Label(), CoreMessages.get_D3_Master_Description());
      ((ProcedureContextImpl)procedureContext).setLocalizedDocumentation(masterInstance, ref);

      // Activation follows the documentation step, on the same dataset just created.
      procedureContext.setInstanceActivation(masterInstance, true);

      // When the value read at the start was non-zero, MdpEntityOnOccurrence.counter goes up by
      // one; SlaveInstanceProcedure does the reverse test on these two counters.
      if (counter != 0) {
         MdpEntityOnOccurrence.counter++;
      }
   }
   
   
   /**
    * Same helper shape as in D3HomeSpecForConfiguration, with different XOR values, used only to
    * build encodedStrings.
    */
   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char) (chars[0] ^ 53);
      }
      return chars;
   }

   
   private static String decodeString(char[] encodedClassName) {
      for (int i = 0, len = encodedClassName.length; i < len; i++) {
         encodedClassName[i] = (char) (encodedClassName[i] ^ (i % 5 == 0 ? 91 : (i % 5 == 1 ? 36 : (i % 5 == 2 ? 66 : (i % 5 == 3 ? 77 : 53)))));
      }
      return new String(encodedClassName).intern();
   }
}
