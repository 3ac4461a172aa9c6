/*
 * Defines further predefined button icons as static constants, each a plain UIButtonIcon whose CSS
 * class label is built during class initialization. Every constant passes its literal through
 * decodeChars and then decodeString, in declaration order. The label reaches getLabel and, through
 * UIButtonSpec.getEffectiveCssClass, the button's class attribute. The two static helpers read no
 * static fields, so calling them from the field initializers does not depend on initialization
 * order.
 */
package com.valbenia.ui;

/**
 * Additional predefined button icons, for internal use.
 */
public final class UIButtonIconInternal extends UIButtonIcon
  {
	//========================================================================
	// CONSTANTS
	public static final UIButtonIcon ASCENDING_COLUMN = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon DESCENDING_COLUMN = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon MOVE_ALL_LEFT = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon MOVE_ALL_RIGHT = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon MOVE_BOTTOM = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon MOVE_DOWN = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon MOVE_LEFT = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon MOVE_RIGHT = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon MOVE_TOP = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon MOVE_UP = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon SERVICE_ON_NODE = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon SMALL_SCROLL_LEFT = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	public static final UIButtonIcon SMALL_SCROLL_RIGHT = new UIButtonIcon(decodeString(decodeChars("")));
	//========================================================================
	/** Constructor of the <i>UIButtonIconInternal</i> object.
	 * @param s The CSS class used to display the icon. */
	private UIButtonIconInternal(String s)
	  {
		// The label is stored by UIButtonIcon and later returned by getLabel as the icon's CSS
		// class.
		super(s);
	  }
    //========================================================================
	// Decoding methods
	//========================================================================
    /** Applies the single-character mask of a masked string literal. */
    private static char[] decodeChars(final String s)
      {
        // toCharArray gives a fresh array, so decodeString can overwrite it in place without
        // touching the literal.
        char[] keyChars = s.toCharArray();
        // Only a one-character input gets this extra mask; longer arrays go to decodeString
        // unchanged.
        if (keyChars.length < 2)
          {
            // A single character is therefore XORed twice: here with 39, then in decodeString with
            // the index-0 key.
            keyChars[0] ^= (char)39;
          }
        // The same array is returned, not a copy, and decodeString mutates it.
        return keyChars;
      }

    //========================================================================
    /** Unmasks the characters with a five-key XOR and returns the interned string. */
    private static String decodeString(final char[] encodenedChars)
      {
        // Each character is XORed with one of five keys chosen by its position, and the result
        // replaces it in the array.
        for (int idx = 0, len = encodenedChars.length; idx < len; idx = idx + 1)
          {
            // The key cycles every five characters: positions 0, 5 and 10 share the first key, and
            // positions 1, 6 and 11 the second.
            switch (idx%5)
              {
                case 0: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '=');
                        break;
                case 1: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '@');
                        break;
                case 2: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\u001a');
                        break;
                case 3: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '<');
                        break;
                // Positions with remainder 4 fall into the default branch.
                default: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\'');
                         break;
              }
          }
        // Interning makes equal labels share one String instance across all icon constants.
        return new String(encodenedChars).intern();
      }

    //========================================================================
  }
