/*
 * Transition result carrying an optional pattern string; both equality and display depend only on
 * that string. With no pattern the display is a fixed text; with one, it is a fixed prefix
 * followed by the pattern.
 */
package com.daldador.core.fsm;

public class TransitionResultLastVisitedState extends TransitionResult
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

    public TransitionResultLastVisitedState(String re)
    {
        regexp = re;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (!(o instanceof TransitionResultLastVisitedState))
            return false;
        TransitionResultLastVisitedState o1 = (TransitionResultLastVisitedState)o;
        // Equal when both patterns are null, or when both are non-null and equal as strings.
        if(o1.regexp == null ? regexp == null : o1.regexp.equals(regexp))
            return true;
        return false;
    }

    @Override
    public String getDisplayString()
    {
		// A null pattern selects the first fixed text; otherwise the second text is a prefix, so
		// pattern "a.*" displays as that prefix directly followed by a.*.
		if(getRegexp() == null)
		{
			return encodedStrings[0];
		} else
		{
			return encodedStrings[1] + getRegexp() + "";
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
			chars[0] = (char) (chars[0] ^ 119);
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
				case 0: c = 42; break;
				case 1: c = 110; break;
				case 2: c = 89; break;
				case 3: c = 32; break;
				default: c = 119;
			}
			chars[k] = (char) (chars[k]^c);
		}
		return(new String(chars).intern());
	}
}
