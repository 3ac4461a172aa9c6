/*
 * Restricts the catalog's type field to a list of type names that the schema dictionary computes
 * once from UDACatalogDefinition.FILTER. Each value is displayed by its dictionary user label in
 * the requested locale, or in the default locale when the requested one is unsupported.
 * checkOccurrence reports an error for any value outside the list, and setup does nothing.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.schema.definition.SchemaDictionnary;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class UDATypesConstraintEnumeration
    implements ConstraintEnumeration
{
  /**
   * Computed once when the class loads, which first initializes UDACatalogDefinition and its
   * FILTER; getValues returns this same list on every call.
   */
  private static final List values = SchemaDictionnary.SINGLETON
                                                                            .getConstraintEnumerationValues(UDACatalogDefinition.FILTER);
  /**
   * Text placed before the rejected value in the error message.
   */
  private static final String errorPrefix = decodeString(toXorChars(""));

  public void setup(ConstraintContext aContext)
  {
  }

  public String displayOccurrence(Object anObject,
                                  ValueContext aContext,
                                  Locale aLocale)
      throws InvalidSchemaException
  {
    String val = (String) anObject;
    // The value is read as a type name; when the dictionary has no user label for it, the display
    // is null.
    TypeName tn = TypeName.forName(val);
    UserMessageRef type = SchemaDictionnary.SINGLETON.getUserLabel(tn);
    if (type == null)
    {
      return null;
    }
    // Falls back to the platform's default locale when the requested locale is not supported.
    if (VM.getLocalization()
          .supportsLocale(aLocale))
    {
      return type.formatMessage(aLocale);
    }

    return type.formatMessage(VM.getLocalization()
                                .getDefaultLocale());
  }

  public List getValues(ValueContext aContext)
      throws InvalidSchemaException
  {
    return values;
  }

  public void checkOccurrence(Object anObject,
                              ValueContextForValidation aContext)
      throws InvalidSchemaException
  {
    // Membership uses equals against the list elements, so the value must equal one of them, not
    // only have the same text.
    if (!values.contains(anObject))
    {
      // The error text is errorPrefix, then the value, then an empty string.
      aContext.addError(errorPrefix + anObject + "");
    }
  }

  /**
   * Both branches format the same supported-types message; only the locale differs, with the
   * default used when the requested one is unsupported.
   */
  public String toUserDocumentation(Locale aLocale,
                                    ValueContext aContext)
      throws InvalidSchemaException
  {
    if (VM.getLocalization()
          .supportsLocale(aLocale))
    {
      UserMessageRef msg = CompilationMessages.get_Types_Uda_SupportedTypes(Severity.INFO);
      return msg.formatMessage(aLocale);
    }

    UserMessageRef msg = CompilationMessages.get_Types_Uda_SupportedTypes(Severity.INFO);
    return msg.formatMessage(VM.getLocalization()
                               .getDefaultLocale());
  }

  /**
   * Returns the characters of the input; when the input has one character, that character is first
   * XORed with 89.
   */
  private static char[] toXorChars(String input) {
     final char[] carr = input.toCharArray();
     if (carr.length < 2) 
       carr[0] = (char)(carr[0]^89);
     return carr;
  }

  /**
   * XORs each character in place with a key that cycles with position modulo 5 through 76, 104,
   * 16, 26, 89, then interns the result.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0; i < chars.length; i++)
        chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 76 : i % 5 == 1 ? 104 : i % 5 == 2 ? 16 : i % 5 == 3 ? 26 : 89));
    return new String(chars).intern();
}
}
