/*
 * Holds a user message as a localized Label, plus a severity label string that defaults to the
 * ERROR label, and registers that shape in a schema. osdDefineType adds two subtypes to the type
 * facade: severity as a string constrained by SeverityConstraintEnumeration, and message as a
 * Label. The calls after each createSubType configure that subtype, so moving them would change
 * which subtype they apply to. copyMessage gives a copy whose Label comes from copyDocumentation.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.Severity;
import com.daldador.base.text.SeverityConstraintEnumeration;
import com.daldador.base.text.bean.Label;
import com.valbenia.i18n.CoreSchemasMessages;

import java.util.Locale;

public final class MessageWithSeverity
{
  private String severity = Severity.ERROR.getLabel();
  private Label message;
  public static final AspectKey _severityKey = AspectKey.forName(decodeChars(encodeChars("")));
  public static final AspectKey _messageKey = AspectKey.forName(decodeChars(encodeChars("")));

  public static void osdDefineType(Schema schema)
  {
    TypeFacade type = schema.createTypeFacade(MessageWithSeverity.class);

    type.createSubType(_severityKey, new TypeString());
    type.addFacetGenericOnEnumeration(SeverityConstraintEnumeration.class.getName());
    type.setDefaultValue(Severity.ERROR.getLabel());
    // Severity is required and its null input is checked, while the message subtype below is
    // optional. Both have a single occurrence and are not customizable.
    type.setCheckNullInput(true);
    type.setIsOptionalValue(false);
    type.setIsCustomizable(false);
    type.setMaxOccurs(1);
    type.setLabel(CoreSchemasMessages.get_ScriptUserMessage_Severitylabel());

    type.createSubType(_messageKey, Label.class);
    type.setIsOptionalValue(true);
    type.setIsCustomizable(false);
    type.setMaxOccurs(1);
    type.setLabel(CoreSchemasMessages.get_ScriptUserMessage_Message_Label());
  }

  public String getSeverity()
  {
    return this.severity;
  }

  public void setSeverity(String severity)
  {
    this.severity = severity;
  }

  public Label getMessage()
  {
    return this.message;
  }

  public void setMessage(Label message)
  {
    this.message = message;
  }

  public void setMessage(Locale locale, String message)
  {
    // Creates the Label on first use, so text can be set per locale without a prior setMessage
    // call.
    if (this.message == null)
      this.message = new Label();
    this.message.setLocalizedDocumentations(locale, message);
  }

  public MessageWithSeverity copyMessage()
  {
    MessageWithSeverity copy = new MessageWithSeverity();
    copy.setSeverity(this.severity);
    // A null message stays null in the copy. Severity is an immutable String, so the copy can
    // share it.
    if (this.message != null)
      copy.setMessage(this.message.copyDocumentation());
    return copy;
  }

  // First step of the string decoding: a single character gets an extra XOR.
  private static char[] encodeChars(String data)
  {
    char[] array = data.toCharArray();
    if (array.length < 2) {
      array[0] = ((char)(array[0] ^ 0x5E));
    }
    return array;
  }

  // XORs every character with a key cycling over five values.
  private static String decodeChars(char[] chars) {
    int len = chars.length;
    for (int i = 0; i < len; i++) {
      int switcher = i % 5;
      short mask;
      switch (switcher)
      {
      case 0:
        mask = 126;
        break;
      case 1:
        mask = 103;
        break;
      case 2:
        mask = 125;
        break;
      case 3:
        mask = 64;
        break;
      default:
        mask = 94;
      }

      chars[i] = ((char)(chars[i] ^ mask));
    }

    return new String(chars).intern();
  }
}
