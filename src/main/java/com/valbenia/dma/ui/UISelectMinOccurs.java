/*
 * Renders the minimum-occurrences value and points its validation message at a sibling field under
 * the parent. In the foreground it shows a plain editor, plus a display when useElementType is
 * non-zero. In the background it shows only the display. Both styles put the style width between
 * two table strings.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public final class UISelectMinOccurs extends UISelectCardinality
{
  private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

  @Override
  protected void displayValuePart(boolean foreground, UIResponseContext uiContext)
  {
    if(foreground)
    {
      // The editor style is strings[1] + width + strings[0], the reverse index order of the
      // display style below.
      uiContext.addUIBestMatchingEditor(Path.SELF, strings[1] + getStyleWidth() + strings[0]);
      // With the flag at zero, the foreground shows only the editor.
      if(AbstractUIBeanHandlingInheritance.useElementType == 0)
        return;
    }
    // For example, a width w gives the display style strings[2] + w + strings[3].
    uiContext.addUIBestMatchingDisplay(Path.SELF, strings[2] + getStyleWidth() + strings[3]);
  }

  @Override
  protected Path getValidationMessagePath()
  {
    // PARENT plus the last step addresses a sibling of the edited value.
    return Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_MinOccursErrorMessage.getLastStep());
  }

  @Override
  protected Path getSeverityMessagePath()
  {
    // Severity is a child of the validation message path.
    return getValidationMessagePath().add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Severity.getLastStep());
  }

  /**
   * For input shorter than two characters, the first character is XORed with a fixed character
   * before decodeString.
   */
  private static char[] decodeChars(String value)
  {
    char[] d = value.toCharArray();
    if(d.length < 2) 
      d[0] ^= 'a';
    return d;
  }

  /**
   * XORs each character in place with a five-character key repeated by position, then interns the
   * result.
   */
  private static String decodeString(char[] d)
  {
    for(int n = d.length,i = 0;i < n;i++) 
      d[i] = (char)(d[i] ^ "\023cX5a".charAt(i % 5));
    return new String(d).intern();
  }
}
