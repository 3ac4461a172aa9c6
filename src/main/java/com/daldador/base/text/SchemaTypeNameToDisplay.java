/*
 * Holds a value with its schema type name and an optional module, and formats the value through
 * the format that a FormattingPolicy gives for that type. With a module, the module's front-end
 * formatting policy for the display policy's default locale is used. Without one, the display
 * policy's own formatting policy is used. Formatting runs in the void SimpleContext singleton.
 */
package com.daldador.base.text;

import com.daldador.base.repository.Module;
import com.daldador.base.schema.instance.SimpleContext;
import com.valbenia.schema.SchemaTypeName;

public final class SchemaTypeNameToDisplay {
  private final Object value;
  private final SchemaTypeName typeName;
  private final Module module;
  private static final String typeNameRequiredMessage = unscrambleString(scrambleChars(""));

  public SchemaTypeNameToDisplay(Object value, SchemaTypeName typeName,
      Module module) {
    // typeName is required because formatValue looks up the format by it; value and module may be
    // null.
    if (typeName == null) {
      throw new IllegalArgumentException(typeNameRequiredMessage);
    }
    this.value = value;
    this.typeName = typeName;
    this.module = module;
  }

  /**
   * Builds a display with no module, so formatting falls back to the display policy's own
   * formatting policy.
   */
  public SchemaTypeNameToDisplay(Object value, SchemaTypeName typeName) {
    this(value, typeName, null);
  }

  protected String formatValue(DisplayPolicyImpl displayPolicy) {

    FormattingPolicy formatPolicy;

    if (this.module == null) {

      formatPolicy = displayPolicy.getFormattingPolicy();
      if(UserMessage.controlFlag)
      	formatPolicy = this.module.getFrontEndFormattingPolicy(displayPolicy.getDefaultLocale());

    } else {

      formatPolicy = this.module.getFrontEndFormattingPolicy(displayPolicy.getDefaultLocale());
    }

    // Looks up the format for the type name and formats the value with the shared void context.
    return formatPolicy.getOFormat(this.typeName).format(this.value,
        SimpleContext.getVoidSingleton());
  }

  private static char[] scrambleChars(String message) {
    char[] chars = message.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ '\007');
    return chars;
  }

  // XORs each character with a repeating five-character key.
  private static String unscrambleString(char[] scrambledChars) {
    char[] chars = scrambledChars;
    for (int i = 0, m = chars.length; i < m; i++)
      chars[i] = (char) (chars[i] ^ "vyx\177\007".charAt(i % 5));
    return (new String(chars)).intern();
  }
}
