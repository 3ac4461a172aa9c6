/*
 * Two fixed validation scopes, simple and all, identified by the char codes 'S' and 'A'. Each has
 * a label built at class load from a literal by decodeChars and then decodeString; the predicates
 * test the code, and getText and toString expose the label.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.misc.OToString;

public final class ValidationScope {
   /**
    * The code decides isSimple and isAll; the label is only returned or printed.
    */
   private final char code;
   private final String text;
   private static final char SIMPLE_CODE = 'S';
   private static final char ALL_CODE = 'A';
   private static final ValidationScope SIMPLE;
   private static final ValidationScope ALL;

   public static ValidationScope getSimple() {
      return SIMPLE;
   }

   public static ValidationScope getAll() {
      return ALL;
   }

   private ValidationScope(char code, String text) {
      this.code = code;
      this.text = text;
   }

   /**
    * Compares the code with the literal 'S', which matches SIMPLE_CODE.
    */
   public boolean isSimple() {
      return this.code == 'S';
   }

   public boolean isAll() {
      return this.code == 'A';
   }

   public String getText() {
      return this.text;
   }

   public String toString() {
      return new OToString(this).appendBasic(this.text).finish();
   }

   /**
    * XORs each char in place with a key picked by index mod 5 from five values of its own, then
    * interns the result.
    */
   private static String decodeString(char[] encoded) {
      int length = encoded.length;
      char[] chars = encoded;

      for(int index = 0; length > index; ++index) {
         int savedLength = length;
         char current = chars[index];
         char key;
         // Example: index 9 gives 9 % 5 = 4 and takes the default key 'i'; index 0 takes the char
         // with code 29.
         switch(index % 5) {
         case 0:
            key = 29;
            break;
         case 1:
            key = 83;
            break;
         case 2:
            key = 120;
            break;
         case 3:
            key = ':';
            break;
         default:
            key = 'i';
         }

         chars[index] = (char)(current ^ key);
         length = savedLength;
      }

      return (new String(chars)).intern();
   }

   /**
    * An array shorter than two chars has its first char XORed with 'i', the default-case key,
    * before decodeString.
    */
   private static char[] decodeChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 'i';
      }

      return chars;
   }

   static {
      // Both scopes are built here once, each from its code and its decoded label.
      SIMPLE = new ValidationScope('S', decodeString(decodeChars("")));
      ALL = new ValidationScope('A', decodeString(decodeChars("")));
   }
}
