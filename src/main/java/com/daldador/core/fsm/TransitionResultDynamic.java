/*
 * Transition result whose display string is one fixed text built when the class loads; it holds no
 * fields, so every instance shows the same text.
 */
package com.daldador.core.fsm;

public class TransitionResultDynamic extends TransitionResult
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
			chars[0] = (char) (chars[0] ^ 65);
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
				case 0: c = 36; break;
				case 1: c = 38; break;
				case 2: c = 17; break;
				case 3: c = 5; break;
				default: c = 65;
			}
			chars[k] = (char) (chars[k]^c);
		}
		return(new String(chars).intern());
	}
}
