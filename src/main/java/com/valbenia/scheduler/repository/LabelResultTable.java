/*
 * Renders an execution result's label as five pieces: the cron value, the first fixed text, the
 * start value, the second fixed text and the status value. The two fixed texts are computed once
 * at class load through decodeChars and then decodeString, and every call reuses them.
 */
package com.valbenia.scheduler.repository;

import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

/**
 * Custom label used in Execution Results Table.
 */
public final class LabelResultTable implements UILabelRenderer
{

  @Override
  public void displayLabel(UILabelRendererContext aContext) {
    aContext.add(aContext.displayOccurrenceValue(SchedulerAdaptationPaths._cronPath, true));
    // labels[0] sits between cron and start, and labels[1] sits between start and status.
    aContext.add(labels[0]);
    aContext.add(aContext.displayOccurrenceValue(SchedulerAdaptationPaths._startPath, true));
    aContext.add(labels[1]);
    aContext.add(aContext.displayOccurrenceValue(SchedulerAdaptationPaths._statusPath, true));
  }

  private static final String[] labels = { decodeString(decodeChars("")), decodeString(decodeChars("")) };

  /*
   * Decodes an obfuscated string constant (first step).
   */
  private static char[] decodeChars(String input) {
      // An input shorter than two chars gets an extra XOR on its first char, using the key that
      // decodeString uses at indexes 0 and 4.
      char[] chars = input.toCharArray();
      if (chars.length < 2) {
          chars[0] = (char) (0x17 ^ chars[0]);
      }
      return chars;
  }

  /*
   * Decodes an obfuscated string constant (second step).
   */
  private static String decodeString(char[] input) {
      char[] classChars = input;
      int classCharsLength = classChars.length;
      // Index mod 5 picks the XOR key for each char. Positions 0 and 4 share one key, so chars 0,
      // 4, 5 and 9 are all XORed with the same value.
      for (int i = 0; i < classCharsLength; i++) {
          char c = classChars[i];
          char p;
          switch (i % 5) {
          case 0:
              p = 0x17;
              break;
          case 1:
              p = 0x36;
              break;
          case 2:
              p = 0x33;
              break;
          case 3:
              p = 0x72;
              break;
          default:
              p = 0x17;
          }
          classChars[i] = (char) (c ^ p);
      }
      return new String(classChars).intern();
  }

}
