/*
 * Four fixed validation levels, created once at class load and compared by identity. Each carries
 * a string label built from a literal by running decodeChars and then decodeString; ValidatorBase
 * builds one table validator per level.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.misc.OToString;

public final class ValidationLevel {
   /**
    * The label returned by getValue and shown by toString.
    */
   private final String value;
   private static final ValidationLevel LEVEL_ONE = new ValidationLevel(decodeString(decodeChars("")));
   private static final ValidationLevel LEVEL_TWO = new ValidationLevel(decodeString(decodeChars("")));
   private static final ValidationLevel LEVEL_THREE = new ValidationLevel(decodeString(decodeChars("")));
   private static final ValidationLevel LEVEL_FOUR = new ValidationLevel(decodeString(decodeChars("")));

   public static ValidationLevel getLevelOne() {
      return LEVEL_ONE;
   }

   public static ValidationLevel getLevelTwo() {
      return LEVEL_TWO;
   }

   public static ValidationLevel getLevelThree() {
      return LEVEL_THREE;
   }

   public static ValidationLevel getLevelFour() {
      return LEVEL_FOUR;
   }

   /**
    * The private constructor leaves the four constants as the only instances, which is what makes
    * the identity checks below valid.
    */
   private ValidationLevel(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }

   /**
    * Identity, not label equality, decides the level.
    */
   public boolean isLevelOne() {
      return this == LEVEL_ONE;
   }

   public boolean isLevelTwo() {
      return this == LEVEL_TWO;
   }

   public boolean isLevelThree() {
      return this == LEVEL_THREE;
   }

   public boolean isLevelFour() {
      return this == LEVEL_FOUR;
   }

   public String toString() {
      return (new OToString(this)).appendBasic(this.value).finish();
   }

   /**
    * Applies a character-wise XOR in place, each char with one of five key chars chosen by index
    * mod 5, and interns the result, so equal labels share one String.
    */
   private static String decodeString(char[] encoded) {
      int length = encoded.length;
      char[] chars = encoded;

      for(int index = 0; length > index; ++index) {
         // length is saved and restored around each step but never changes, so the loop runs once
         // for each char.
         int savedLength = length;
         char current = chars[index];
         char key;
         // Example: index 7 gives 7 % 5 = 2, so that char is XORed with the char whose code is 23;
         // index 5 reuses the key of index 0.
         switch(index % 5) {
         case 0:
            key = 'C';
            break;
         case 1:
            key = 'j';
            break;
         case 2:
            key = 23;
            break;
         case 3:
            key = 'm';
            break;
         default:
            key = 'O';
         }

         chars[index] = (char)(current ^ key);
         length = savedLength;
      }

      return (new String(chars)).intern();
   }

   /**
    * An array shorter than two chars has its first char XORed with the default-case key before
    * decodeString runs; for a single char that gives 'O' then 'C'.
    */
   private static char[] decodeChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 'O';
      }

      return chars;
   }
}
