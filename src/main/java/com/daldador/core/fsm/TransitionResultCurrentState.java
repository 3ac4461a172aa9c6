/*
 * Transition result whose display string is one fixed text built when the class loads; it holds no
 * fields, so every instance shows the same text.
 */
package com.daldador.core.fsm;

public class TransitionResultCurrentState extends TransitionResult
{
	private static final String text = decodeString(
		seedChars(
			""));


	@Override
	public String getDisplayString()
	{
		return text;
	}
	private static char[] seedChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 55);
		}
		return(chars);
	}

	/**
	 * XORs each character with one of five fixed values chosen by index modulo 5, then interns the
	 * result.
	 */
	private static String decodeString(char[] chars)
	{
		char c;
		int j;
		int k;

		for(j=chars.length, k=0; j>k; k++)
		{
			switch(k%5)
			{
				case 0: c = 76; break;
				case 1: c = 36; break;
				case 2: c = 98; break;
				case 3: c = 44; break;
				default: c = 55;
			}
			chars[k] = (char) (chars[k]^c);
		}
		return(new String(chars).intern());
	}
}
