/*
 * Renders the edited node itself with its best matching component in both modes, with the
 * set-to-null button disabled. The output is wrapped in fragments taken from decodedStrings:
 * display writes one after the component, and edit writes one before and one after.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

public final class WfUIBeanWaitTask extends UIBeanEditor
{
  @Override
  public void addForDisplay(UIResponseContext aContext)
  {
    // The flag is set on the context before the component is added, so it is already in place when
    // addUIBestMatchingComponent runs.
    UIContextBridge.setDisableSetToNullButton(true, aContext);
    aContext.addUIBestMatchingComponent(Path.SELF, "");
    aContext.add(decodedStrings[0]);
  }

  @Override
  public void addForEdit(UIResponseContext aContext)
  {
    UIContextBridge.setDisableSetToNullButton(true, aContext);
        aContext.add(decodedStrings[2]);
            aContext.addUIBestMatchingComponent(Path.SELF, "");
        aContext.add(decodedStrings[1]);
  }

      private final static char[] toXorChars(String str)
      {
        char[] ret = str.toCharArray();
        if(ret.length < 2)
        {
          ret[0] = (char)(ret[0] ^ 0x30);
        }
        return ret;
      }

      /**
       * Works like the service editor's decoder but with its own five keys; each char is XORed
       * with the key at its index modulo 5.
       */
      private final static String xorToString(char[] str)
      {
        int i = 0;
        char[] keys = {0x6e,0x5e,0x36,0x5e,0x30};
        while( i < str.length )
        {
          switch(i % 5)
          {
            case 0x0:
              str[i] = (char)(str[i] ^ keys[0x0]);
              break;
            case 0x1:
              str[i] = (char)(str[i] ^ keys[0x1]);
              break;
            case 0x2:
              str[i] = (char)(str[i] ^ keys[0x2]);
              break;
            case 0x3:
              str[i] = (char)(str[i] ^ keys[0x3]);
              break;
            default:
              str[i] = (char)(str[i] ^ keys[0x4]);
              break;
          }
          i++;
        }
        return new String(str).intern();
      }

      /**
       * Built at class initialisation; entry 0 is used by display, and entries 2 and 1 wrap the
       * edit component.
       */
      private final static String[] decodedStrings =
      { xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))};
}
