/*
 * A key that identifies a record by its index within a table bloc holder. Equality and hashing
 * both use the pair of index and holder, so keys built from occurrences at the same index of the
 * same holder are equal. Through the holder, the key can fetch the record again. It can also wrap
 * a source occurrence as a RevisionOccurrence.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

final class AdaptationIndexKey
{
    private final TableBlocHolder holder;
    private final int index;

    private static final String strings[] = { decodeString(toXorChars("")),
            decodeString(toXorChars("")) };

    /**
     * Copies the occurrence's index and edition. Two occurrences at the same index of equal
     * editions therefore yield equal keys.
     */
    protected static AdaptationIndexKey fromOccurrence(ContentOccurrence occ)
    {
        TableBlocHolder edition = occ.getEdition();
        return new AdaptationIndexKey(occ.getIndex(), edition);
    }

    protected AdaptationIndexKey(int inIndex, TableBlocHolder holder)
    {
        super();
        this.holder = holder;
        this.index = inIndex;
    }

    /**
     * This class always returns false.
     */
    public boolean isUnique()
    {
        return false;
    }

    @Override
    public int hashCode()
    {
        // Combines holder, then index, with multiplier 31. Example with a null holder and index 5:
        // result is 31*1+0 = 31, then 31*31+5 = 966.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((holder == null) ? 0 : holder.hashCode());
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof AdaptationIndexKey))
        {
            return false;
        }
        AdaptationIndexKey other = (AdaptationIndexKey) obj;
        // Equal keys need the same index and holders that are equal by the holder's own equals.
        // This matches the fields used in hashCode.
        if (other.index != index)
        {
            return false;
        }
        if (!other.holder.equals(holder))
        {
            return false;
        }

        return true;
    }

    /**
     * Builds the occurrence only from occSource and the cache. This key's holder and index are not
     * read.
     */
    public CfOccurrence createOccurrence(ContentOccurrence occSource,
            CfTableCache cfTableCache)
    {
        return new RevisionOccurrence(occSource, cfTableCache);
    }

    @Override
    public String toString()
    {
        OToString string = new OToString(this);
        string.appendItem(this.toKeyString());
        return string.finishWithHashCode();
    }

    /**
     * Joins two fixed labels with the index and the holder's version. The version is read at call
     * time, so the text can change if the holder's version changes.
     */
    public String toKeyString()
    {
        return strings[0] + this.getIndex() + strings[1]
                + this.holder.getVersion();
    }

    public TableBlocHolder getHolder()
    {
        return holder;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Delegates to the holder with this key's index and passes the read-optimized flag through
     * unchanged.
     */
    public ContentOccurrence getRecord(boolean readOptimized)
    {
        return this.holder.getRecord(this.getIndex(), readOptimized);
    }

    /**
     * Prepares the char array for decodeString. An input shorter than two chars has its first char
     * XORed once more.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= '}';
        }
        return chars;
    }

    /**
     * XORs each char in place with a key picked by its position modulo 5, then interns the result.
     */
    private static String decodeString(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 82;
                break;
            case 1:
                key = 66;
                break;
            case 2:
                key = 10;
                break;
            case 3:
                key = 25;
                break;
            default:
                key = 125;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
