package com.daldador.base.repository;

import com.daldador.base.misc.OToString;

public final class ModuleServiceType {
   public static final ModuleServiceType BRANCH;
   public static final ModuleServiceType VERSION;
   public static final ModuleServiceType WORKFLOW;
   public static final ModuleServiceType TABLE;
   public static final ModuleServiceType RECORDS;
   public static final ModuleServiceType INSTANCE;
   public static final ModuleServiceType PERSPECTIVE;
   private static final String keyE;
   private static final String keyA;
   private static final String keyC;
   private static final String keyG;
   private static final String keyF;
   private static final String keyD;
   private static final String keyB;
   private String value;

   protected static ModuleServiceType fromValue(String value) {
      if (BRANCH.value.equals(value)) {
         return BRANCH;
      } else if (VERSION.value.equals(value)) {
         return VERSION;
      } else if (WORKFLOW.value.equals(value)) {
         return WORKFLOW;
      } else if (TABLE.value.equals(value)) {
         return TABLE;
      } else if (RECORDS.value.equals(value)) {
         return RECORDS;
      } else if (INSTANCE.value.equals(value)) {
         return INSTANCE;
      } else {
         return PERSPECTIVE.value.equals(value) ? PERSPECTIVE : null;
      }
   }

   private ModuleServiceType(String value) {
      this.value = value;
   }

   public String format() {
      return this.value;
   }

   @Override
   public String toString() {
      return (new OToString(this)).appendItem(this.value).finish();
   }

   private static char[] toScrambledChars(String phrase) {
      char[] result = phrase.toCharArray();
      if (result.length < 2) {
         result[0] = (char)(result[0] ^ 32);
      }

      return result;
   }

   // Decodes a string XOR-ed with a repeating five-character key.
   private static String unscrambleToString(char[] scrambled) {
      char key = '\u0000';
      int length = scrambled.length;

      for(int i = 0; length > i; ++i) {
         switch(i % 5) {
         case 0:
            key = 'M';
            break;
         case 1:
            key = '3';
            break;
         case 2:
            key = 'r';
            break;
         case 3:
            key = 'p';
            break;
         default:
            key = ' ';
         }

         scrambled[i] = (char)(scrambled[i] ^ key);
      }

      return (new String(scrambled)).intern();
   }

   static {
      keyE = unscrambleToString(toScrambledChars(""));
      keyA = unscrambleToString(toScrambledChars(""));
      keyC = unscrambleToString(toScrambledChars(""));
      keyG = unscrambleToString(toScrambledChars(""));
      keyF = unscrambleToString(toScrambledChars(""));
      keyD = unscrambleToString(toScrambledChars(""));
      keyB = unscrambleToString(toScrambledChars(""));
      BRANCH = new ModuleServiceType(unscrambleToString(toScrambledChars("")));
      VERSION = new ModuleServiceType(unscrambleToString(toScrambledChars("")));
      WORKFLOW = new ModuleServiceType(unscrambleToString(toScrambledChars("")));
      TABLE = new ModuleServiceType(unscrambleToString(toScrambledChars("")));
      RECORDS = new ModuleServiceType(unscrambleToString(toScrambledChars("")));
      INSTANCE = new ModuleServiceType(unscrambleToString(toScrambledChars("")));
      PERSPECTIVE = new ModuleServiceType(unscrambleToString(toScrambledChars("")));
   }
}
