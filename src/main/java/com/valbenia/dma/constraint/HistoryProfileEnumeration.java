/*
 * Supplies and validates the history profile choices for a field. getValues asks the history
 * engine of the current repository for the defined profiles, filtered by whether the dataset's
 * model is relational. displayOccurrence asks the same engine for a localized label.
 * checkOccurrence calls getValues, reports four fixed values as deprecated with a warning that
 * names a replacement, and reports any other value missing from the list as unknown. When the
 * repository has no history engine, the list is empty and every label is null.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.history.repository.HvmHistoryEngine;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class HistoryProfileEnumeration implements ConstraintEnumeration {

  public String displayOccurrence(Object value, ValueContext context, Locale locale)
    throws InvalidSchemaException
  {
    // The engine is looked up from the repository of the context's home; a null result means the
    // repository has no history engine, and no label is produced.
    HvmHistoryEngine engine = HvmHistoryEngine.getEngine(context.getHome().getRepository());
    if (engine == null) {
      return null;
    }
    return engine.getProfileLabelOrName((String)value, locale);
  }

  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    HvmHistoryEngine engine = HvmHistoryEngine.getEngine(context.getHome().getRepository());
    if (engine == null) {
      // With no engine, checkOccurrence reports every value other than the four deprecated ones as
      // an unknown profile.
      return Collections.EMPTY_LIST;
    }


    // The relational flag of the current dataset's read model decides which set of profiles the
    // engine returns.
    boolean relational = DmpFactory.newModelForRead(context.getAdaptationInstance()).isRelationalModel();
    return engine.getProfilesDefined(relational);
  }

  public void checkOccurrence(Object value, ValueContextForValidation validation)
    throws InvalidSchemaException
  {
    // The profile list is fetched before the deprecated checks, although only the final membership
    // test uses it.
    List profiles = getValues(validation);
 
    // Indexes 0 and 2 are deprecated in favour of index 1, and indexes 3 and 5 in favour of index
    // 4. Each branch returns, so a deprecated value never also gets the unknown-profile message.
    // Because equals is called on the stored strings, a null value matches no branch.
    if ((encodedStrings[0].equals(value)) || (encodedStrings[2].equals(value)))
    {
      UserMessageRef message1 = CoreMessages.get_History_Warn_Deprecated(value, encodedStrings[1]);
      message1.setSeverity(Severity.WARNING);
      validation.addMessage(message1);
      return;
    }if ((encodedStrings[3].equals(value)) || (encodedStrings[5].equals(value)))
    {
      UserMessageRef message2 = CoreMessages.get_History_Warn_Deprecated(value, encodedStrings[4]);
      message2.setSeverity(Severity.WARNING);
      validation.addMessage(message2);
      return;
    }if (profiles.contains(value)) {
      return;
    }
    validation.addMessage(DMAErrorMessages.get_Dma_History_Profile_Unknown(value));
  }

  public void setup(ConstraintContext context) {
  }

  public String toUserDocumentation(Locale locale, ValueContext context)
    throws InvalidSchemaException
  {
    return "";
  }
  /**
   * Six strings built once at class initialization and read only by index in checkOccurrence.
   */
  private static final String[] encodedStrings = { decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")), decodeToString(encodeToChars("")) };
  private static char[] encodeToChars(String s) { char[] chars;
    int length = (chars = s.toCharArray()).length;
    if (length < 2) {
      chars[0] = ((char)(chars[0] ^ 'u'));
    }
    return chars;
  }


  // XOR-decodes a string with a five-character repeating key
  private static String decodeToString(char[] input)
  {
    // Each character is XORed with the key character at position i % 5 (for example, index 7 uses
    // key position 2). The input array is changed in place, and the result is interned.
    char[] chars;
    int length = (chars = input).length;for (int i = 0; i < length; i++) {
      switch (i % 5) {
      case 0: 
        chars[i] = ((char)(chars[i] ^ ';'));
        break;
      case 1: 
        chars[i] = ((char)(chars[i] ^ 0x5));
        break;
      case 2: 
        chars[i] = ((char)(chars[i] ^ ')'));
        break;
      case 3: 
        chars[i] = ((char)(chars[i] ^ ','));
        break;
      default: 
        chars[i] = ((char)(chars[i] ^ 'u'));
      }
    }
    return new String(chars).intern();
  }
}
