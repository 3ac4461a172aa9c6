/*
 * Holds a relative deadline as a duration count, a unit string and a reference string, and turns
 * the two strings into fixed constants only when asked. getUnitAsUnit and getReferenceAsReference
 * return null for a null or empty string and otherwise look the string up through the nested
 * fromValue methods, which throw IllegalArgumentException for an unknown value.
 * Unit.getCalendarField then maps the chosen unit to a java.util.Calendar field number. The
 * setters store the strings unchecked, so a bad value shows up only when it is converted.
 */
package com.valbenia.workflow.impl.definition;

import java.util.Calendar;

import com.daldador.base.misc.StringUtils;

public final class WfbRelativeThreshold {

  /**
   * Count of units; the setter accepts any int, zero and negative values included.
   */
  private int duration;
  private String unit;
  private String reference;

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }


  public String getUnit() {
    return unit;
  }

  /**
   * Each call does a fresh lookup, so a bad stored string raises IllegalArgumentException here
   * rather than in setUnit.
   */
  public Unit getUnitAsUnit() {
    if ((StringUtils.isEmpty(unit))) {
      return null;
    }
    return Unit.fromValue(unit);
  }

  public void setUnit(String string) {
    unit = string;
  }


  public String getReferenceAsString() {
    return reference;
  }

  /**
   * Same pattern as getUnitAsUnit: an empty string gives null, and an unknown one throws from
   * Reference.fromValue on every call.
   */
  public Reference getReferenceAsReference() {
    if ((StringUtils.isEmpty(reference))) {
      return null;
    }
    return Reference.fromValue(reference);
  }

  public String getReference() {
    return reference;
  }

  public void setReference(String string) {
    reference = string;
  }


  /**
   * The private constructor keeps the two static constants the only instances, which is why isTask
   * and isProcess can compare with == instead of equals.
   */
  public static final class Reference {

    private static final String errorPrefix = decode(toChars(""));

    protected static final Reference task =
        new Reference(decode(toChars("")));
    protected static final Reference process =
        new Reference(decode(toChars("")));

    private final String value;

    private Reference(String v) {
      value = v;
    }

    /**
     * Tests v with equals against task first, then process, and returns the first match; a null v
     * matches neither and ends in the exception, with "null" appended to the message.
     */
    protected static Reference fromValue(String v) {
      if (task.value.equals(v)) {
        return task;
      }
      if (process.value.equals(v)) {
        return process;
      }
      throw new IllegalArgumentException(errorPrefix + v);
    }

    public boolean isTask() {
      return this == task;
    }

    public boolean isProcess() {
      return this == process;
    }

    // Decodes an obfuscated string constant: prepares the characters, then XORs them with a rolling key.
    private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      // A one-character input is XORed here once and then again in decode.
      if (chars.length < 2) {
        chars[0] ^= 0x73;
      }
      return chars;
    }

    /**
     * Each character is changed in place, with its key picked by i % 5; for example index 7 uses
     * the case-2 key because 7 % 5 = 2. Interning makes equal results share one String instance.
     */
    private static String decode(char[] chars) {
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 105;
            break;
          case 1:
            key = 4;
            break;
          case 2:
            key = 27;
            break;
          case 3:
            key = 70;
            break;
          default:
            key = 115;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }

  }

  /**
   * As with Reference, only the three static constants exist, so isHour, isDay and isMonth can use
   * identity comparison.
   */
  public static final class Unit {

    private static final String errorPrefix = decode(toChars(""));

    protected static final Unit hour =
        new Unit("");
    protected static final Unit month =
        new Unit("");
    protected static final Unit day =
        new Unit("");

    private final String value;

    private Unit(String v) {
      value = v;
    }

    /**
     * Checks hour, then month, then day, and returns the first constant whose value equals v;
     * anything else, null included, throws with v appended to the message.
     */
    protected static Unit fromValue(String v) {
      if (hour.value.equals(v)) {
        return hour;
      }
      if (month.value.equals(v)) {
        return month;
      }
      if (day.value.equals(v)) {
        return day;
      }
      throw new IllegalArgumentException(errorPrefix + v);
    }

    public boolean isHour() {
      return this == hour;
    }

    public boolean isDay() {
      return this == day;
    }

    public boolean isMonth() {
      return this == month;
    }

    /**
     * Hour maps to Calendar.HOUR, day to Calendar.DAY_OF_YEAR and month to Calendar.MONTH. The
     * IllegalStateException is reached only by an instance that is none of the three constants,
     * and the private constructor keeps code outside the class from creating one.
     */
    public int getCalendarField() {
      if (isHour()) {
        return Calendar.HOUR;
      }
      if (isDay()) {
        return Calendar.DAY_OF_YEAR;
      }
      if (isMonth()) {
        return Calendar.MONTH;
      }
      throw new IllegalStateException();
    }

    // Decodes an obfuscated string constant: prepares the characters, then XORs them with a rolling key.
    private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        chars[0] ^= 0x41;
      }
      return chars;
    }

    /**
     * Uses its own five keys, cycled by i % 5 like Reference.decode; the array is changed in place
     * and the interned String is returned.
     */
    private static String decode(char[] chars) {
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 28;
            break;
          case 1:
            key = 119;
            break;
          case 2:
            key = 81;
            break;
          case 3:
            key = 10;
            break;
          default:
            key = 65;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }

  }
}
