package com.valbenia.addon.utils;

import com.valbenia.ui.UIJavaScriptWriter;

/**
 * Utility class to write javascript
 */
public final class AddonJavaScriptUtils {
  private final static String[] jsFragments = new String[]{
	xorDecode(toXorChars("")),

	xorDecode(toXorChars("")),
  };

  /**
   * Set the button associated to the specified button label
   * as 'default button' of the current window
   * @param buttonLabel The label of the button to set as 'default button' of the current window
   * @param jsWriter    UIJavaScriptWriter to use to write
   */
  public static void setSubmitButtonAsDefault(String buttonLabel, UIJavaScriptWriter jsWriter) {		
	  jsWriter.addJS(jsFragments[1]).addJS(buttonLabel).addJS(jsFragments[0]);				 
  }

  private static char[] toXorChars(final java.lang.String str)
  {
    char[] result = str.toCharArray();
    if (result.length < 2) result[0] ^= 124;
    return result;
  }

  private static java.lang.String xorDecode(final char[] ak)
  {
    final char[] result = ak;
    int k = 0;
    for (int f = result.length; k<f; k++)
      switch (k % 5)
      {
        case 0: result[k] ^= 127; break;
        case 1: result[k] ^= 101; break;
        case 2: result[k] ^= 110; break;
        case 3: result[k] ^= 75; break;
        default: result[k] ^= 124;
      }
    return (new java.lang.String(result)).intern();
  }
}
