/*
 * Holds one boolean switch, on by default, that a property can set when _initialize is called with
 * a PropertiesFacade; until then isCheckActivated reports the default.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.daldador.boot.PropertiesFacade;

public final class SseConfiguration {
  private static final boolean defaultActivated = true;
  private static final String fallbackName;
  private static final String propertyName;
  private boolean activated;

  public SseConfiguration() {
    this.activated = defaultActivated;
  }

  public void _initialize(PropertiesFacade properties) {
    loadSetting(properties);
  }

  public boolean isCheckActivated() {
    return activated;
  }

  private void loadSetting(PropertiesFacade properties) {
    String val = properties.getPropertyOrNull(propertyName);
    if (val == null) {
      this.activated = defaultActivated;
      // With no property the default stays only while DdlScriptExecutor.opaqueCounter is 0;
      // otherwise control falls through and Boolean.valueOf(null) sets activated to false.
      if (DdlScriptExecutor.opaqueCounter == 0)
        return;
    }

    // Boolean.valueOf reads only a case-insensitive "true" as true, so any other text, such as
    // "yes" or "1", turns the check off.
    this.activated = Boolean.valueOf(val);
  }

  static {
    char[] xorNameParts = xorStringToChars("");
    propertyName = xorCharsToString(xorNameParts);

    char[] fallbackParts = xorStringToChars("");
    fallbackName = xorCharsToString(fallbackParts);
  }

  private static char[] xorStringToChars(final String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x19;
    return chars;
  }

  private static String xorCharsToString(char[] chars) {
    int key;
    int i = 0;
    for (int length = chars.length; i < length; i++) {
      switch (i % 5) {
        case 0:
          key = 0x45;
          break;
        case 1:
          key = 0x77;
          break;
        case 2:
          key = 0x4d;
          break;
        case 3:
          key = 0x57;
          break;
        default:
          key = 0x19;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
