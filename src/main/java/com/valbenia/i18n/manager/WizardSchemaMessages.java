/*
 * Supplies wizard message texts as static string constants, and as getters that build
 * UserMessageRefXML references. Every string value is rebuilt when the class initializes: each
 * literal goes through prepare and then decode, which XORs each character with a key chosen by its
 * position and interns the result. KEYS is filled first, because its initializer comes before the
 * static block in text order. The getters then read fixed pairs of KEYS slots. Each getter returns
 * a new reference carrying INFO severity, two KEYS entries, an argument array and this class's own
 * class loader.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.UserMessageRefXML;

public class WizardSchemaMessages
{
   /**
    * Each of these final fields has no initializer, so the static block must assign each one
    * exactly once or the class does not compile.
    */
   public static final String BASE_NAME;
   public static final String PContext_AdminLogin_Label;
   public static final String PContext_AdminLogin_Mandatory_ErrorMessage;
   public static final String PContext_AdminPassword_Label;
   public static final String PContext_AdminPassword_Mandatory_ErrorMessage;
   public static final String PContext_Label;
   public static final String PContext_LicenseAgreement_Label;
   public static final String PContext_LicenseAgreement_Mandatory_ErrorMessage;
   public static final String PContext_LicenseKey_Label;
   public static final String PContext_LicenseKey_Mandatory_ErrorMessage;
   public static final String PContext_RepositoryID_Label;
   public static final String PContext_RepositoryID_Mandatory_ErrorMessage;
   public static final String PContext_RepositoryLabel_Label;
   public static final String PContext_RepositoryLabel_Mandatory_ErrorMessage;
   public static final String PContext_UserLogin_Label;
   public static final String PContext_UserPassword_Label;
   public static final String PContext_UserPassword_Mandatory_ErrorMessage;

   // Bundle names and message keys passed to the message references below
   private static final String[] KEYS
      = {//
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
      };

   static {

      // Each assignment decodes its own literal with no shared state between calls, so reordering
      // these statements would not change any value.
      BASE_NAME = decode(prepare(""));
      PContext_AdminLogin_Label =
         decode(prepare(""));
      PContext_AdminLogin_Mandatory_ErrorMessage =
         decode(
            prepare(""));
      PContext_AdminPassword_Label =
         decode(prepare(""));

      PContext_AdminPassword_Mandatory_ErrorMessage =
         decode(
            prepare(
               ""));

      PContext_Label = decode(prepare(""));

      PContext_LicenseAgreement_Label =
         decode(prepare(""));

      PContext_LicenseAgreement_Mandatory_ErrorMessage =
         decode(prepare(""));

      PContext_LicenseKey_Label = decode(prepare(""));

      PContext_LicenseKey_Mandatory_ErrorMessage =
         decode(
            prepare(""));

      PContext_RepositoryID_Label =
         decode(prepare(""));

      PContext_RepositoryID_Mandatory_ErrorMessage =
         decode(
            prepare(
               ""));

      PContext_RepositoryLabel_Label =
         decode(prepare(""));

      PContext_RepositoryLabel_Mandatory_ErrorMessage =
         decode(
            prepare(
               ""));

      PContext_UserLogin_Label =
         decode(prepare(""));

      PContext_UserPassword_Label =
         decode(prepare(""));

      PContext_UserPassword_Mandatory_ErrorMessage =
            decode(
               prepare(
                  ""));

   }

   // Undoes the XOR obfuscation of the string constants, cycling over five key values
   private static String decode(char[] _aChars)
   {
      // Changes the array from prepare in place. The length is read once because the array is
      // never resized.
      for(int i = 0, l = _aChars.length; i < l; i++)
      {
         int key;
         // The key repeats every five characters: positions 0, 5 and 10 use 32; positions 1 and 6
         // use 3; position 2 uses 29, position 3 uses 44, and positions 4 and 9 use 79.
         switch (i % 5)
         {
            case 0:
               key = 32;
               break;
            case 1:
               key = 3;
               break;
            case 2:
               key = 29;
               break;
            case 3:
               key = 44;
               break;
            default:
               key = 79;
               break;
         }
         // The compound XOR narrows back to char implicitly. XOR undoes itself, so running the
         // same key sequence twice gives back the input. For example, a char of 65 at position 0
         // becomes 65 ^ 32 = 97, and 97 ^ 32 is 65 again.
         _aChars[i] ^= key;
      }
      // Interning makes equal decoded strings share one String instance, so they also compare
      // equal with ==.
      return new String(_aChars).intern();
   }

   // Single-character strings carry an extra XOR on their only character
   private static char[] prepare(String _aString)
   {
      // toCharArray gives a fresh array, so decode's in-place changes never touch the literal
      // itself.
      char[] aChars = _aString.toCharArray();
      // An array of two or more characters passes through unchanged. A one-character string
      // becomes a new one-element array whose character is XORed with 'O' (79). Since decode then
      // XORs position 0 with 32, that character is XORed with 79 ^ 32 = 111 in total.
      return aChars.length < 2 ? new char[]
      { (char) (aChars[0] ^ 'O') } : aChars;
   }


   /**
    * Each getter reads the two KEYS slots 2k and 2k+1, but their order changes from getter to
    * getter: here it is 4 then 5, in the next getter 13 then 12. The 16 getters use each of the 32
    * slots exactly once, so any edit must keep the pairing and check which slot comes first.
    */
   public static com.daldador.base.text.UserMessageRef get_Context_AdminLogin_Label()
   {
      // A new reference is built on every call and nothing is cached, so repeated calls return
      // distinct objects.
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[4],
         KEYS[5],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   /**
    * Reversed pair: the higher slot, 13, comes before 12.
    */
   public static com.daldador.base.text.UserMessageRef get_Context_AdminLogin_Mandatory_ErrorMessage()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[13],
         KEYS[12],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_AdminPassword_Label()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[24],
         KEYS[25],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_AdminPassword_Mandatory_ErrorMessage()
   {
      // Reversed pair again, 3 before 2, while the admin password label above keeps 24 before 25.
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[3],
         KEYS[2],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_Label()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[23],
         KEYS[22],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_LicenseAgreement_Label()
   {
      // Reads slots 0 and 1, the first pair in KEYS, in ascending order.
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[0],
         KEYS[1],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_LicenseAgreement_Mandatory_ErrorMessage()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[17],
         KEYS[16],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_LicenseKey_Label()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[26],
         KEYS[27],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   /**
    * This is the only getter that takes a parameter. The value goes into a one-element array,
    * while every other getter passes an empty one. Callers must supply it, and it is passed on as
    * it is, without any check.
    */
   public static com.daldador.base.text.UserMessageRef get_Context_LicenseKey_Mandatory_ErrorMessage(
      java.lang.Object _aArgument)
   {
      // Slots 10 and 11 come in ascending order here, unlike most error-message getters.
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[10],
         KEYS[11],
         new Object[]
         { _aArgument },
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_RepositoryID_Label()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[29],
         KEYS[28],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_RepositoryID_Mandatory_ErrorMessage()
   {
      // Highest pair in the table, read as 31 before 30. Adding a slot to KEYS would mean
      // extending the array literal, since it has exactly 32 entries.
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[31],
         KEYS[30],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_RepositoryLabel_Label()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[15],
         KEYS[14],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_RepositoryLabel_Mandatory_ErrorMessage()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[9],
         KEYS[8],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_UserLogin_Label()
   {
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[21],
         KEYS[20],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_UserPassword_Label()
   {
      // Slots 6 and 7, in ascending order.
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[6],
         KEYS[7],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

   public static com.daldador.base.text.UserMessageRef get_Context_UserPassword_Mandatory_ErrorMessage()
   {
      // Slots 19 and 18 complete the use of all 32 KEYS entries. Like every getter here, it passes
      // Severity.INFO whatever its name suggests.
      return new UserMessageRefXML(
         com.daldador.base.text.Severity.INFO,
         KEYS[19],
         KEYS[18],
         new Object[]
         {},
         WizardSchemaMessages.class.getClassLoader());
   }

}
