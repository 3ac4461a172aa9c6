package com.valbenia.ui;

import com.daldador.base.misc.OToString;

/**
 * Icon displayed in a button.
 * <br/><br/>
 * The predefined values are stored in the constants of this class. This class can be derived to add other predefined values.
 * <br/><br/>
 * Used with the class <i>UIButtonSpec</i>, for the method <i>setButtonIcon</i>().
 */
public class UIButtonIcon
  {
	//========================================================================
	// CONSTANTS
    private final String label;
    //========================================================================
    public static final UIButtonIcon ADD = new UIButtonIcon(decodeString(decodeChars("")));
    public static final UIButtonIcon CALENDAR = new UIButtonIcon(decodeString(decodeChars("")));
    public static final UIButtonIcon DELETE = new UIButtonIcon(decodeString(decodeChars("")));
    public static final UIButtonIcon EMPTY = new UIButtonIcon(decodeString(decodeChars("")));
    public static final UIButtonIcon PREVIEW = new UIButtonIcon(decodeString(decodeChars("")));
    public static final UIButtonIcon TRASHCAN = new UIButtonIcon(decodeString(decodeChars("")));
    public static final UIButtonIcon WIZARD = new UIButtonIcon(decodeString(decodeChars("")));
    //========================================================================
    /** Constructor of the UIButtonIcon object.
    @param label The CSS class used to display the icon. */
    protected UIButtonIcon(final String label)
      {
        this.label = label;
      }
    //========================================================================
    /** Returns the icon label, i.e. the CSS class used to display the icon. */
    protected String getLabel()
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
            keyChars[0] ^= (char)18;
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
                case 0: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '^');
                        break;
                case 1: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'j');
                        break;
                case 2: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\u0017');
                        break;
                case 3: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'F');
                        break;
                default: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\u0012');
                         break;
              }
          }
        return new String(encodenedChars).intern();
      }

    //========================================================================
  }
