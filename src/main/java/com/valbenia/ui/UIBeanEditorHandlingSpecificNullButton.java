package com.valbenia.ui;

/**
 * Abstract <i>UIBeanEditor</i> that provides the CSS content used for the null toggle button,
 * for both its "off" and "on" states.
 */
public abstract class UIBeanEditorHandlingSpecificNullButton extends UIBeanEditor
  {
	//========================================================================
	// CONSTANTS
	private static final String[] cssFragments = {
	 decodeString(decodeChars("")),					// 0
     decodeString(decodeChars("")) 			        // 1
    };
	//========================================================================
	/**
	 * Gives the CSS content for the null toggle button in its "off" state.
	 * @param context The <i>UIResponseContext</i> object.
	 * @return The CSS content.
	 */
	public String getCssForNullToggleButtonOff(UIResponseContext context)
	  {
		return UIBeanEditorHandlingSpecificNullButton.cssFragments[0];
	  }
	//========================================================================
	/**
	 * Gives the CSS content for the null toggle button in its "on" state.
	 * @param context The <i>UIResponseContext</i> object.
	 * @return The CSS content.
	 */
	public String getCssForNullToggleButtonOn(UIResponseContext context)
	  {
		return UIBeanEditorHandlingSpecificNullButton.cssFragments[1];
	  }
	//========================================================================
	// DECODING METHODS
	//========================================================================
    /** Applies the single-character mask of a masked string literal. */
    private static char[] decodeChars(final String s)
      {
        char[] keyChars = s.toCharArray();
        if (keyChars.length < 2)
          {
            keyChars[0] ^= (char)0x13;
          }
        return keyChars;
      }

    //========================================================================
    /** Unmasks the characters with a five-key XOR and returns the interned string. */
    private static String decodeString(final char[] encodenedChars)
      {
        for (int idx = 0, len = encodenedChars.length; idx < len; idx = idx + 1)
          {
            switch (idx%5)
              {
                case 0: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\n');
                        break;
                case 1: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'R');
                        break;
                case 2: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'D');
                        break;
                case 3: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\n');
                        break;
                default: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\u0013');
                         break;
              }
          }
        return new String(encodenedChars).intern();
      }

    //========================================================================
  }
