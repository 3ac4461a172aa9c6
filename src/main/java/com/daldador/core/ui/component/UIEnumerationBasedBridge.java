/*
 * Holds one code-for-null string, computed once when the class loads and handed out by
 * getCodeForNull, so every call returns the same interned instance.
 */
package com.daldador.core.ui.component;

public final class UIEnumerationBasedBridge {
   private static final String codeForNull;

   public static String getCodeForNull() {
      return codeForNull;
   }

   static {
      codeForNull = unscrambleToString(toScrambledChars(""));
   }

   private static final char[] toScrambledChars(String encodedString) {
      char[] w = encodedString.toCharArray();
      if (w.length < 2) {
         int first = 0;
         w[first] ^= 60;
      }

      return w;
   }

   /**
    * Each character is XORed with a key picked by its index modulo 5; this key cycle differs from
    * the one in UIEnumerationBased, and the result is interned.
    */
   private static final String unscrambleToString(char[] scrambledChars) {
      char[] w = scrambledChars;
      int length = scrambledChars.length;
      int next = 0;

      while(next < length) {
         int i = next++;
         char current = w[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 118;
            break;
         case 1:
            key = 39;
            break;
         case 2:
            key = 125;
            break;
         case 3:
            key = 119;
            break;
         default:
            key = 60;
         }

         w[i] = (char)(current ^ key);
      }

      return (new String(w)).intern();
   }
}
