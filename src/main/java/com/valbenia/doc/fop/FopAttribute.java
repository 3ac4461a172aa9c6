/*
 * Holds one name/value pair and renders it as attribute text for the node markup. write returns a
 * leading space and the name, then valueStart, the value and a closing quote when a value is set.
 * A null value gives the bare name, so new FopAttribute("x").write() yields " x". The value is
 * appended unchanged.
 */
package com.valbenia.doc.fop;

public class FopAttribute {
   private String name;
   private String value;
   private static final String valueStart = unmask(maskedChars(""));

   public FopAttribute(String name, String value) {
      this.name = name;
      this.value = value;
   }

   public FopAttribute(String name) {
      this.name = name;
      this.value = null;
   }

   public String write() {
      StringBuilder builder = (new StringBuilder(" ")).append(this.name);
      if (this.value != null) {
         builder.append(valueStart).append(this.value).append("\"");
      }

      return builder.toString();
   }

   @Override
   public String toString() {
      return this.write();
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getValue() {
      return this.value;
   }

   public void setValue(String value) {
      this.value = value;
   }

   /**
    * A single-character input has its only char XORed with 0x27 before unmask runs.
    */
   private static char[] maskedChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x27;
      }

      return chars;
   }

   // Decodes a masked constant with a repeating five-value XOR key.
   private static String unmask(char[] chars) {
      // The key repeats every five chars: index 3 uses 99 and index 8 (8 % 5 = 3) also uses 99.
      // The result is interned.
      int length = chars.length;
      int index = 0;

      while(length > index) {
         char current = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 88;
            break;
         case 1:
            key = 120;
            break;
         case 2:
            key = 123;
            break;
         case 3:
            key = 99;
            break;
         default:
            key = 39;
         }

         chars[index] = (char)(current ^ key);
         ++index;
      }

      return (new String(chars)).intern();
   }
}
