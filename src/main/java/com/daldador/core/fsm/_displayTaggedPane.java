/*
 * State action that shows a new pane and then the log on a UI builder, but only for incoming
 * events dispatched in a single thread. All instances are equal and print the same fixed text.
 */
package com.daldador.core.fsm;

import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.ui.UIBuilder;

public class _displayTaggedPane extends StateAction
{
	private static final String text = decodeString(
		seedChars(
			""));


	@Override
	public void execute(AbstractBuilder abstractBuilder)
    {
        // The action only works with a UIBuilder; any other builder type fails here with
        // ClassCastException.
        UIBuilder builder = (UIBuilder)abstractBuilder;
        // An event not dispatched in a single thread returns before anything is displayed.
        if(!builder.getIncomingEvent().isDispatchedInSingleThread())
            return;
        // The new pane is shown before the log is displayed.
        builder.displayNewPane();
        builder.displayLog();
    }

    @Override
    public String toString()
    {
        return text;
    }

    @Override
    public boolean equals(Object o)
    {
		// The class has no fields, so any instance equals any other.
		if(o == this)
            return true;
        else
            return o instanceof _displayTaggedPane;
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
				case 0: c = 109; break;
				case 1: c = 70; break;
				case 2: c = 16; break;
				case 3: c = 41; break;
				default: c = 65;
			}
			chars[k] = (char) (chars[k]^c);
		}
		return(new String(chars).intern());
	}
}
