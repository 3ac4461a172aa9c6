/*
 * Offers the access values for a rule field. The choices depend on whether the entity in the
 * context is a table. getValues builds the list from fixed strings and omits one of them for
 * tables. checkOccurrence rejects one specific value on tables. displayOccurrence maps four values
 * to localized labels and returns any other value unchanged. All three methods read the entity
 * from the context they receive.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.text.UserMessage;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Constraint used for the enumeration lists. It is a dynamic list depending on the object the
 * rule is defined for.
 */
public final class OsdAccessEnumerationConstraint
  implements ConstraintEnumeration
{
  public void checkOccurrence(Object value, ValueContextForValidation validation)
    throws InvalidSchemaException
  {
    // one access value is not allowed on tables
    DmpEntity entity = DmpFactory.newEntityForRead(validation);
 
    // Non-table entities accept any value here.
    if(!entity.isTable()) {
      return;
    }
    // Only the string at index 8 is rejected, and only on tables. Other values pass even when
    // getValues does not offer them.
    if (encodedStrings[8].equals(value))
      validation.addMessage(DMAErrorMessages.get_Dma_Constraint_OsdAccess_Invalid_Table());
  }

  public void setup(ConstraintContext context) {
  }

  public String toUserDocumentation(Locale locale, ValueContext context)
    throws InvalidSchemaException
  {
    return null;
  }

  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    // The order is fixed: a non-table entity gets indexes 6, 5, 4 and 7, and a table gets 5, 4 and
    // 7.
    ArrayList values = new ArrayList();
    DmpEntity entity = DmpFactory.newEntityForRead(context);
  
    // simple field or complex field
    if(!entity.isTable())
      values.add(encodedStrings[6]);
    values.add(encodedStrings[5]);
    values.add(encodedStrings[4]);
    values.add(encodedStrings[7]);
    return values;
  }

  public String displayOccurrence(Object value, ValueContext context, Locale locale)
    throws InvalidSchemaException
  {
    UserMessage message = null;
    // These are separate ifs, not else-if branches, so a later match would replace an earlier one.
    // A value matching none of the four leaves message null and is returned as the raw string.
    if (encodedStrings[0].equals(value))
      message = DMAMessages.get_Dma_Property_OsdAccess_Enumeration_RW();
    if (encodedStrings[2].equals(value))
      message = DMAMessages.get_Dma_Property_OsdAccess_Enumeration_NotTerminal();
    if (encodedStrings[3].equals(value))
      message = DMAMessages.get_Dma_Property_OsdAccess_Enumeration_CC();
    if (encodedStrings[1].equals(value)) {
      message = DMAMessages.get_Dma_Property_OsdAccess_Enumeration_ReadOnly();
    }
    return message == null ? (String)value : message.formatMessage(locale);
  }
  /**
   * Nine strings built once at class initialization. Indexes 0 to 3 are used for labels, 4 to 7
   * for the enumerated list, and 8 for the value rejected on tables.
   */
  private static final String[] encodedStrings = { decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")) };

  /**
   * Converts the string to a char array and changes only its first character, and only when the
   * string is shorter than two characters.
   */
  private static char[] encodeToChars(String s) { char[] chars;
    int length = (chars = s.toCharArray()).length;
    if (length < 2) {
      chars[0] = ((char)(chars[0] ^ 'P'));
    }
    return chars;
  }


  // XOR-decodes a string with a five-character repeating key
  private static String decodeToString(char[] input)
  {
    // The array passed in is rewritten in place: each character is XORed with the key character at
    // position i % 5, so index 6 uses key position 1. The result is interned.
    char[] chars;
    int length = (chars = input).length;

    for (int i = 0; i < length; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = ((char)(chars[i] ^ '%'));
        break;
      case 1:
        chars[i] = ((char)(chars[i] ^ '\''));
        break;
      case 2:
        chars[i] = ((char)(chars[i] ^ 0x6));
        break;
      case 3:
        chars[i] = ((char)(chars[i] ^ 0x15));
        break;
      default:
        chars[i] = ((char)(chars[i] ^ 'P'));
      }
    }

    return new String(chars).intern();
  }
}
