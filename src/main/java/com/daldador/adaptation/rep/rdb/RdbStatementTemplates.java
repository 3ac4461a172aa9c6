/*
 * Keeps the table names that subclasses put into SQL, read from the context's state, key, log and
 * user tables when an instance is built. It also keeps eight static SQL fragments that are decoded
 * once, when the class is initialised. Subclasses build their statements by joining these names
 * and fragments, and toXorChars and decodeString run only during that static set-up.
 */
package com.daldador.adaptation.rep.rdb;

abstract class RdbStatementTemplates extends RdbStatementBase {
   protected final String storageName;
   protected final String storageNameText;
   protected final String keyName;
   protected final String rowName;
   protected final String rowNameText;
   protected final String valueName;
   protected final String valueNameText;
   protected static final String sqlFirst;
   protected static final String sqlSecond;
   protected static final String sqlThird;
   protected static final String sqlFourth;
   protected static final String sqlFifth;
   protected static final String sqlSixth;
   protected static final String sqlSeventh;
   protected static final String sqlEighth;

   static {
      // Each fragment is decoded on its own, so the order of these assignments does not change the
      // result; all eight are final and shared by every subclass instance.
      sqlSeventh = decodeString(toXorChars(""));
      sqlThird = decodeString(toXorChars(""));
      sqlFourth = decodeString(toXorChars(""));
      sqlSecond = decodeString(toXorChars(""));
      sqlFifth = decodeString(toXorChars(""));
      sqlSixth = decodeString(toXorChars(""));
      sqlFirst = decodeString(toXorChars(""));
      sqlEighth = decodeString(toXorChars(""));
   }

   /**
    * The names are read only after super(resource) returns, because this.context is used here;
    * keyName has no Text counterpart, unlike the other three names.
    */
   protected RdbStatementTemplates(RdbTableSetResource resource) {
      super(resource);
      this.storageName = this.context.getStateTable().getTableName();
      this.storageNameText = this.storageName + "";
      this.keyName = this.context.getKeyTable().getTableName();
      this.rowName = this.context.getLogTable().getTableName();
      this.rowNameText = this.rowName + "";
      this.valueName = this.context.getUserTable().getTableName();
      this.valueNameText = this.valueName + "";
   }

   /**
    * Copies the text into a new array; only text shorter than two characters gets this extra XOR
    * of its first character with 99, before the cycle in decodeString.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 99);
      }

      return chars;
   }

   /**
    * XORs each character in place with a key chosen by its position modulo 5 (98, 120, 121, 11,
    * 99); for example, index 7 gives 7 % 5 = 2, so key 121 is used. The result is interned, so
    * equal fragments share one String.
    */
   private static String decodeString(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         switch(index % 5) {
         case 0:
            chars[index] ^= 98;
            break;
         case 1:
            chars[index] ^= 120;
            break;
         case 2:
            chars[index] ^= 121;
            break;
         case 3:
            chars[index] ^= 11;
            break;
         default:
            chars[index] ^= 99;
         }
      }

      return (new String(chars)).intern();
   }
}
