/*
 * Severity defines a closed set of four severity values, each pairing a one-letter flag with a
 * label built at class load by the private decode helpers. parseFlag and parseLabel map text back
 * to these shared instances, so the is* predicates and isEqualOrMoreSevereThan can compare by
 * identity. The flag letters rank the levels INFO < WARNING < ERROR < FATAL.
 * getAllSeveritiesWithLabel exposes them in that ascending order, each with a localized message
 * for the UI.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.CoreMessages;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Severity {

  /**
   * Holds the flag letter as a one-character string; toParsableString returns it and
   * isEqualOrMoreSevereThan reads its first char.
   */
  private final String flag;

  private final String label;

  // IF YOU ADD A NEW VALUE TO THIS LIST, YOU MUST DECIDE ITS INTERNAL LETTER AND ALSO UPDATE THE
  // METHOD "parseFlag"
  // AND YOU MAY UPDATE THE METHOD "getAllSeveritiesWithLabel" ACCORDING TO UI NEEDS
  private static final char FATAL_FLAG = 'F';

  private static final char ERROR_FLAG = 'E';

  private static final char WARNING_FLAG = 'W';

  private static final char INFO_FLAG = 'I';

  /**
   * Built once at class load. The constructor is private, so these four objects are the only
   * instances, which lets the rest of the code compare severities with ==.
   */
  public static final Severity FATAL = new Severity(FATAL_FLAG, Severity.decode(Severity.prepareChars("")));

  public static final Severity ERROR = new Severity(ERROR_FLAG, Severity.decode(Severity.prepareChars("")));

  public static final Severity WARNING = new Severity(WARNING_FLAG, Severity.decode(Severity.prepareChars("")));

  public static final Severity INFO = new Severity(INFO_FLAG, Severity.decode(Severity.prepareChars("")));

  /**
   * Requires exactly one character, matched case-sensitively against the four flag letters. For
   * example, "W" yields WARNING, while "w" or "WE" throws IllegalArgumentException. A null
   * argument fails at flag.length() with a NullPointerException.
   */
  public static Severity parseFlag(String flag) throws IllegalArgumentException {
    if (flag.length() != 1) {
      throw new IllegalArgumentException(strings[1] + flag + strings[2]);
    }
    switch (flag.charAt(0)) {
      case FATAL_FLAG:
        return Severity.FATAL;

      case ERROR_FLAG:
        return Severity.ERROR;

      case WARNING_FLAG:
        return Severity.WARNING;

      case INFO_FLAG:
        return Severity.INFO;

      default:
        throw new IllegalArgumentException(strings[3] + flag);
    }
  }

  /**
   * Returns null when StringUtils.isEmpty reports the label empty, instead of throwing. Otherwise
   * it compares the label with equals against each instance's label in FATAL, ERROR, WARNING, INFO
   * order, and throws IllegalArgumentException if none match.
   */
  public static Severity parseLabel(String label) throws IllegalArgumentException {
    if (StringUtils.isEmpty(label)) {
      return null;
    }
    if (Severity.FATAL.getLabel().equals(label)) {
      return Severity.FATAL;
    }
    if (Severity.ERROR.getLabel().equals(label)) {
      return Severity.ERROR;
    }
    if (Severity.WARNING.getLabel().equals(label)) {
      return Severity.WARNING;
    }
    if (Severity.INFO.getLabel().equals(label)) {
      return Severity.INFO;
    }
    throw new IllegalArgumentException(strings[5] + label + strings[4]);
  }

  private Severity(char flagChar, String label) {
    this.flag = String.valueOf(flagChar);
    this.label = label;
  }

  public String getLabel() {
    return this.label;
  }

  public String toParsableString() {
    return this.flag;
  }

  /**
   * Holds the message fragments for the exception texts in parseFlag, parseLabel and
   * isEqualOrMoreSevereThan, indexed as numbered in the static block below.
   */
  private static final String[] strings;

  static {
    String[] s = {
      // 0
      Severity.decode(Severity.prepareChars("")),
      // 1
      Severity.decode(Severity.prepareChars("")),
      // 2
      Severity.decode(Severity.prepareChars("")),
      // 3
      Severity.decode(Severity.prepareChars("")),
      // 4
      Severity.decode(Severity.prepareChars("")),
      // 5
      Severity.decode(Severity.prepareChars(""))
    };
    strings = s;
  }

  @Override
  public String toString() {
    return new OToString(this).appendBasic(this.label).finish();
  }

  public boolean isFatal() {
    return this == Severity.FATAL;
  }

  public boolean isError() {
    return this == Severity.ERROR;
  }

  public boolean isWarning() {
    return this == Severity.WARNING;
  }

  public boolean isInfo() {
    return this == Severity.INFO;
  }

  /**
   * Ranks by flag letter: INFO outranks only itself, WARNING also outranks INFO, ERROR outranks
   * everything except FATAL, and FATAL outranks all. For example, ERROR against WARNING gives
   * true, while WARNING against ERROR gives false. The identity check runs first, so equal
   * severities return true without reaching the switch.
   */
  public boolean isEqualOrMoreSevereThan(Severity other) {
    if (this == other) {
      return true;
    }
    switch (this.flag.charAt(0)) {
      case INFO_FLAG:
        return false;

      case WARNING_FLAG:
        return other.isInfo();

      case ERROR_FLAG:
        return !other.isFatal();

      case FATAL_FLAG:
        return true;

      default:
        throw new IllegalStateException(strings[0] + this.flag);
    }
  }

  /**
   * Builds a new LinkedHashMap on each call, so iteration follows insertion order INFO, WARNING,
   * ERROR, FATAL. A caller can modify the returned map without affecting other callers.
   */
  public static Map getAllSeveritiesWithLabel() { // severities defined in the UI
    Map result = new LinkedHashMap();
    result.put(Severity.INFO, CoreMessages.get_Severity_Type_Info());
    result.put(Severity.WARNING, CoreMessages.get_Severity_Type_Warning());
    result.put(Severity.ERROR, CoreMessages.get_Severity_Type_Error());
    result.put(Severity.FATAL, CoreMessages.get_Severity_Type_Fatal());
    return result;
  }

  /**
   * Turns the literal into a char array. When the array is shorter than two, its first char is
   * also XORed with an extra key before decode applies its cyclic key.
   */
  private static char[] prepareChars(String rawString) {
    char[] chars = rawString.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= '\033';
    }
    return chars;
  }

  /**
   * XORs each char in place with a five-char key chosen by i % 5, so indexes 0 and 5 use the same
   * key char. The result is interned, so equal texts share one String instance.
   */
  private static String decode(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      chars[i] ^=
          switch (i % 5) {
            case 0 -> 'c';
            case 1 -> '6';
            case 2 -> '_';
            case 3 -> 'L';
            default -> '\033';
          };
    }
    return new String(chars).intern();
  }
}
