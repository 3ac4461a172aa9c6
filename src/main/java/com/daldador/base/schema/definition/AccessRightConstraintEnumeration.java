/*
 * Fixed enumeration of three access rights, each shown as its localized message in the requested
 * locale. getValues builds a fresh three-element list on each call. displayOccurrence maps each
 * value back to its message through the display policy for the locale.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccessRightConstraintEnumeration extends AbstractRightConstraintEnumeration {
   private static final String[] MESSAGES = {decode(unmask("")), decode(unmask(""))};

   public List getValues(ValueContext context) throws InvalidSchemaException {
      // A new mutable list is returned each time, so callers may change it without affecting other
      // callers.
      List result = new ArrayList();
      result.add("");
      result.add("");
      result.add("");
      return result;
   }

   /**
    * Compares the value by equals in the order hidden, read-only, read-write and returns the
    * message of the first match. An unknown value raises IllegalArgumentException with the value
    * in its message, and a null value throws NullPointerException before any comparison.
    */
   public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException {
      DisplayPolicyImpl policy = DisplayPolicyFactory.getPolicyForLocale(locale);
      if (value.equals("")) {
         return policy.formatUserMessage(EbxMessages.get_AccessRight_Hidden());
      } else if (value.equals("")) {
         return policy.formatUserMessage(EbxMessages.get_AccessRight_ReadOnly());
      } else if (value.equals("")) {
         return policy.formatUserMessage(EbxMessages.get_AccessRight_ReadWrite());
      } else {
         throw new IllegalArgumentException(MESSAGES[1] + value + MESSAGES[0]);
      }
   }

   // Prepares a masked string constant for decoding.
   private static char[] unmask(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x15;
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
               key = 55;
               break;
            case 1:
               key = 65;
               break;
            case 2:
               key = 85;
               break;
            case 3:
               key = 116;
               break;
            default:
               key = 21;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
