/*
 * A stop notification response with no body of its own. Reading and writing of status, message and
 * exception come from StandardEmptyResponse. This class only supplies the root element name, which
 * is kept in a static field computed once when the class loads.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Element;

public final class NotifyStopResponse extends StandardEmptyResponse
{
    /**
     * Computed once at class load, so getRootElementName returns the same interned instance on
     * every call.
     */
    private static final String rootName=xorString(xorChars(""));

    public NotifyStopResponse(final Element rootElement)
    {
        super(rootElement);
    }

    public NotifyStopResponse(final int status, final String message, final Throwable exception)
    {
        super(status, message, exception);
    }

    @Override
    public String getRootElementName()
    {
        return rootName;
    }

    private static char[] xorChars(final String str)
    {
        final char[] chars=str.toCharArray();
        if (chars.length<2)
        {
            chars[0]^=20;
        }
        return chars;
    }

    private static String xorString(final char[] chars)
    {
        // Same positional XOR scheme as the request class, but with its own five keys; the index
        // mod 5 picks the key for each character.
        for(int i=0, n=chars.length; i<n; i++)
        {
            switch(i%5)
            {
                case 0:
                    chars[i]=(char)(chars[i]^12);
                    break;
                case 1:
                    chars[i]=(char)(chars[i]^57);
                    break;
                case 2:
                    chars[i]=(char)(chars[i]^34);
                    break;
                case 3:
                    chars[i]=(char)(chars[i]^65);
                    break;
                default:
                    chars[i]=(char)(chars[i]^20);
                    break;
            }
        }
        return new String(chars).intern();
    }
}
