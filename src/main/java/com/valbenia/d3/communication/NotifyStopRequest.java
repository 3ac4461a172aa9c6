/*
 * Holds a single repository ID for a stop notification, either passed in directly or read from an
 * XML element. writeContent writes it back as one child text element under the root.
 * getResponseClass pairs the request with NotifyStopResponse. Element names come from a static
 * string table that is filled once, when the class loads.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stop notification request carrying the ID of a repository.
 */
public final class NotifyStopRequest extends StandardRequest
{
    /**
     * Every entry is made at class load by passing a literal through xorChars and then xorString,
     * so the table is ready before any constructor or getter reads it.
     */
    private static final String[] strings=new String[]{xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars(""))};

    private final String repositoryId;


    public NotifyStopRequest(final String repositoryId)
    {
        this.repositoryId = repositoryId;
    }

    public NotifyStopRequest(final Element element)
    {
        repositoryId = D3SAXUtils.getElementText(element, strings[2], true);
    }

    @Override
    public String getRootElementName()
    {
        return strings[1];
    }

    @Override
    protected final void writeContent(final Document document, final Element element)
    {
        element.appendChild(D3SAXUtils.createElementWithText(document, strings[0], repositoryId));
    }

    @Override
    public String toLogString()
    {
        // Only the root element name is logged; the repository ID is left out of the log line.
        final StringBuilder sb=new StringBuilder();
        sb.append(getRootElementName());
        return sb.toString();
    }

    public String getRepositoryId()
    {
        return repositoryId;
    }

    @Override
    public Class<? extends StandardResponse> getResponseClass()
    {
        return NotifyStopResponse.class;
    }

    private static char[] xorChars(final String str)
    {
        final char[] chars=str.toCharArray();
        if (chars.length<2)
        {
            chars[0]^=62;
        }
        return chars;
    }

    private static String xorString(final char[] chars)
    {
        // Each character is XORed with one of five keys chosen by its index mod 5, so the keys
        // repeat every five characters; interning the result lets equal names share one String
        // instance.
        for(int i=0, n=chars.length; i<n; i++)
        {
            switch(i%5)
            {
                case 0:
                    chars[i]=(char)(chars[i]^33);
                    break;
                case 1:
                    chars[i]=(char)(chars[i]^12);
                    break;
                case 2:
                    chars[i]=(char)(chars[i]^104);
                    break;
                case 3:
                    chars[i]=(char)(chars[i]^115);
                    break;
                default:
                    chars[i]=(char)(chars[i]^62);
                    break;
            }
        }
        return new String(chars).intern();
    }
}
