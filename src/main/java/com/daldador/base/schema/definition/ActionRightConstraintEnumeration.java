/*
 * Supplies the two allowed action-permission flag strings, enabled then disabled, and renders each
 * as a localized message. getValues and displayOccurrence both compare against the flag strings
 * from ActionPermission, so a value outside that pair can be listed nowhere and displaying it
 * throws IllegalArgumentException.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.ActionPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActionRightConstraintEnumeration extends AbstractRightConstraintEnumeration {
   private static final String[] strings = new String[]{
      decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars(""))
   };

   @Override
   public List getValues(ValueContext _context) throws InvalidSchemaException {
      // A new list on each call, enabled first; the context argument is not used.
      ArrayList<String> result = new ArrayList<>();
      result.add(ActionPermission.getEnabled().getFlagString());
      result.add(ActionPermission.getDisabled().getFlagString());
      return result;
   }

   @Override
   public String displayOccurrence(Object _occurrenceValue, ValueContext _context, Locale _locale) throws InvalidSchemaException {
      // The locale picks the display policy that formats the message.
      DisplayPolicyImpl dpp = DisplayPolicyFactory.getPolicyForLocale(_locale);
      // equals is called on the flag string, so a null occurrence value falls through to the
      // exception.
      if (ActionPermission.getEnabled().getFlagString().equals(_occurrenceValue)) {
         return dpp.formatUserMessage(EbxMessages.get_ActionPermission_Enabled());
      } else if (ActionPermission.getDisabled().getFlagString().equals(_occurrenceValue)) {
         return dpp.formatUserMessage(EbxMessages.get_ActionPermission_Disabled());
      } else {
         // Message is strings[1], then the rejected value, then strings[0].
         throw new IllegalArgumentException(strings[1] + _occurrenceValue + strings[0]);
      }
   }

   private static char[] toObfuscatedChars(String targetString) {
      // Arrays shorter than two chars get their first char XORed with 'y' before decodeString.
      char[] arr = targetString.toCharArray();
      if (arr.length < 2) {
         arr[0] = (char)(arr[0] ^ 'y');
      }

      return arr;
   }

   // XORs each char with a five-value key cycling on its position
   private static String decodeString(char[] encodedString) {
      // Modifies the given array in place and returns the interned result.
      int length = encodedString.length;
      char[] chars = encodedString;

      for (int index = 0; length > index; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 88;
               break;
            case 1:
               key = 22;
               break;
            case 2:
               key = 72;
               break;
            case 3:
               key = 127;
               break;
            default:
               key = 121;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }

      return new String(chars).intern();
   }
}
