package com.valbenia.ui;

import com.valbenia.i18n.EbxMessages;

/**
 * This specific <i>UIBeanEditor</i> object indicates that the editor or viewer is unavailable.
 */
public class UIBeanMissingEditor extends UIBeanEditor
{
	//========================================================================
	// CONSTANTS
	private static final String[] cssFragments = {
	 decodeString(decodeChars("")),		// 0
     decodeString(decodeChars("")), 	// 1
     decodeString(decodeChars("")), 	// 2
     decodeString(decodeChars("")) 	// 3
    };
	//========================================================================
	/**
	 * Writes an inner content in HTML to indicate that the <i>UIBeanEditor</i> is unavailable into the edit mode.
	 * @param context The <i>UIResponseContext</i> object.
	 */
	@Override
	public void addForEdit(final UIResponseContext context)
	  {
		context
		 .add(UIBeanMissingEditor.cssFragments[2])
		 .add(EbxMessages.get_Editor_Editor_Unavailable())
		 .add(UIBeanMissingEditor.cssFragments[3]);
	  }
	//========================================================================
	/**
	 * Writes an inner content in HTML to indicate that the <i>UIBeanEditor</i> is unavailable into the display mode.
	 * @param context The <i>UIResponseContext</i> object.
	 */
	@Override
	public void addForDisplay(final UIResponseContext context)
	  {
		context
		 .add(UIBeanMissingEditor.cssFragments[1])
		 .add(EbxMessages.get_Editor_Viewer_Unavailable())
		 .add(UIBeanMissingEditor.cssFragments[0]);
	  }
	//========================================================================
	/**
	 * This method is called into a table, in display mode.
	 * <br/>
	 * It forwards the treatment to the method <i>addForDisplay</i>.
	 * @param context The <i>UIResponseContext</i> object.
	 */
	@Override
	public void addForDisplayInTable(final UIResponseContext context)
	  {
		this.addForDisplay(context);
	  }
	//========================================================================
	/**
	 * This method is called into a table, in edit mode.
	 * <br/>
	 * It forwards the treatment to the method <i>addForEdit</i>.
	 * @param context The <i>UIResponseContext</i> object.
	 */
	@Override
	public void addForEditInTable(final UIResponseContext context)
	  {
		this.addForEdit(context);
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
            keyChars[0] ^= (char)39;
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
                case 0: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 't');
                        break;
                case 1: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'Y');
                        break;
                case 2: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '4');
                        break;
                case 3: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '&');
                        break;
                default: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\'');
                         break;
              }
          }
        return new String(encodenedChars).intern();
      }

    //========================================================================
  }
