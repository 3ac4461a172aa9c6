/*
 * Creates the Slave configuration dataset in the branch it is executed on, documents and activates
 * it, and may update D3Repository.counter. D3HomeSpecForConfiguration runs it through
 * ProgrammaticService on the dedicated branch.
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
 * A procedure to create the Slave instance in the dedicated branch.
 */
class SlaveInstanceProcedure implements Procedure {
   
   private static final String[] encodedStrings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))
   };
   
   SlaveInstanceProcedure() throws OperationException {
   }
   
   
   public void execute(ProcedureContext procedureContext) throws Exception {
      // The local copy holds D3Repository.counter as it was before creation; the final write is
      // based on this copy, not on a fresh read.
      int counter = D3Repository.counter;
      procedureContext.setExecutionInformation(encodedStrings[0] + D3HomeSpecForConfiguration.SLAVE_INSTANCE + encodedStrings[1]);

      // The dataset is a root of SLAVE_SCHEMA_NAME named SLAVE_INSTANCE and owned by the
      // administrator, matching the pair allowed by isForbiddenToCreateDataSet.
      Adaptation slaveInstance = procedureContext.doCreateRoot(D3HomeSpecForConfiguration.SLAVE_SCHEMA_NAME, D3HomeSpecForConfiguration.SLAVE_INSTANCE, Profile.ADMINISTRATOR);
      LabelDescription ref = new LabelDescription();
      ref.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_D3_Slave_Label(), CoreMessages.get_D3_Slave_Description());

      ((ProcedureContextImpl)procedureContext).setLocalizedDocumentation(slaveInstance, ref);
      // Activation follows the documentation step, on the same dataset just created.
      procedureContext.setInstanceActivation(slaveInstance, true);

      // When MdpEntityOnOccurrence.counter is non-zero, D3Repository.counter is set to the start
      // value plus one, so a start value of 2 writes 3, replacing any change made to it during
      // execute.
      if (MdpEntityOnOccurrence.counter != 0) {
         counter++;
         D3Repository.counter = counter;
      }
   }


   /**
    * Same helper shape as in the other two classes, with different XOR values, used only to build
    * encodedStrings.
    */
   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char) (chars[0] ^ 34);
      }
      return chars;
   }

   private static String decodeString(char[] encodedClassName) {
      for (int i = 0, len = encodedClassName.length; i < len; i++) {
         encodedClassName[i] = (char) (encodedClassName[i] ^ (i % 5 == 0 ? 46 : (i % 5 == 1 ? 112 : (i % 5 == 2 ? 55 : (i % 5 == 3 ? 99 : 34)))));
      }
      return new String(encodedClassName).intern();
   }
}
