/*
 * Maps between typed-object bean keys and paths or parameter names. An extension path is the root
 * path plus one step made of a prefix followed by the key. The reverse methods recognise such a
 * step by a prefix and strip a prefix's length from it. The prefixes are string constants built
 * when the class loads. The mutable static guard is read by TypedExtensionEntry and toggled by
 * TypedExtensionsUIHelper.
 */
package com.valbenia.ui.dynamictyping;

import com.daldador.base.schema.path.ParameterName;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

public final class TypedExtensionsHelper {
  private static final String extensionPrefix = xorToString(toXorChars(""));
  private static final String[] prefixes = {
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars(""))
    };

  public static Path getExtensionPath(String beanKey) {
    return Path.ROOT.add(prefixes[1] + beanKey);
  }

  public static Path getExtensionPath(TypedObject bean) {
    return Path.ROOT.add(prefixes[3] + bean.getTypedObjectBeanKey());
  }

  public static String extractKeyFromExtensionStep(Step step) {
    if (isExtensionKey(step)) {
      // The key is everything after the first prefixes[0].length() characters of the formatted
      // step; null is returned when the step does not start with prefixes[4].
      return step.format().substring(prefixes[0].length());
    }
    return null;
  }

  public static boolean isExtensionKey(Step step) {
    return step.format().startsWith(prefixes[4]);
  }

  /**
   * Relative and empty paths are rejected first, so getFirstStep is only reached for an absolute
   * path with at least one step.
   */
  public static boolean isExtensionPath(Path path) {
    if (path.isRelative()) {
      return false;
    }
    if (path.getSize() == 0) {
      return false;
    }

    return isExtensionKey(path.getFirstStep());
  }

  /**
   * For a path whose first step carries key K, the result is prefixes[2] + K + the parameter name
   * of the sub-path from step 1. If step 0 is not an extension step, K is null and string
   * concatenation inserts "null".
   */
  public static ParameterName getParameterName(Path path) {
    String beanKey = extractKeyFromExtensionStep(path.getStep(0));
    Path subPath = path.getSubPath(1);
    String name = ParameterName.forPath(subPath).getName();
    return ParameterName.forName(prefixes[2] + beanKey + name);
  }

  private static char[] toXorChars(String plainText) {
    char[] chars = plainText.toCharArray();
    final int len = chars.length;
    if (len < 2)
      chars[0] = (char) (0x1b ^ (int) chars[0]);
    return chars;
  }

  /**
   * Each character is XORed with the key chosen by its index mod 5, and the result is interned.
   */
  private static String xorToString(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
        case 0:
          chars[i] = (char) (105 ^ chars[i]);
          break;
        case 1:
          chars[i] = (char) (99 ^ chars[i]);
          break;
        case 2:
          chars[i] = (char) (85 ^ chars[i]);
          break;
        case 3:
          chars[i] = (char) (119 ^ chars[i]);
          break;
        default:
          chars[i] = (char) (27 ^ chars[i]);
      }
    }
    return new String(chars).intern();
  }

  public static boolean guard = false;
}
