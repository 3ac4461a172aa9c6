/*
 * Defines five named marker values, each created once in the static initializer; the private
 * constructor allows no others. Checks such as isRoot compare references, not strings, so only
 * these exact instances pass. getValue exposes the string each marker carries.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

final class SentinelValue {
   private final String value;
   protected static final SentinelValue VOID;
   protected static final SentinelValue ROOT;
   protected static final SentinelValue ANY;
   protected static final SentinelValue ALL;
   protected static final SentinelValue NONE;

   private SentinelValue(String value) {
      this.value = value;
   }

   protected boolean isVoid() {
      return this == VOID;
   }

   protected boolean isRoot() {
      return this == ROOT;
   }

   protected boolean isAny() {
      return this == ANY;
   }

   protected boolean isAll() {
      return this == ALL;
   }

   protected boolean isNone() {
      return this == NONE;
   }

   protected String getValue() {
      return this.value;
   }

   @Override
   public String toString() {
      return (new OToString(this)).appendBasic(this.value).finish();
   }

   static {
      // The final fields are assigned here once per class load, before any method can read them.
      VOID = new SentinelValue(xorDecode(toXorChars("")));
      ROOT = new SentinelValue(xorDecode(toXorChars("")));
      ANY = new SentinelValue(xorDecode(toXorChars("")));
      ALL = new SentinelValue(xorDecode(toXorChars("")));
      NONE = new SentinelValue(xorDecode(toXorChars("")));
   }

   private static char[] toXorChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 42);
      }

      return chars;
   }

   private static String xorDecode(char[] chars) {
      int length = chars.length;

      // Each character is XORed in place with one of five keys picked by its index modulo 5, and
      // the result is interned so equal strings share one instance.
      for(int i = 0; length > i; ++i) {
         char key;
         switch(i % 5) {
         case 0:
            key = 17;
            break;
         case 1:
            key = 31;
            break;
         case 2:
            key = 116;
            break;
         case 3:
            key = 35;
            break;
         default:
            key = 42;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
