/*
 * Holds the shared resource-type constants that other code refers to: external types built from a
 * decoded name, internal module types built with a boolean second argument, and one
 * properties-backed internal type. Each decoded name is produced once, at class initialization, by
 * passing its literal through decodeChars and then decodeString. The results are interned, so
 * equal names share one String instance.
 */
package com.daldador.base.repository;

public class OResourceTypes {
   public static final OResourceTypeExternal JScript = new OResourceTypeExternal(decodeString(decodeChars("")));
   public static final OResourceTypeExternal StyleSheet = new OResourceTypeExternal(decodeString(decodeChars("")));
   public static final OResourceTypeInternalModule InternalTemplate = new OResourceTypeInternalModule(decodeString(decodeChars("")), true);
   public static final OResourceTypeExternal Html = new OResourceTypeExternal(decodeString(decodeChars("")));
   public static final OResourceTypeExternal Icon = new OResourceTypeExternal(decodeString(decodeChars("")));
   public static final OResourceTypeExternal Image = new OResourceTypeExternal(decodeString(decodeChars("")));
   /**
    * InternalMessages is declared as the module type but built as its properties subclass. Like
    * InternalProperties, it takes its name literal directly instead of going through decodeString.
    */
   public static final OResourceTypeInternalModule InternalMessages = new OResourceTypeInternalModuleProperties("", false);
   public static final OResourceTypeInternalModule InternalProperties = new OResourceTypeInternalModule("", false);

   /**
    * Converts the literal to a char array that decodeString then rewrites. Only a one-char array
    * gets its single char changed here.
    */
   private static char[] decodeChars(String _strDecode) {
      char[] _charDecode = _strDecode.toCharArray();
      if (_charDecode.length < 2) {
         _charDecode[0] = (char)(_charDecode[0] ^ 17);
      }

      return _charDecode;
   }

   /**
    * Rewrites the given array in place rather than copying it, XOR-ing each char with one of five
    * keys chosen by its index modulo 5, so the key cycle repeats every five characters. The result
    * is interned before it is returned.
    */
   private static String decodeString(char[] _charDecode) {
      char[] _aResult = _charDecode;
      int _anI = _charDecode.length;

      for(int i = 0; _anI > i; ++i) {
         char current = _aResult[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 108;
            break;
         case 1:
            key = 2;
            break;
         case 2:
            key = 51;
            break;
         case 3:
            key = 66;
            break;
         default:
            key = 17;
         }

         _aResult[i] = (char)(current ^ key);
      }

      return (new String(_aResult)).intern();
   }
}
