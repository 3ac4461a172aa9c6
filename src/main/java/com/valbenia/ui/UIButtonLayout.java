package com.valbenia.ui;

import com.daldador.base.misc.OToString;

/**
 * Specifies how a button icon is displayed.
 * <br/><br/>
 * Instances of the UIButtonLayout class are immutable and can safely be re-used.
 */
public final class UIButtonLayout
  {
	//========================================================================
	// CONSTANTS
    private final String label;
    //========================================================================
    /** Displays only the text on the button. */
    public static final UIButtonLayout TEXT_ONLY = new UIButtonLayout(decodeString(decodeChars("")));
    /** Displays only the icon on the button. */
    public static final UIButtonLayout ICON_ONLY = new UIButtonLayout(decodeString(decodeChars("")));
    /** Displays only a small icon on the button. */
    protected static final UIButtonLayout ICON_SMALL_ONLY = new UIButtonLayout(decodeString(decodeChars("")));
    /** Displays the icon on the left-side of the button and the text on the right-side. */
    public static final UIButtonLayout TEXT_AND_ICON_LEFT = new UIButtonLayout(decodeString(decodeChars("")));
    /** Displays the icon on the right-side of the button and the text on the left-side. */
    public static final UIButtonLayout TEXT_AND_ICON_RIGHT = new UIButtonLayout(decodeString(decodeChars("")));
    //========================================================================
    /** Constructor of the <i>UIButtonLayout</i> object.
     * @param label A label used for the toString() method. */
    private UIButtonLayout(final String label)
      {
        this.label = label;
      }
    //========================================================================
    /**
     * Returns <code>true</code> if only the icon is displayed.
     * @return <code>true</code> if only icon is displayed, else <code>false</code>.
     */
    protected final boolean isPureIcon()
      {
        return (this == UIButtonLayout.ICON_ONLY)
               || (this == UIButtonLayout.ICON_SMALL_ONLY);
      }
    //========================================================================
    /**
     * Returns <code>true</code> if the icon is displayed on the left-side of the button.
     * @return <code>true</code> if the icon is on the left side of the button, else <code>false</code>.
     */
    protected final boolean isIconOnLeft()
      {
        return ((this == UIButtonLayout.ICON_ONLY)
                || (this == UIButtonLayout.TEXT_AND_ICON_LEFT));
      }
    //========================================================================
    /**
     * Returns <code>true</code> if the icon is displayed on the right-side of the button.
     * @return <code>true</code> if the icon is on the right side of the button, else <code>false</code>.
     */
    protected final boolean isIconOnRight()
      {
        return ((this == UIButtonLayout.TEXT_AND_ICON_RIGHT));
      }
    //========================================================================
    /** Returns the button layout label. */
    public String getLabel()
      {
        return this.label;
      }
    //========================================================================
    @Override
    public String toString()
      {
        return new OToString(this)
           .appendBasic(this.label)
           .finish();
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
            keyChars[0] ^= (char)116;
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
                case 0: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'Y');
                        break;
                case 1: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\u001e');
                        break;
                case 2: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\u0014');
                        break;
                case 3: encodenedChars[idx] = (char)(encodenedChars[idx] ^ ')');
                        break;
                default: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 't');
                         break;
              }
          }
        return new String(encodenedChars).intern();
      }

    //========================================================================
  }
