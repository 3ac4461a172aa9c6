/*
 * Mutable int counter that starts at zero or a given value and grows by one or by a given amount;
 * toString puts a fixed label before the value.
 */
package com.daldador.base.misc;

public final class Counter
{
  public int getValue() {
    return this.value;
  }
  public void increment() {
    increment(1);
  }
  public void increment(int amount) {
    // A negative amount lowers the value, and there is no overflow check: Integer.MAX_VALUE plus 1
    // wraps to Integer.MIN_VALUE.
    this.value += amount;
  }


  @Override
  public String toString() {
    return strings + this.value + "";
  }

  /**
   * Label placed before the value in toString, built once at class initialisation.
   */
  private static final String strings = xorDecodeToString(stringToXorChars(""));

  private static char[] stringToXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x1E);
    return chars;
  }

  // Decodes an obfuscated string literal with a repeating five-value XOR key.
  private static String xorDecodeToString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 124;
          break;
        case 1:
          key = 69;
          break;
        case 2:
          key = 30;
          break;
        case 3:
          key = 14;
          break;
        default:
          key = 30;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }

  private int value;
  public Counter() {
    // Delegates so that both constructors set the value in one place.
    this(0);
  }

  public Counter(int value) {
    this.value = value;
  }
}
