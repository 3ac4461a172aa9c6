/*
 * Holds one boolean setting backed by a property entry: updateProperties reloads the entry from
 * the given PropertiesFacade, and isDuplicateInPre561BehaviorDefaultMode reads the value last
 * loaded.
 */
package com.daldador.base.service;

import com.daldador.base.misc.PropertyEntryOnBoolean;
import com.daldador.boot.PropertiesFacade;

public final class OperationProperties
{
  public void updateProperties(boolean init, PropertiesFacade props)
  {
    // The init flag is not consulted, so the first load and later reloads go the same way.
    this.duplicateInPre561Entry.updateValue(props);
  }

  public boolean isDuplicateInPre561BehaviorDefaultMode()
  {
    return this.duplicateInPre561Entry.getBooleanValue();
  }

  private static final String propertyKey = decodeString(toCharsForDecode(""));

  private final PropertyEntryOnBoolean duplicateInPre561Entry = new PropertyEntryOnBoolean(false, propertyKey);

  private static char[] toCharsForDecode(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x7F);
    return chars;
  }

  /**
   * XORs each char in place with one of five masks chosen by its index modulo 5, so the masks
   * repeat along the array, then interns the resulting string.
   */
  private static String decodeString(char[] chars)
  {
    int l = chars.length;
    for (int i = 0; i < l; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = (char)(chars[i] ^ 0xE);
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 0x15);
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 0x64);
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 0x2F);
        break;
      default:
        chars[i] = (char)(chars[i] ^ 0x7F);
      }
    }

    return new String(chars).intern();
  }
}
