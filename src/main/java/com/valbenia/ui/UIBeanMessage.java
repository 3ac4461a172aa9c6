package com.valbenia.ui;

import com.daldador.base.text.UserMessage;

/**
 * This implementation of <i>UIBeanEditor</i> displays a simple message (<i>UserMessage</i>) to a user.
 * <br/><br/>
 * Instances of the <i>UIBeanMessage</i> class are immutable and can safely be re-used.
 */
public class UIBeanMessage extends UIBeanEditor
  {
	//========================================================================
	private final UserMessage message;

	private static final String[] cssFragments = {
	 decodeString(decodeChars("")),								// 0
     decodeString(decodeChars("")) 								// 1
    };
	//========================================================================
	/**
	 * Builds an instance of <i>UIBeanMessage</i>.
	 * @param message The <i>UserMessage</i> object which will be used to display a message to the user.
	 */
	public UIBeanMessage(final UserMessage message)
	  {
		this.message = message;
	  }
	//========================================================================
	/**
	 * When in edit mode, the message is displayed as in display mode.
	 * @param context The <i>UIResponseContext</i> object.
	 */
	@Override
	public void addForEdit(final UIResponseContext context)
	  {
		this.addForDisplay(context);
	  }
	//========================================================================
	/**
	 * When in display mode, this method adds a single <i>UserMessage</i>.
	 * @param context The <i>UIResponseContext</i> object.
	 */
	@Override
	public void addForDisplay(final UIResponseContext context)
	  {
		context
		  .add(UIBeanMessage.cssFragments[0])
		  .add(this.message.formatMessage(context.getLocale()))
		  .add(UIBeanMessage.cssFragments[1]);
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
            keyChars[0] ^= (char)79;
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
                case 0: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'm');
                        break;
                case 1: encodenedChars[idx] = (char)(encodenedChars[idx] ^ '\u0005');
                        break;
                case 2: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'M');
                        break;
                case 3: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'l');
                        break;
                default: encodenedChars[idx] = (char)(encodenedChars[idx] ^ 'O');
                         break;
              }
          }
        return new String(encodenedChars).intern();
      }

    //========================================================================
  }
