/*
 * Static helpers that write markup fragments through a UIComponentWriter, taken from a shared
 * table of constant strings picked by index. openIconBlock starts a block whose attributes carry
 * the uuid twice and a CSS class. writePreviewButton opens such a block and adds an icon-only,
 * flat preview button whose script embeds the uuid. writeInnerHtmlBlock and writeMessageBlock put
 * content between constant markers, and closeBlock writes one closing constant. insertSeparators
 * is a pure string transform that writes nothing.
 */
package com.valbenia.ui.perspective;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIComponentWriter;

final class UIWriterHelper {

  /**
   * isSelected decides which constant follows the opener: an unselected block gets index 12 and a
   * selected one gets index 9. The uuid fills two attributes, and a null cssClass becomes an empty
   * attribute value.
   */
  static void openIconBlock(UIComponentWriter writer, boolean isSelected, String uuid, String cssClass) {
    writer.add(UIWriterHelper.encodedStrings[15]);
    if (isSelected) {
      writer.add(UIWriterHelper.encodedStrings[9]);
      if (PpvMenuItem.controlFlag != 0) {
        writer.add(UIWriterHelper.encodedStrings[12]);
      }
    } else {
      writer.add(UIWriterHelper.encodedStrings[12]);
    }
    writer.addSafeAttribute(UIWriterHelper.encodedStrings[14], uuid);
    writer.addSafeAttribute(UIWriterHelper.encodedStrings[11], uuid);
    writer.addSafeAttribute(UIWriterHelper.encodedStrings[13], cssClass != null ? cssClass : "");
    writer.add(UIWriterHelper.encodedStrings[10]);
  }

  /**
   * Always opens the block as unselected. The button's script is constant 6, then the uuid, then
   * constant 7, so a uuid of a1 sits between those two constants. The button is kept out of the
   * tab order.
   */
  static void writePreviewButton(UIComponentWriter writer, String uuid, String cssClass) {
    UIWriterHelper.openIconBlock(writer, false, uuid, cssClass);
    UIButtonSpecJSAction button = new UIButtonSpecJSAction(
        CommonMessages.get__general_Preview(), encodedStrings[6] + uuid + encodedStrings[7]);
    button.setButtonLayout(UIButtonLayout.ICON_ONLY);
    button.setCssClass(encodedStrings[8]);
    button.setExcludedFromTabFocus(true);
    button.setRelief(UIButtonRelief.FLAT);
    writer.addButtonJavaScript(button);
  }

  /**
   * A null html is written as empty inner HTML, so the two wrapper constants are written in every
   * case.
   */
  static void writeInnerHtmlBlock(UIComponentWriter writer, String html) {
    writer.add(encodedStrings[19]);
    writer.addSafeInnerHTML(html != null ? html : "");
    writer.add(encodedStrings[18]);
  }

  /**
   * Writes constant 3, then 2 if isError, then 0 if a message is present, then 1, and finally the
   * message between 4 and 5. A null message with isError true writes only 3, 2 and 1.
   */
  static void writeMessageBlock(UIComponentWriter writer, boolean isError, UserMessage message) {
    writer.add(UIWriterHelper.encodedStrings[3]);
    if (isError) {
      writer.add(UIWriterHelper.encodedStrings[2]);
    }
    if (message != null) {
      writer.add(UIWriterHelper.encodedStrings[0]);
    }
    writer.add(UIWriterHelper.encodedStrings[1]);
    if (message != null) {
      writer.add(UIWriterHelper.encodedStrings[4]);
      writer.add(message);
      writer.add(UIWriterHelper.encodedStrings[5]);
    }
  }

  static void closeBlock(UIComponentWriter writer) {
    writer.add(encodedStrings[17]);
  }

  /**
   * String.replace with an empty target inserts the replacement before each character and at the
   * end, so "ab" becomes S a S b S, where S is constant 16; null is returned as null.
   */
  static String insertSeparators(String text) {
    return text == null ? null : text.replace("", encodedStrings[16]);
  }

  /**
   * The helpers above refer to entries by position, so reordering this array changes what each one
   * writes.
   */
  private static final String[] encodedStrings = new String[]{
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray("")),
      UIWriterHelper.decodeString(UIWriterHelper.toCharArray(""))};

  /**
   * For a one-character string, that character is also XORed with 0x12 before decodeString runs;
   * longer strings pass through unchanged.
   */
  private static char[] toCharArray(String string) {
    char[] cArray = string.toCharArray();
    if (cArray.length < 2) {
      char[] cArray2 = cArray;
      int n = 0;
      cArray2[n] = (char) (cArray2[n] ^ 0x12);
    }
    return cArray;
  }

  /**
   * The key depends on the index modulo 5. For example, index 6 gives 6 % 5 = 1, which selects
   * 109. Each char is XORed in place and the result is interned.
   */
  private static String decodeString(char[] cArray) {
    int n2;
    for (int i = 0; i < cArray.length; ++i) {
      switch (i % 5) {
        case 0: {
          n2 = 71;
          break;
        }
        case 1: {
          n2 = 109;
          break;
        }
        case 2: {
          n2 = 118;
          break;
        }
        case 3: {
          n2 = 59;
          break;
        }
        default: {
          n2 = 18;
        }
      }
      cArray[i] = (char) (cArray[i] ^ n2);
    }
    return new String(cArray).intern();
  }
}
