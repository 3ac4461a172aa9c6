/*
 * Supplies a FilterExpression with its five possible values and five membership checks, all taken
 * from string constants built once at class load. parse hands the text to
 * FilterExpression.parseFilter with a fresh instance as the target. forEditing and forViewing
 * create instances preset to include or exclude mode.
 */
package com.valbenia.ui;

import java.util.ArrayList;
import java.util.List;

public class WCFDataSet
  extends FilterExpression
{
  static final String firstKey = DECODEXOR(XORCHAR(""));
  static final String secondKey = DECODEXOR(XORCHAR(""));
  static final String thirdKey = DECODEXOR(XORCHAR(""));
  static final String fourthKey = DECODEXOR(XORCHAR(""));
  static final String fifthKey = DECODEXOR(XORCHAR(""));

  /**
   * Ten entries, each used exactly once: indexes 0 to 4 feed getValues, and 5 to 9 each back one
   * check method.
   */
  private static final String[] encodedStrings = {
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
    DECODEXOR(XORCHAR("")),
  };

  static final FilterExpression parse(String string) throws IllegalArgumentException
  {
    return FilterExpression.parseFilter(string, new WCFDataSet());
  }

  /**
   * A new list on each call, in the order 2, 0, 4, 1, 3; callers see this order, not the array
   * order.
   */
  @Override
  List getValues()
  {
    List list = new ArrayList();

    list.add(encodedStrings[2]);
    list.add(encodedStrings[0]);
    list.add(encodedStrings[4]);
    list.add(encodedStrings[1]);
    list.add(encodedStrings[3]);

    return list;
  }

  final boolean checkFirst()
  {
    return any(encodedStrings[8]);
  }

  final boolean checkSecond()
  {
    return any(encodedStrings[7]);
  }

  /**
   * Short-circuits: checkSecond is not evaluated when checkFirst is false.
   */
  boolean checkBoth()
  {
    return checkFirst() && checkSecond();
  }

  final boolean checkThird()
  {
    return any(encodedStrings[6]);
  }

  final boolean checkFourth()
  {
    return any(encodedStrings[9]);
  }

  final boolean checkFifth()
  {
    return any(encodedStrings[5]);
  }

  static final WCFDataSet forEditing()
  {
    WCFDataSet result = new WCFDataSet();
    result.setModeInclude();
    return result;
  }

  static final WCFDataSet forViewing()
  {
    WCFDataSet result = new WCFDataSet();
    result.setModeExclude();
    return result;
  }

  /**
   * Only input shorter than two characters is changed: the lowest bit of its first character is
   * toggled before DECODEXOR runs.
   */
  private static char[] XORCHAR(String value)
  {
    char[] _value = value.toCharArray();

    if (_value.length < 2)
    {
      _value[0] = (char)(1 ^ _value[0]);
    }

    return _value;
  }

  // Decodes an obfuscated string constant with a repeating five-value XOR key.
  private static String DECODEXOR(char[] value)
  {
    // The key is picked by position modulo 5, so index 7 (7 % 5 = 2) uses 108. The passed array is
    // changed in place, and interning makes equal results share one String instance.
    for (int i = 0, n = value.length; i < n; i++)
    {
      int key = 0;

      switch (i % 5)
      {
        case 0:
          key = 30;
          break;
        case 1:
          key = 118;
          break;
        case 2:
          key = 108;
          break;
        case 3:
          key = 70;
          break;
        default:
          key = 1;
          break;
      }

      value[i] = (char)(key ^ value[i]);
    }
    return new String(value).intern();
  }
}
