/*
 * Walks a list of validation items in list order and hands each one back typed as ValidationItem.
 * The iterator is taken from the list once, at construction, so changes to the list during the
 * walk follow that list's iterator rules. ValidationResult passes a fresh copy when it must remove
 * items while iterating.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;

import java.util.Iterator;
import java.util.List;

public final class ValidationItemsIterator implements ValidationReportItemIterator
{
    private final List items;
    private final Iterator iterator;

    public ValidationItemsIterator(List items)
    {
        this.items = items;
        this.iterator = this.items.iterator();
    }

    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    public ValidationReportItem nextItem()
    {
        // Both next methods advance the same iterator, and each call consumes one item; an element
        // that is not a ValidationItem fails with ClassCastException.
        return (ValidationItem) iterator.next();
    }

    public ValidationItem next()
    {
        return (ValidationItem) iterator.next();
    }

    @Override
    public String toString()
    {
        // Reports the size of the whole list, not the number of items still to come.
        return new OToString(this).
            appendKeyValue(sizeKey, items.size()).
            finish();
    }

    private static char[] toObfuscatedChars(String str) {
        char[] arr = str.toCharArray();
        if (arr.length < 2)
            arr[0] ^= 22;
        return arr;
    }

    private static String decodeString(char arr[]) {
        for (int i = 0, len = arr.length; i < len; i++)
            arr[i] ^= ((i % 5) == 0) ? 72 : ((i % 5) == 1) ? 22
                : ((i % 5) == 2) ? 27 : ((i % 5) == 3) ? 82 : 22;
        return new String(arr).intern();
    }

    private static final String sizeKey = decodeString (toObfuscatedChars (
        ""));
}
