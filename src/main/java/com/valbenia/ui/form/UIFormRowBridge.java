/*
 * Reads package-level details of UIFormRowImpl and adds script text built around a row id. getPath
 * and isIconDisplayUndefined cast the row to UIFormRowImpl, so any other UIFormRow implementation
 * fails with a ClassCastException. Each script method concatenates a prefix snippet, the row id
 * and a suffix snippet into one string, then passes it to addJS.
 */
package com.valbenia.ui.form;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIComponentWriter;

public final class UIFormRowBridge
{
  /**
   * Used in pairs: 0 and 1 surround the row id in addJsHiddingFormRow, and 2 and 3 surround it in
   * addJsDisplayingFormRow.
   */
  private static final String[] jsSnippets = {decodeChars(toMaskedChars("")),
                                              decodeChars(toMaskedChars("")),
                                              decodeChars(toMaskedChars("")),
                                              decodeChars(toMaskedChars(""))};

  public static Path getPath(UIFormRow formRow)
  {
    return ((UIFormRowImpl)formRow).getPath();
  }

  public static boolean isIconDisplayUndefined(UIFormRow formRow)
  {
    return ((UIFormRowImpl)formRow).isIconDisplayUndefined();
  }


  public static void addJsHiddingFormRow(UIFormRow formRow,
                                         UIComponentWriter toAddScriptTo)
  {


    // A row whose id was never set contributes the text null to the script.
    toAddScriptTo.addJS(jsSnippets[0] + formRow.getRowId() + jsSnippets[1]);
  
  }

  public static void addJsDisplayingFormRow(UIFormRow formRow,
                                            UIComponentWriter toAddScriptTo)
  {


    toAddScriptTo.addJS(jsSnippets[2] + formRow.getRowId() + jsSnippets[3]);
  
  }

  // Script snippets are stored masked; these two helpers restore the plain text.
  private static char[] toMaskedChars(String s)
  {
    char[] chars = s.toCharArray();
    // Only a one-character input is flipped here, with 0x13; longer input reaches decodeChars as
    // its unchanged char array.
    if (chars.length < 2)
      chars[0] ^= 0x13;
    return chars;
  }

  private static String decodeChars(char[] chars)
  {
    // Uses the same scheme as FunctionalCategory.decodeChars, but with masks 106, 110, 47, 72 and
    // 19 cycling by index modulo 5. The array is overwritten in place.
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 5)
      {
        case 0:
          mask = 106;
          break;
        case 1:
          mask = 110;
          break;
        case 2:
          mask = 47;
          break;
        case 3:
          mask = 72;
          break;
        default:
          mask = 19;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

}
