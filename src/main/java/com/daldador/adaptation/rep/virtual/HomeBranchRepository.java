/*
 * Branch repository bound to a concrete adaptation store as well as a branch key.
 * VirtualRepositories.openHome builds one, and getHomeSpec later recovers the store through
 * getHome. The superclass checks the key before this constructor checks the store.
 */
package com.daldador.adaptation.rep.virtual;

import com.daldador.adaptation.AdaptationStore;
import com.valbenia.instance.BranchKey;

final class HomeBranchRepository extends BranchRepository
{
  private final AdaptationStore home;
  private static final String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")) };

  protected HomeBranchRepository(AdaptationStore home, BranchKey branchKey)
  {
    super(branchKey);
    // Both checks run before the field is set, so getHome always returns a non-null, non-virtual
    // store.
    if (home == null)
      throw new IllegalArgumentException(strings[0]);
    if (home.isVirtual())
      throw new IllegalArgumentException(strings[1]);
    this.home = home;
  }

  protected final AdaptationStore getHome() {
    return this.home;
  }

  // Decodes the obfuscated string constants.
  private static char[] decodeChars(String badString)
  {
    char[] chars = badString.toCharArray();
    int i = 0; if (chars.length >= 2) {  } else chars[i] = (char)(chars[i] ^ '#');

    return chars;
  }

  /**
   * Uses the same position-keyed XOR as the other classes, with its own five keys. For example,
   * index 3 uses 111, and the result is interned.
   */
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 25;
        break;
      case 1:
        key = 54;
        break;
      case 2:
        key = 20;
        break;
      case 3:
        key = 111;
        break;
      default:
        key = 35;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
