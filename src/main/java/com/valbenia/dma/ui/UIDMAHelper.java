/*
 * Static helper that adds a best-matching editor for a path, followed by a small button labelled
 * as unbounded. The editor's style text is built from a fixed fragment plus the caller's CSS. The
 * caller's constant is embedded in both the button's JavaScript action and its id, so each call
 * gets its own button.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

public final class UIDMAHelper
{
  /**
   * Seven fragments are built at class load and used only to assemble the editor style, the button
   * script, its id suffix and its CSS class.
   */
  private static final String[] TEXTS = {decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")),
          decode(prepare(""))};

  protected static void addBestMatchingEditorWithUnboundedButton(UIResponseContext aContext, Path aPath, String aCSS, String aConstant)
  {
      // The caller's CSS is appended after fragment 2, so the caller supplies only its own part of
      // the style text.
      aContext.addUIBestMatchingEditor(aPath, TEXTS[2] + aCSS + "");

      // The script concatenates fragment 1, the constant, then fragments 0, 6 and 5 in that order;
      // changing the order changes the generated JavaScript.
      UIButtonSpecJSAction unboundedButton = new UIButtonSpecJSAction(DMAMessages.get_Dma_Button_Unbounded(), TEXTS[1] + aConstant + TEXTS[0] + TEXTS[6] + TEXTS[5]);
      // The id is the constant plus a fixed suffix, so two calls with the same constant on one
      // page would give the same id.
      unboundedButton.setId(aConstant + TEXTS[4]);
      unboundedButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      unboundedButton.setCssClass(TEXTS[3]);
      unboundedButton.setRelief(UIButtonRelief.FLAT);
      
      UIBuilder builder = UIContextBridge.getBuilder(aContext);
      // The button goes through the builder, not the response text, so it is placed after the
      // editor added above.
      builder.addButton(unboundedButton);
  }

  // masks a single-character constant before decoding
  private static char[] prepare(String s)
  {
      char[] chars = s.toCharArray();
      // Only arrays shorter than two characters get their first character altered before decode.
      if (chars.length < 2)
      {
          chars[0] ^= 0x12;
      }
      return chars;
  }

  // unmasks a string constant with a five-value XOR key
  private static String decode(char[] chars)
  {
      int length = chars.length;
      // Each character is XOR-ed in place with one of five keys that repeat by index modulo 5;
      // index 5 wraps back to key 76.
      for (int i = 0; length > i; i++)
      {
          char c = chars[i];
          int key;
          switch (i % 5)
          {
              case 0:
                  key = 76;
                  break;
              case 1:
                  key = 98;
                  break;
              case 2:
                  key = 2;
                  break;
              case 3:
                  key = 48;
                  break;
              default:
                  key = 18;
                  break;
          }
          chars[i] = (char) (c ^ key);
      }
      return new String(chars).intern();
  }
}
