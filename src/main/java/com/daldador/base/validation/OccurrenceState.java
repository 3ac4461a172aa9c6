/*
 * Provides four shared instances, DELETE, UPDATE, INSERT and INSERT_CANDIDATE, each holding a text
 * form. The predicates compare by identity, which works because the private constructor allows no
 * other instances. parseString maps a text form back to its instance through a static lookup
 * table. The static initializer builds the table and the instances once, before any method can
 * run.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;

public final class OccurrenceState {

   /**
    * Text form fixed at construction; toParsableString and toString both expose it.
    */
   private final String parsableString;

   /**
    * Private, so the four static instances are the only ones and the == checks in the predicates
    * stay correct.
    */
   private OccurrenceState(String aParsableString) {
      this.parsableString = aParsableString;
   }

   /**
    * Identity comparison holds for parsed values too, because parseString returns the shared
    * instances, never new ones.
    */
   public boolean isDelete() {
      return this == DELETE;
   }

   public boolean isUpdate() {
      return this == UPDATE;
   }

   public boolean isInsert() {
      return this == INSERT;
   }

   public boolean isInsertCandidate() {
      return this == INSERT_CANDIDATE;
   }

   public String toParsableString() {
      return this.parsableString;
   }

   public String toString() {
      return (new OToString(this)).appendBasic(this.toParsableString()).finish();
   }

   /**
    * Returns null for null or for any text that matches no table entry; equals makes the match
    * case-sensitive. Slots map as 2 to DELETE, 0 to UPDATE, 3 to INSERT and 1 to INSERT_CANDIDATE,
    * so a slot index is not the check order; if two slots held equal text, the earlier check
    * (DELETE first) would win.
    */
   public static OccurrenceState parseString(String parsableString) {
      if (parsableString == null) {
         return null;
      } else if (parsableString.equals(parsableStrings[2])) {
         return DELETE;
      } else if (parsableString.equals(parsableStrings[0])) {
         return UPDATE;
      } else if (parsableString.equals(parsableStrings[3])) {
         return INSERT;
      } else {
         return parsableString.equals(parsableStrings[1]) ? INSERT_CANDIDATE : null;
      }
   }

   private static final String insertCandidateString;
   private static final String updateString;
   private static final String deleteString;
   private static final String insertString;
   public static final OccurrenceState UPDATE;
   public static final OccurrenceState INSERT;
   public static final OccurrenceState INSERT_CANDIDATE;
   public static final OccurrenceState DELETE;
   /**
    * Lookup table read by parseString; its slot positions must stay in step with the mapping in
    * that method.
    */
   private static final String[] parsableStrings;

   static {
      // Filled in a local array and assigned to the static field only when complete, so
      // parseString never sees a partial table.
      String[] tempStringArray = new String[4];
      deleteString = unscramble(scramble(""));
      updateString = unscramble(scramble(""));
      insertString = unscramble(scramble(""));
      insertCandidateString = unscramble(scramble(""));
      tempStringArray[0] = unscramble(scramble(""));
      tempStringArray[1] = unscramble(scramble(""));
      tempStringArray[2] = unscramble(scramble(""));
      tempStringArray[3] = unscramble(scramble(""));
      parsableStrings = tempStringArray;
      UPDATE = new OccurrenceState(unscramble(scramble("")));
      INSERT = new OccurrenceState(unscramble(scramble("")));
      INSERT_CANDIDATE = new OccurrenceState(unscramble(scramble("")));
      DELETE = new OccurrenceState(unscramble(scramble("")));
   }

   /**
    * A one-character input also has that character XORed with an extra value before unscramble
    * applies its key; longer input passes through as a plain char array.
    */
   private static char[] scramble(String myString) {
      char[] localcharacterarray = myString.toCharArray();
      if (localcharacterarray.length < 2) {
         localcharacterarray[0] ^= 0x5b;
      }

      return localcharacterarray;
   }

   // Decodes a string constant by XOR-ing each character with a repeating five-value key
   private static String unscramble(char[] localcharacterarray) {
      char[] cryptoarray$ = localcharacterarray;
      int clength$ = localcharacterarray.length;

      // The key slot is the index modulo 5, so index 7 uses slot 2 (49) and index 10 wraps back to
      // slot 0 (67).
      for (int temp$ = 0; (clength$ = clength$) > temp$; ++temp$) {
         char currentChar = cryptoarray$[temp$];
         int length = 5;

         byte obfuscationcharacter;
         switch (temp$ % length) {
            case 0:
               obfuscationcharacter = 67;
               break;
            case 1:
               obfuscationcharacter = 75;
               break;
            case 2:
               obfuscationcharacter = 49;
               break;
            case 3:
               obfuscationcharacter = 105;
               break;
            default:
               obfuscationcharacter = 91;
         }

         currentChar = (char) (currentChar ^ obfuscationcharacter);
         cryptoarray$[temp$] = currentChar;
      }

      // intern returns the pooled instance, so equal results share one String object.
      String unscrambledText = (new String(cryptoarray$)).intern();
      return unscrambledText;
   }

}
