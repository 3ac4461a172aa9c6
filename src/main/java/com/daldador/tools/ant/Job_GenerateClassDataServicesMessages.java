/*
 * Ant job that logs a decoded message, validates its definition, and then generates one message
 * class through a JavaClassGeneratorForUserMessages built from three decoded constants with a
 * third argument of true. The constants are decoded once, when the class is initialised.
 */
package com.daldador.tools.ant;

import com.daldador.tools.JavaClassGeneratorForUserMessages;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class Job_GenerateClassDataServicesMessages extends Job_GenerateFile {

   /**
    * Index 3 is the log text; indexes 2, 0 and 1 become the generator's string arguments in that
    * order.
    */
   private static String[] messages = {
      decodeString(stringToChars("")),
      decodeString(stringToChars("")),
      decodeString(stringToChars("")),
      decodeString(stringToChars(""))
   };

   @Override
   public void executeIn(Task task) throws BuildException {
      initTask(task);
      // The log call comes before validation, so it is emitted even when checkValidDefinition
      // rejects the task.
      log(messages[3]);
      checkValidDefinition();
      JavaClassGeneratorForUserMessages jcc = new JavaClassGeneratorForUserMessages(messages[2], messages[0], true, messages[1], true);
      generateFile(jcc);
   }

   /**
    * For a single-character input, that character is XORed with 0x7f, the key decodeString later
    * applies at positions where i % 5 is 4.
    */
   private static char[] stringToChars(String cryptedString) {
     char[] dest = cryptedString.toCharArray();
     if (dest.length < 2) {
       dest[0] ^= 0x7f;
     }
     return dest;
   }

   /**
    * XORs each character with 0x15, 0x10, 0x14, 0x5e or 0x7f according to index modulo 5; for
    * example, index 8 (8 % 5 = 3) uses 0x5e. Changes the array in place and interns the result.
    */
   private static String decodeString(char[] c) {
     char[] dest = c;
     for (int i = 0, len = dest.length; i < len; i++) {
       switch (i % 5) {
         case 0 :
           dest[i] ^= 0x15;
           break;
         case 1 :
           dest[i] ^= 0x10;
           break;
         case 2 :
           dest[i] ^= 0x14;
           break;
         case 3 :
           dest[i] ^= 0x5e;
           break;
         default :
           dest[i] ^= 0x7f;
       }
     }
     final String ret = new String(dest);
     return ret.intern();
   }

}
