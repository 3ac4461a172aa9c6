/*
 * Comparator that chains OComparator entries in insertion order. Each entry is tried in turn until
 * one reports a difference, and that result's sign is flipped when the entry is marked reverse.
 * Entries are added through addOComparator, which rejects null and duplicates with
 * EbxRuntimeException messages taken from the static decodedStrings table.
 */
package com.daldador.base.misc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A combination of Comparators. If they provide a 0 Key, it will call the next one, etc...
 * 
 */

public class OComparatorList implements Comparator
{

    public OComparatorList()
    {
        comparators = new ArrayList();
    }

    public void addOComparator(OComparator comparator)
    {
        if(comparator == null)
            throw new EbxRuntimeException(decodedStrings[1]);
        // List.contains uses OComparator.equals, which is not overridden, so the same instance is
        // rejected but a second instance with the same contents is accepted.
        if(comparators.contains(comparator))
        {
            throw new EbxRuntimeException(decodedStrings[0]);
        } else
        {
            comparators.add(comparator);
            return;
        }
    }

    public int compare(Object obj1, Object obj2)
    {
        // Identical references, including two nulls, are equal without consulting any comparator.
        if(obj1 == obj2)
            return 0;
        // With no entries, every pair compares as equal.
        if(comparators.size() == 0)
            return 0;
        Iterator iterator = comparators.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            OComparator comparator = (OComparator)iterator.next();
            // Example: with entries by last name, then by age reversed, "Smith 30" and "Smith 40"
            // tie on name; age gives -1, and the reverse flag turns it into 1.
            int i = comparator.getComparator().compare(obj1, obj2);
            if(i != 0)
            {
                if(comparator.isReverseOrder())
                    return -i;
                else
                    return i;
            }
            // When breakLoops is set, only the first entry is consulted.
            if(EbxRuntimeException.breakLoops)
                break;
        } while(true);
        return 0;
    }

    /**
     * Returns the internal list itself, so additions made through it change this comparator
     * without going through addOComparator's null and duplicate checks.
     */
    public List getComparatorList()
    {
        return comparators;
    }

    private static char[] toXorChars(String encoded)
    {
        char chars[] = encoded.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 74;
        return chars;
    }

    private static String decodeString(char chars[])
    {
        for(int j = 0; j < chars.length; j++)
        {
            char key;
            switch(j % 5)
            {
            case 0:
                key = '>';
                break;

            case 1:
                key = '\022';
                break;

            case 2:
                key = 'I';
                break;

            case 3:
                key = 'A';
                break;

            default:
                key = 'J';
                break;
            }
            chars[j] = (char)(chars[j] ^ key);
        }

        return (new String(chars)).intern();
    }

    protected List comparators;
    private static final String decodedStrings[] = {
        decodeString(toXorChars("")), decodeString(toXorChars(""))
    };

}
