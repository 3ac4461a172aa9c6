/*
 * Transition result that names its target by a StatePath. The display is a fixed prefix followed
 * by the path's string, and equality compares the paths.
 */
package com.daldador.core.fsm;

public class TransitionResultStatePath extends TransitionResult
{
	protected StatePath statePath;
	private static final String text = decodeString(
		seedChars(
			""));

    public TransitionResultStatePath(StatePath statePath1)
    {
        statePath = statePath1;
    }

    @Override
    public boolean equals(Object o)
    {
		if(o == this)
            return true;
		if(!(o instanceof TransitionResultStatePath))
            return false;
        TransitionResultStatePath r = (TransitionResultStatePath)o;
		// Equality is delegated to the StatePath equals of the other result's path.
		if(r.statePath.equals(statePath))
            return true;
        return false;
    }

    @Override
    public String getDisplayString()
    {
		// The prefix is directly followed by getPathString(), with nothing inserted between them.
		return text + getStatePath().getPathString() + "";
    }

    public StatePath getStatePath()
    {
        return statePath;
    }
	private static char[] seedChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 123);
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
				case 0: c = 74; break;
				case 1: c = 82; break;
				case 2: c = 65; break;
				case 3: c = 121; break;
				default: c = 123;
			}
			chars[k] = (char) (chars[k]^c);
		}
		return(new String(chars).intern());
	}
}
