/*
 * A predicate set backed by a fixed array of XPath atomic predicates. Its size is the number of
 * predicates, and its expression joins each predicate's XPath text with one shared separator.
 * Subclasses decide how a value is tested against the array.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;

import java.util.List;

abstract class AbstractXPathPredicateSet extends AbstractPredicateSet
{
    private final XPathAtomicPredicate[] predicates;

    protected AbstractXPathPredicateSet(List list)
    {
        super();
        // Copies the list into a new array once, so later changes to the list do not reach the
        // set. An element that is not an XPathAtomicPredicate makes toArray throw
        // ArrayStoreException.
        predicates = new XPathAtomicPredicate[list.size()];
        list.toArray(predicates);
    }

    protected final XPathAtomicPredicate[] getPredicates()
    {
        return predicates;
    }

    @Override
    protected final int size()
    {
        return predicates.length;
    }

    @Override
    protected final String getExpression()
    {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0, count = predicates.length; i < count; i++)
        {
            XPathAtomicPredicate predicate = predicates[i];
            // The separator goes only between predicates. One predicate yields its expression
            // alone, and no predicates yield an empty string.
            if (i > 0)
            {
                builder.append(separator);
            }

            builder.append(predicate.toXPathExpression());
        }
        return builder.toString();
    }

    /**
     * Built once, when the class loads, by the two helpers below.
     */
    private static final String separator = decodeString(toXorChars(""));

    /**
     * Prepares the char array for decodeString. An input shorter than two chars has its first char
     * XORed once more before the positional pass.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 'z';
        }
        return chars;
    }

    /**
     * XORs each char in place with a key chosen by its position modulo 5. Positions 0 and 5 share
     * a key, as do 1 and 6, and so on. The result is interned so equal strings share one instance.
     */
    private static String decodeString(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 51;
                break;
            case 1:
                key = 3;
                break;
            case 2:
                key = 40;
                break;
            case 3:
                key = 56;
                break;
            default:
                key = 122;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
