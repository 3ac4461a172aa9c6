/*
 * Ant job that generates one message class. After task setup and a definition check, it builds a
 * JavaClassGeneratorForUserMessages from three decoded table entries, with the third argument
 * false, and hands it to the inherited generateFile.
 */
package com.daldador.tools.ant;

import com.daldador.tools.JavaClassGeneratorForUserMessages;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class Job_GenerateClassCoreMessages extends Job_GenerateFile {

   /**
    * Entries are decoded at class load, and their table order does not follow argument order:
    * executeIn passes index 1 before index 0.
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
      JavaClassGeneratorForUserMessages jccMessages = new JavaClassGeneratorForUserMessages(messages[1], messages[0], false, messages[2], true);
      generateFile(jccMessages);
   }

   /**
    * A one-character input is first XORed with 0x03, the key decodeString uses at positions 4, 9
    * and so on.
    */
   private static char[] stringToChars(String cryptedString) {
     char[] dest = cryptedString.toCharArray();
     if (dest.length < 2) {
       dest[0] ^= 0x3;
     }
     return dest;
   }

   /**
    * Applies five XOR keys in turn by index modulo 5, changing the given array in place; for
    * example, index 3 uses 0x70 and index 5 wraps around to 0x2b. The result is interned.
    */
   private static String decodeString(char[] c) {
     char[] dest = c;
     for (int i = 0, len = dest.length; i < len; i++) {
       switch (i % 5) {
         case 0 :
           dest[i] ^= 0x2b;
           break;
         case 1 :
           dest[i] ^= 0x79;
           break;
         case 2 :
           dest[i] ^= 0x13;
           break;
         case 3 :
           dest[i] ^= 0x70;
           break;
         default :
           dest[i] ^= 0x3;
       }
     }
     final String ret = new String(dest);
     return ret.intern();
   }

}
