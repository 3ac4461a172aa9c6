/*
 * Acts as a validation constraint on a license key value. checkOccurrence casts the value to a
 * String and parses it with LicenseParser. Problems are reported by adding ERROR messages to the
 * validation context, not by throwing. toUserDocumentation returns one fixed text built at class
 * initialization, whatever the locale, and setup does nothing.
 */
package com.daldador.boot;

import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public class WizardLicenseConstraint
  implements Constraint
{
  
  public void checkOccurrence(Object value, ValueContextForValidation context)
    throws InvalidSchemaException
  {
    // The cast throws ClassCastException for any non-String value. A null passes the cast and goes
    // straight to LicenseParser.parse.
    String keyStr = (String)value;
    _ProductLicense license = LicenseParser.parse(keyStr);
    try {
      if (license.isValid()) {
        context.addMessage(CompilationMessages.get_License_Key_Expired(Severity.ERROR));
      } else if (!license.isEvaluation()) {
        context.addMessage(CompilationMessages.get_License_Key_Invalid(Severity.ERROR));
      }
    }
    catch (InvalidSchemaException e)
    {
      throw e;
    }
  }

  
  /**
   * Ignores both the locale and the context, so every caller gets the same text.
   */
  public String toUserDocumentation(Locale locale, ValueContext context)
    throws InvalidSchemaException
  {
    return userDocumentation;
  }

  
  public void setup(ConstraintContext context) {
  }

  
  // Documentation text, stored obfuscated and decoded at class initialization.
  private static final String userDocumentation;
  static
  {
    StringBuffer buffer = new StringBuffer(decodeString(decodeChars("")));
    userDocumentation = buffer.toString();
  }
  /**
   * Uses the same in-place, index-mod-5 XOR scheme as the other classes here, with its own five
   * values.
   */
  private static String decodeString(char[] cArray) {
    for (int i = 0, len = cArray.length, maxi = (len) - 1; i < len; ++i) {
      switch (i % 5) {
        case 0 : cArray[i] ^= 0x37; break;
        case 1 : cArray[i] ^= 0x64; break;
        case 2 : cArray[i] ^= 0x51; break;
        case 3 : cArray[i] ^= 0x44; break;
        default: cArray[i] ^= 0x19; break;
      }
      if (i == maxi) return (new String(cArray)).intern();
    }
    return null;
  }
  private static char[] decodeChars(String str) {
    char[] cArray = str.toCharArray();
    if (cArray.length < 2) cArray[0] ^= 0x19;
    return cArray;
  }
}
