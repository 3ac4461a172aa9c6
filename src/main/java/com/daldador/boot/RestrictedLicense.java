/*
 * Supplies a fixed licensee name for a BaseLicense subclass, decoded once during class
 * initialization. Every status check is inherited unchanged, because BaseLicense marks those
 * checks final.
 */
package com.daldador.boot;

class RestrictedLicense extends BaseLicense {
   private static final String label = decodeString(decodeChars(""));

   @Override
   protected String getLicenseeName() {
      return label;
   }

   // Single-character strings get an extra XOR before the main pass.
   private static char[] decodeChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x26;
      }
      return chars;
   }

   // Undoes the position-keyed XOR encoding of the constant.
   private static String decodeString(char[] chars) {
      // Keys repeat every five positions; index 7 uses key 40 since 7 % 5 = 2, and a second XOR
      // with the same key restores the input.
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
         case 0:
            key = 39;
            break;
         case 1:
            key = 9;
            break;
         case 2:
            key = 40;
            break;
         case 3:
            key = 69;
            break;
         default:
            key = 38;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars).intern();
   }
}
