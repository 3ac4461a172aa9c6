/*
 * Ant job that generates one message class. It initialises the task, validates the definition,
 * then builds a JavaClassGeneratorForUserMessages from three decoded constants taken in table
 * order, with the third argument false, and passes it to the inherited generateFile.
 */
package com.daldador.tools.ant;

import com.daldador.tools.JavaClassGeneratorForUserMessages;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class Job_GenerateClassUowPrinterMessages extends Job_GenerateFile {

   /**
    * Decoded once when the class loads; unlike most sibling jobs, executeIn uses the entries in
    * their declared order, 0, 1, 2.
    */
   private static String[] messages = {
      decodeString(stringToChars("")),
      decodeString(stringToChars("")),
      decodeString(stringToChars(""))
   };

   @Override
   public void executeIn(Task task) throws BuildException {
      initTask(task);
      checkValidDefinition();
      JavaClassGeneratorForUserMessages jccMessages = new JavaClassGeneratorForUserMessages(messages[0], messages[1], false, messages[2], true);
      generateFile(jccMessages);
   }

   /**
    * A one-character input is XORed with 0x1f first, which matches decodeString's key for index 4
    * and every fifth index after it.
    */
   private static char[] stringToChars(String cryptedString) {
     char[] dest = cryptedString.toCharArray();
     if (dest.length < 2) {
       dest[0] ^= 0x1f;
     }
     return dest;
   }

   /**
    * Selects a key per character by index modulo 5 (0x7a, 0x67, 0x6a, 0x54, 0x1f) and XORs it in;
    * for example, index 3 uses 0x54 and index 8 reuses it. The array is modified in place and the
    * interned String returned.
    */
   private static String decodeString(char[] c) {
     char[] dest = c;
     for (int i = 0, len = dest.length; i < len; i++) {
       switch (i % 5) {
         case 0 :
           dest[i] ^= 0x7a;
           break;
         case 1 :
           dest[i] ^= 0x67;
           break;
         case 2 :
           dest[i] ^= 0x6a;
           break;
         case 3 :
           dest[i] ^= 0x54;
           break;
         default :
           dest[i] ^= 0x1f;
       }
     }
     final String ret = new String(dest);
     return ret.intern();
   }

}
