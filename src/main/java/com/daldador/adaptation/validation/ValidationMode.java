/*
 * Three fixed validation modes identified by a char code ('O', 'U', 'F'), each with a label built
 * at class load from a literal through decodeChars and decodeString. The predicates compare the
 * code rather than identity, and getText and toString expose the label.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.misc.OToString;

final class ValidationMode {
   private final char code;
   private final String text;
   /**
    * The named code constants equal the literals that the predicates and the static block use, so
    * a change to one must be made in both places.
    */
   private static final char OCCURRENCE_CODE = 'O';
   private static final char UNIQUE_CODE = 'U';
   private static final char FINAL_CODE = 'F';
   private static final ValidationMode OCCURRENCE;
   private static final ValidationMode UNIQUE;
   private static final ValidationMode FINAL;

   public static ValidationMode getOccurrenceInstance() {
      return OCCURRENCE;
   }

   public static ValidationMode getUniqueInstance() {
      return UNIQUE;
   }

   public static ValidationMode getFinalInstance() {
      return FINAL;
   }

   private ValidationMode(char code, String text) {
      this.code = code;
      this.text = text;
   }

   /**
    * Compares the stored code with the literal, not with the named constant.
    */
   public boolean isOccurrence() {
      return this.code == 'O';
   }

   public boolean isUnique() {
      return this.code == 'U';
   }

   public boolean isFinal() {
      return this.code == 'F';
   }

   public String getText() {
      return this.text;
   }

   public String toString() {
      return new OToString(this).appendBasic(this.text).finish();
   }

   /**
    * XORs each char in place with one of five keys chosen by index mod 5, then interns the result;
    * its keys differ from those in the other label classes.
    */
   private static String decodeString(char[] encoded) {
      int length = encoded.length;
      char[] chars = encoded;

      for(int index = 0; length > index; ++index) {
         // length is saved and restored but never changes, so each char is visited once.
         int savedLength = length;
         char current = chars[index];
         char key;
         // Example: index 3 gives 3 % 5 = 3, so that char is XORed with the char whose code is 20.
         switch(index % 5) {
         case 0:
            key = '$';
            break;
         case 1:
            key = 21;
            break;
         case 2:
            key = 'N';
            break;
         case 3:
            key = 20;
            break;
         default:
            key = '!';
         }

         chars[index] = (char)(current ^ key);
         length = savedLength;
      }

      return (new String(chars)).intern();
   }

   /**
    * An array shorter than two chars has its first char XORed with '!', the default-case key,
    * before decodeString.
    */
   private static char[] decodeChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= '!';
      }

      return chars;
   }

   static {
      // Each mode pairs its code with a label decoded from its literal; the getters return these
      // same objects every time.
      OCCURRENCE = new ValidationMode('O', decodeString(decodeChars("")));
      UNIQUE = new ValidationMode('U', decodeString(decodeChars("")));
      FINAL = new ValidationMode('F', decodeString(decodeChars("")));
   }
}
