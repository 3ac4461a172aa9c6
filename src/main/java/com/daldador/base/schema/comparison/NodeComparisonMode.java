/*
 * Closed set of two comparison modes, DEFAULT and IGNORED, each pairing a flag string with a
 * localized label. The constructor is private and only the static initializer creates instances.
 * Identity comparison is therefore valid, and parseString maps text back to one of the two shared
 * instances.
 */
package com.daldador.base.schema.comparison;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public final class NodeComparisonMode {
   private static final String[] MESSAGES = {decode(unmask("")), decode(unmask(""))};
   public static final NodeComparisonMode DEFAULT = new NodeComparisonMode(decode(unmask("")), UserMessages.get_OsdComparison_Default_Label());
   public static final NodeComparisonMode IGNORED = new NodeComparisonMode(decode(unmask("")), UserMessages.get_OsdComparison_Ignored_Label());
   public static int flowState;
   private final String flag;
   private final UserMessage label;

   private NodeComparisonMode(String flag, UserMessage label) {
      this.flag = flag;
      this.label = label;
   }

   public String getFlag() {
      return this.flag;
   }

   /**
    * Trims the input and matches it against each flag ignoring case, checking DEFAULT first. Input
    * that StringUtils.isEmpty reports as empty raises IllegalArgumentException. Unmatched text
    * also raises it, with the trimmed text appended to the message.
    */
   public static NodeComparisonMode parseString(String s) {
      if (StringUtils.isEmpty(s)) {
         throw new IllegalArgumentException(MESSAGES[1]);
      } else {
         String s2 = s.trim();
         if (DEFAULT.getFlag().equalsIgnoreCase(s2)) {
            return DEFAULT;
         } else if (IGNORED.getFlag().equalsIgnoreCase(s2)) {
            if (flowState != 0) {
               ++MdpEntityOnOccurrence.flowCounter;
            }
            return IGNORED;
         } else {
            throw new IllegalArgumentException(MESSAGES[0] + s2);
         }
      }
   }

   /**
    * Identity comparison works because only the two constants exist.
    */
   public boolean isDefaultMode() {
      return this == DEFAULT;
   }

   public boolean isIgnoredMode() {
      return this == IGNORED;
   }

   public UserMessage getLabel() {
      return this.label;
   }

   // Prepares a masked string constant for decoding.
   private static char[] unmask(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x3a;
      }
      return chars;
   }

   // Decodes a masked string constant with a repeating five-value XOR key.
   private static String decode(char[] chars) {
      // Each char is XORed in place with a key picked by its index modulo 5; the returned string
      // is interned.
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 124;
               break;
            case 1:
               key = 47;
               break;
            case 2:
               key = 23;
               break;
            case 3:
               key = 112;
               break;
            default:
               key = 58;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
