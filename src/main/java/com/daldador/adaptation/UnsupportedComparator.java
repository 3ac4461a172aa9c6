/*
 * Stands for a value type that cannot be compared. Both equality and ordering throw
 * UnsupportedOperationException, and isUnsupported reports true so callers can test for this case
 * before use.
 */
package com.daldador.adaptation;

final class UnsupportedComparator extends ValueComparator {
   /**
    * The single shared instance, built with the default spec; the private constructor keeps other
    * code from creating more.
    */
   protected static final UnsupportedComparator INSTANCE;
   private static final String message = decodeString(toXorChars(""));

   static {
      INSTANCE = new UnsupportedComparator();
   }

   private UnsupportedComparator() {
      super(SortNodeSpec.defaultSpec);
   }

   @Override
   protected int compareRawValues(Object v1, Object v2) {
      // Thrown on every call, with a new exception built each time from the shared message.
      throw this.unsupportedException();
   }

   @Override
   public boolean sameValue(Object v1, Object v2) {
      throw this.unsupportedException();
   }

   private RuntimeException unsupportedException() {
      return new UnsupportedOperationException(message);
   }

   @Override
   protected boolean isUnsupported() {
      // Lets code that holds a ValueComparator detect this case without calling a comparing
      // method.
      return true;
   }
   private static char[] toXorChars(String msg) {
      char[] chars = msg.toCharArray();
      if(chars.length < 2) chars[0] ^= 74;
      return chars;
   }
   private static String decodeString(char[] chars) {
      int i = 0;
      for(int len = chars.length; i < len; ++i) chars[i] ^= (char) (i % 5 != 0?(i % 5 != 1?(i % 5 != 2?(i % 5 != 3?74:92):14):20):70);
      return (new String(chars)).intern();
   }
}
