/*
 * Transition result carrying an optional pattern string; both equality and display depend only on
 * that string. With no pattern the display is a fixed text; with one, it is a fixed prefix
 * followed by the pattern.
 */
package com.daldador.core.fsm;

public class TransitionResultPreviousState extends TransitionResult
{
	protected String regexp;
	private static final String[] encodedStrings = {
   			decodeString(
   				seedChars(
   					"")),
   			decodeString(
   				seedChars(
   					""))
		};

    public TransitionResultPreviousState(String regexp)
    {
        this.regexp = regexp;
    }

    @Override
    public boolean equals(Object o)
    {
		if(o == this)
			return true;
		if(!(o instanceof TransitionResultPreviousState))
			return false;
        TransitionResultPreviousState o1 = (TransitionResultPreviousState)o;
		// Equal when both patterns are null, or when both are non-null and equal as strings.
		if(o1.regexp == null ? regexp == null : o1.regexp.equals(regexp))
			return true;
        return false;
    }

    @Override
    public String getDisplayString()
    {
		// Here the null case uses the second text and the prefix is the first, the reverse order
		// of TransitionResultLastVisitedState.
		if(getRegexp() == null)
		{
			return encodedStrings[1];
		} else
		{
			return encodedStrings[0] + getRegexp() + "";
		}
    }

    public String getRegexp()
    {
        return regexp;
    }
	private static char[] seedChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 24);
		}
		return(chars);
	}

	private static String decodeString(char[] chars)
	{
		char c;
		int j;
		int k;

		for(j=chars.length, k=0; j>k; k++)
		{
			switch(k%5)
			{
				case 0: c = 9; break;
				case 1: c = 49; break;
				case 2: c = 75; break;
				case 3: c = 24; break;
				default: c = 24;
			}
			chars[k] = (char) (chars[k]^c);
		}
		return(new String(chars).intern());
	}
}
