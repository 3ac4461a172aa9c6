/*
 * Holds three independent permissions, for local, explicit and unknown dependencies, which
 * DependencyKind.isCheckedFor reads to choose what to check. All eight combinations exist as
 * shared immutable constants, and the constructor is private, so callers obtain flags only through
 * the getters or from of. describe and toString render the combination as text.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.misc.OToString;

final class ValidationFlags
{
  private final boolean allowsLocal;
  private final boolean allowsExplicit;
  private final boolean allowsUnknown;
  /**
   * Constructor arguments are in the order local, explicit, unknown, and each constant should be
   * read by its arguments. For example, EXPLICIT_ONLY_FLAGS allows local and unknown but not
   * explicit.
   */
  private static final ValidationFlags ALL_FLAGS = new ValidationFlags(true, true, true);


  private static final ValidationFlags NO_UNKNOWN_FLAGS = new ValidationFlags(true, true, false);

  private static final ValidationFlags EXPLICIT_ONLY_FLAGS = new ValidationFlags(true, false, true);

  private static final ValidationFlags LOCAL_ONLY_FLAGS = new ValidationFlags(true, false, false);

  private static final ValidationFlags UNKNOWN_ONLY_FLAGS = new ValidationFlags(false, true, true);

  private static final ValidationFlags LOCAL_UNKNOWN_FLAGS = new ValidationFlags(false, true, false);

  private static final ValidationFlags EXPLICIT_UNKNOWN_FLAGS = new ValidationFlags(false, false, true);

  private static final ValidationFlags NO_FLAGS = new ValidationFlags(false, false, false);

  private static final String[] encodedStrings = {
    decode(toCharsXor("")), 
    decode(toCharsXor("")), 
    decode(toCharsXor("")), 
    decode(toCharsXor(""))};

  private ValidationFlags(boolean allowsLocal, boolean allowsExplicit, boolean allowsUnknown)
  {
    this.allowsLocal = allowsLocal;
    this.allowsExplicit = allowsExplicit;
    this.allowsUnknown = allowsUnknown;
  }

  public static ValidationFlags getAllFlags() {
    return ALL_FLAGS;
  }

  public static ValidationFlags getNoUnknownFlags()
  {
    return NO_UNKNOWN_FLAGS;
  }

  /**
   * Local is true when the first mode is final or occurrence, and explicit is set the same way
   * from the second mode. Each branch returns the constant whose fields equal the three booleans.
   * For example, a final first mode, a second mode that is neither, and allowsUnknown true give
   * local true, explicit false, unknown true, which is EXPLICIT_ONLY_FLAGS.
   */
  public static ValidationFlags of(ValidationMode firstMode, ValidationMode secondMode, boolean allowsUnknown)
  {
    boolean local = (firstMode.isFinal()) || (firstMode.isOccurrence());

    boolean explicit = (secondMode.isFinal()) || (secondMode.isOccurrence());

    boolean unknown = allowsUnknown;
    if (local)
    {
      if (explicit) {
        if (unknown)
          return ALL_FLAGS;
        return NO_UNKNOWN_FLAGS;
      }
      if (unknown)
        return EXPLICIT_ONLY_FLAGS;
      return LOCAL_ONLY_FLAGS;
    }
    if (explicit) {
      if (unknown)
        return UNKNOWN_ONLY_FLAGS;
      return LOCAL_UNKNOWN_FLAGS;
    }
    if (unknown)
      return EXPLICIT_UNKNOWN_FLAGS;
    return NO_FLAGS;
  }

  protected boolean getAllowsExplicit()
  {
    return allowsExplicit;
  }

  protected boolean getAllowsLocal()
  {
    return allowsLocal;
  }

  protected boolean getAllowsUnknown()
  {
    return allowsUnknown;
  }

  protected boolean isAll()
  {
    return (allowsExplicit) && (allowsLocal) && (allowsUnknown);
  }

  protected boolean isAny()
  {
    return (allowsExplicit) || (allowsLocal) || (allowsUnknown);
  }

  /**
   * When all three are set, the single string at index 3 is returned. Otherwise the pieces for
   * local, explicit and unknown are joined in that order, and no flags set yields an empty result.
   */
  protected String describe() {
    if (isAll())
      return encodedStrings[3];
    return (getAllowsLocal() ? encodedStrings[2] : "") + (getAllowsExplicit() ? encodedStrings[0] : "") + (getAllowsUnknown() ? encodedStrings[1] : "");
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(describe()).finish();
  }

  private static char[] toCharsXor(String value) {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = ((char)(chars[0] ^ 0x7C));
    }
    return chars;
  }
  /**
   * Uses the same position-keyed XOR as DependencyKind, with this class's own five keys.
   */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++)
      switch (i % 5) {
      case 0:
        chars[i] = (char)(chars[i] ^ 0x42);
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 0x19);
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 0x1E);
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 0x4B);
        break;
      case 4:
      default:
        chars[i] = (char)(chars[i] ^ 0x7C);
      }return new String(chars).intern();
  }
}
