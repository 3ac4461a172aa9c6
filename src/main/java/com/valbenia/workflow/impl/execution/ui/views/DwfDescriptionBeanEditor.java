/*
 * Renders a description that subclasses supply through getDescription. Outside a table the whole
 * text is written. Inside a table it is cut to a short summary, followed by a flat icon-only "see
 * more" button. The button's JavaScript action carries the full HTML-escaped text and the ids of
 * both generated elements.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

public abstract class DwfDescriptionBeanEditor extends DwfBeanEditor
{
  /**
   * Longest summary shown in a table cell before a cut is forced.
   */
  private static final int summaryLength = 20;

  private static final String[] strings = {
      decodeXor(toChars("")), decodeXor(toChars("")), decodeXor(toChars("")), decodeXor(toChars("")),
      decodeXor(toChars("")), decodeXor(toChars("")), decodeXor(toChars("")), decodeXor(toChars(""))
  };

  
  public abstract String getDescription(UIResponseContext pContext);

  @Override
  protected void addContent(UIResponseContext pContext, boolean pInTable)
  {
    final String description = getDescription(pContext);
    // Both an empty description and a missing one take the empty-label path, so there is no
    // summary and no button.
    if (StringUtils.isEmpty(description))
    {
      addEmptyLabel(pContext, pInTable);
      return;
    }

    // if we are not in table just write the entire description
    if (!pInTable)
    {
      pContext.addSafeInnerHTML(getDescription(pContext));
      return;
    }
    final int lineBreakPosition = Math.max(description.indexOf("\n"), description.indexOf(""));
    // The cut defaults to 20. It moves to the break position only when that position is between 1
    // and 19: a break at 7 cuts at 7, while a break at 25 or at 0 leaves it at 20.
    int cutBreakPosition = summaryLength;
    if (lineBreakPosition > 0 && lineBreakPosition < summaryLength)
      cutBreakPosition = lineBreakPosition;
    // The full text is written with no button only when the cut lies past its end, as with a
    // 12-character description and a cut of 20. A description exactly 20 characters long still
    // gets the summary and button.
    if (cutBreakPosition > description.length())
    {
      pContext.addSafeInnerHTML(description);
    }
    else
    {
        // Two fresh ids, one for the summary element and one for the button, both passed into the
        // button's script.
        final String id = UIContextBridge.getBuilder(pContext).getNewUniqueId();
        final String idBtn = UIContextBridge.getBuilder(pContext).getNewUniqueId();
        pContext.add(strings[1]).add(id).add(strings[3]);
        pContext.addSafeInnerHTML(description.substring(0, cutBreakPosition).trim());
        pContext.add(strings[6]);

        // The action string joins fixed fragments from strings with the escaped full description
        // and both ids, in the order the script expects.
        UIButtonSpecJSAction bs = new UIButtonSpecJSAction(CommonMessages.get__general_SeeMore(), strings[2]+TextUtils.escapeAllSpecialCharToHTMLEntity(description)+strings[0]+id+strings[7]+idBtn+strings[5]);
        bs.setButtonLayout(UIButtonLayout.ICON_ONLY);
        bs.setRelief(UIButtonRelief.FLAT);
        bs.setCssClass(strings[4]);
        bs.setId(idBtn);
        pContext.addButtonJavaScript(bs);
    }
  }

  /**
   * Returns the characters of the input; XORs the first with 71 only when the input is shorter
   * than two characters.
   */
  private static char[] toChars(String str) {
    char[] c = str.toCharArray();
    if (c.length < 2) {
      short k = 71;
      c[0] = (char) (c[0] ^ k);
    }
    return c;
  }

  /**
   * Each character is XORed with the key at its index modulo 5, from 55, 105, 92, 65, 71; index 5
   * wraps back to 55.
   */
  private static String decodeXor(char[] cc) {
    char[] c;
    int a, b;
    for (a = 0, c = cc, b = c.length; b > a; ++a) {
      char c1 = c[a], c2;
      switch (a % 5) {
        case 0: {
          c2 = 55;
          break;
        }
        case 1: {
          c2 = 105;
          break;
        }
        case 2: {
          c2 = 92;
          break;
        }
        case 3: {
          c2 = 65;
          break;
        }
        default: {
          c2 = 71;
        }
      }
      c[a] = (char) (c1 ^ c2);
    }
    return new String(c).intern();
  }
}
