/*
 * Supplies page parameter names for filter widgets and writes the client-side script that simple
 * filter criteria use. Parameter names come straight from UIContextBridge, for a widget or for a
 * path. The script text is held as XOR-encoded character data, decoded once at class
 * initialisation into public constants and the encodedStrings array. Each addJS method then
 * appends a fixed selection of those entries to a UIBuilder, some mixed with operator tokens from
 * XPoAtomic. The static fields initFlag and MdpEntityOnOccurrence.counter are read and updated by
 * the string-operator and enum-switch methods, but never change the text written.
 */
package com.valbenia.ui.dynamictyping.typedfilter;

import com.daldador.adaptation.xpath.XPoAtomic;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;

public class UISimpleFilterCriterionHelper
{

  /**
   * Both lookups pass the same context and path to UIContextBridge. This one asks for the widget's
   * page parameter name, and getParameterName asks for the path's.
   */
  public static ParameterName getParameterNameForWidget(UIContext context, Path path)
  {
    return UIContextBridge.getPageIdParameterNameForWidget(context, path);
  }

  public static ParameterName getParameterName(UIContext context, Path path)
  {
    return UIContextBridge.getPageIdParameterNameForPath(context, path);
  }

  /**
   * The public script constants are decoded during class initialisation in declaration order,
   * before the static block fills encodedStrings.
   */
  public static final String JS_FUNCTION_STRING_OPERATOR                =
                                                                        decode(toChars(""));

  public static final String JS_FUNCTION_NUMERIC_OPERATOR               =
                                                                          decode(toChars(""));

  private static final String jsFunctionNumericHelper                   = decode(toChars(""));

  public static final String JS_FUNCTION_ENUM_RADIO_LOAD                =
                                                                          decode(toChars(""));

  private static final String jsFunctionEnumRadioHelper                 =
                                                            decode(toChars(""));

  private static final String jsFunctionEnumBlockHelper                 =
                                                            decode(toChars(""));

  public static final String JS_FUNCTION_ENUM_SWITCH_BLOCK              =
                                                                          decode(toChars(""));

  public static final String JS_FUNCTION_DATE_OPERATOR                  =
                                                                         decode(toChars(""));

  private static final String jsFunctionDateHelper                      =
                                                            decode(toChars(""));

  private static final String jsFunctionCommon                          =
                                                            decode(toChars(""));

  /**
   * Holds 68 decoded fragments, indices 0 to 67. Each addJS method reads its own contiguous block:
   * common functions 0-10, enum switch 11-32, numeric 33-43, string 44-56 and date 57-67. Changing
   * one entry therefore alters only one method's output.
   */
  private static final String[] encodedStrings;

  static
  {

    encodedStrings = new String[] { decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),

        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

  }

  /**
   * When the array has fewer than two characters, its first one is XORed with 15 here and again at
   * position 0 by decode. A one-character input therefore ends up XORed with 15 ^ 114 = 125.
   * Longer inputs pass through unchanged.
   */
  private static char[] toChars(String string)
  {

    char[] charArray = string.toCharArray();
    if(charArray.length < 2)
    {
      charArray[0] = (char) (15 ^ charArray[0]);
    }
    return charArray;
  }

  // XORs each character in place with a key cycling over five values
  private static String decode(char[] charArray)
  {
    // The key depends only on the position modulo 5. Index 7 gives 7 % 5 = 2 and is XORed with 45,
    // while index 9 gives 4 and falls to the default key 15. XOR is its own inverse, so running
    // the same loop over the output restores the input.
    int len = charArray.length;
    for(int i = 0; i < len; i++)
    {
      switch(i % 5)
      {
        case 0:
          charArray[i] = (char) (114 ^ charArray[i]);
          break;
        case 1:
          charArray[i] = (char) (28 ^ charArray[i]);
          break;
        case 2:
          charArray[i] = (char) (45 ^ charArray[i]);
          break;
        case 3:
          charArray[i] = (char) (70 ^ charArray[i]);
          break;
        default:
          charArray[i] = (char) (15 ^ charArray[i]);
          break;
      }
    }

    // Interning makes equal decoded fragments share one String instance from the JVM pool.
    return (new String(charArray)).intern();
  }

  /**
   * Emits the three operator scripts, then the enum switch block, and the shared common functions
   * last. The common functions are private, so this is the only shown way they are written.
   */
  public static void addJSSimpleFilterAdditionalFunctions(UIBuilder builder)
  {
    addJSSimpleFilterStringOperator(builder);
    addJSSimpleFilterNumericOperator(builder);
    addJSSimpleFilterDateOperator(builder);
    addJSSimpleFilterEnumSwitchBlock(builder);
    addJSSimpleFilterCommonFunctions(builder);
  }

  public static void addJSSimpleFilterEnumSwitchBlock(UIBuilder builder)
  {
    // initFlag is sampled before any output. If it was nonzero on entry,
    // MdpEntityOnOccurrence.counter is raised by one after the script is written, so 4 becomes 5.
    int m = initFlag;

    // The script follows the order of these calls, not the index order in encodedStrings. Moving a
    // call or swapping an index therefore changes the emitted text.
    builder.addJS_cr(encodedStrings[29]).addJS(encodedStrings[22])
        .addJS(encodedStrings[17]);

    builder.addJS_cr(encodedStrings[25]);
    builder.addJS_cr(encodedStrings[19]);

    builder.addJS_cr(encodedStrings[24]).addJS(encodedStrings[12])
        .addJS(encodedStrings[27]);

    builder.addJS_cr(encodedStrings[15]);
    builder.addJS_cr(encodedStrings[16]);
    builder.addJS_cr(encodedStrings[28]);

    builder.addJS_cr(encodedStrings[30]).addJS(encodedStrings[26])
        .addJS(encodedStrings[23]);

    builder.addJS_cr(encodedStrings[31]).addJS(encodedStrings[13])
        .addJS(encodedStrings[20]);

    builder.addJS_cr(encodedStrings[21]).addJS(encodedStrings[18])
        .addJS(encodedStrings[11]);

    builder.addJS_cr(encodedStrings[14]);
    builder.addJS_cr(encodedStrings[32]);

    builder.addJS_cr("");

    if(m != 0)
    {
      int count = MdpEntityOnOccurrence.counter;
      ++count;
      MdpEntityOnOccurrence.counter = count;
    }

  }

  private static void addJSSimpleFilterCommonFunctions(UIBuilder builder)
  {
    builder.addJS_cr(encodedStrings[2]).addJS(encodedStrings[0])
        .addJS(encodedStrings[8]);

    builder.addJS_cr(encodedStrings[10]);

    builder.addJS_cr(encodedStrings[9]).addJS(encodedStrings[1]).addJS(encodedStrings[5])
        .addJS(encodedStrings[7]).addJS(encodedStrings[3]);

    builder.addJS_cr(encodedStrings[4]).addJS(encodedStrings[6]);

    builder.addJS_cr("");
  }

  /**
   * Shared with MdpEntityOnOccurrence.counter. The string-operator method sets it to its entry
   * value plus one when the counter is nonzero, and the enum switch block raises the counter when
   * initFlag was nonzero. With initFlag 0 and counter 3, initFlag becomes 1, and the next enum
   * switch call sets the counter to 4.
   */
  public static int initFlag;

  public static void addJSSimpleFilterStringOperator(UIBuilder builder)
  {

    int m = initFlag;
    builder.addJS_cr(encodedStrings[51]).addJS(encodedStrings[55])
        .addJS(encodedStrings[47]);

    // Unlike the numeric and date scripts, the string one splices in the empty and not-empty
    // tokens as well as the null and not-null ones, each between two encoded fragments.
    builder.addJS_cr(encodedStrings[52])
        .addJS(XPoAtomic.STRING_IS_EMPTY.xmlToken);

    builder.addJS(encodedStrings[46]).addJS(XPoAtomic.STRING_IS_NOT_EMPTY.xmlToken);

    builder.addJS(encodedStrings[48]).addJS(XPoAtomic.IS_NULL.xmlToken);

    builder.addJS(encodedStrings[53]).addJS(XPoAtomic.IS_NOT_NULL.xmlToken);

    builder.addJS(encodedStrings[56]);

    builder.addJS_cr(encodedStrings[45]);

    builder.addJS_cr(encodedStrings[44]);

    builder.addJS_cr(encodedStrings[54]);

    builder.addJS_cr(encodedStrings[49]);

    builder.addJS_cr(encodedStrings[50]);

    builder.addJS_cr("");

    builder.addJS_cr();

    if(MdpEntityOnOccurrence.counter != 0)
    {
      ++m;
      initFlag = m;
    }

  }

  public static void addJSSimpleFilterNumericOperator(UIBuilder builder)
  {
    builder.addJS_cr(encodedStrings[35]).addJS(encodedStrings[39])
        .addJS(encodedStrings[41]);

    // Only the null and not-null tokens are inserted here, taken from the same XPoAtomic entries
    // the string and date scripts use.
    builder.addJS_cr(encodedStrings[43]).addJS(XPoAtomic.IS_NULL.xmlToken);

    builder.addJS(encodedStrings[37]).addJS(XPoAtomic.IS_NOT_NULL.xmlToken);

    builder.addJS(encodedStrings[34]);

    builder.addJS_cr(encodedStrings[42]);

    builder.addJS_cr(encodedStrings[33]);

    builder.addJS_cr(encodedStrings[36]);

    builder.addJS_cr(encodedStrings[40]);

    builder.addJS_cr(encodedStrings[38]);

    builder.addJS_cr("");
    builder.addJS_cr();
  }

  public static void addJSSimpleFilterDateOperator(UIBuilder builder)
  {
    builder.addJS_cr(encodedStrings[61]).addJS(encodedStrings[60])
        .addJS(encodedStrings[59]);

    // Mirrors the numeric script: three header fragments, the null and not-null tokens between
    // encoded pieces, five further lines, then a blank line and a bare addJS_cr.
    builder.addJS_cr(encodedStrings[64]).addJS(XPoAtomic.IS_NULL.xmlToken);

    builder.addJS(encodedStrings[58]).addJS(XPoAtomic.IS_NOT_NULL.xmlToken);

    builder.addJS(encodedStrings[57]);

    builder.addJS_cr(encodedStrings[66]);

    builder.addJS_cr(encodedStrings[63]);

    builder.addJS_cr(encodedStrings[67]);

    builder.addJS_cr(encodedStrings[65]);

    builder.addJS_cr(encodedStrings[62]);

    builder.addJS_cr("");
    builder.addJS_cr();
  }
}
