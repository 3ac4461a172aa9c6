/*
 * Holds five table-view settings, four integers and one boolean, each backed by a property entry
 * built from an initial value and a property name. A PropertiesFacade is passed to _initialize and
 * later to _update, which make each entry read its value from it. The getters then return each
 * entry's current value, and the large-table size threshold can also be set directly.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.PropertyEntryOnBoolean;
import com.daldador.base.misc.PropertyEntryOnInt;
import com.daldador.boot.PropertiesFacade;

/** Properties used by table views. */
public final class TableViewsProperties
{

    private final PropertyEntryOnInt limitSelectionEntry = new PropertyEntryOnInt(
            1000000, strings[1]);

    private final PropertyEntryOnBoolean multiTableViewsEntry = new PropertyEntryOnBoolean(
            false, strings[3]);

    private final PropertyEntryOnInt sizeThresholdEntry = new PropertyEntryOnInt(
            1000000, strings[0]);

    private final PropertyEntryOnInt defaultPageSizeEntry = new PropertyEntryOnInt(
            500, strings[4]);

    private final PropertyEntryOnInt pageRowLimitEntry = new PropertyEntryOnInt(
            600, strings[2]);

    /**
     * Initial loading and later updates share one path, so every entry is read from the facade the
     * same way both times.
     */
    public void _initialize(
            final PropertiesFacade p)
    {
        _update(p);
    }

    public void _update(
            final PropertiesFacade p)
    {
        this.limitSelectionEntry.updateValue(p);
        this.multiTableViewsEntry.updateValue(p);
        this.sizeThresholdEntry.updateValue(p);
        this.defaultPageSizeEntry.updateValue(p);
        this.pageRowLimitEntry.updateValue(p);
    }

    /**
     * @return The limit for selections on large tables.
     */
    public int getLimitForSelectionOnLargeTable()
    {
        return this.limitSelectionEntry.getIntValue();
    }

    /**
     * @see #getLimitForSelectionOnLargeTable()
     */
    public String getLimitForSelectionOnLargeTable_propertyName()
    {
        return this.limitSelectionEntry.getPropertyName();
    }

    /**
     * @return a boolean indicating if multi table views are enabled.
     */
    public boolean isMultiTableViewsEnabled()
    {
        return this.multiTableViewsEntry.getBooleanValue();
    }

    /** @return the size from which a table is considered large. */
    public int getSizeThresholdForLargeTable()
    {
        return this.sizeThresholdEntry.getIntValue();
    }

    /**
     * Writes the value straight into the entry without a PropertiesFacade; a later _update call
     * also updates this same entry.
     */
    public void setSizeThresholdForLargeTable(int value)
    {
        this.sizeThresholdEntry.setIntValue(value);
    }

    /**
     * Protected, unlike the other getters, so only code in this package or a subclass reads it.
     */
    protected int getPageRowLimit()
    {
        return this.pageRowLimitEntry.getIntValue();
    }

    protected int getDefaultPageSize()
    {
        return this.defaultPageSizeEntry.getIntValue();
    }

    /**
     * Property names for the entries, built once when the class is loaded and so ready before any
     * instance field initializer reads them.
     */
    private static String[] strings;
    static
    {
        strings = new String[] {
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), };
    }

    private static char[] decodeChars(String v)
    {
        char[] cc = v.toCharArray();
        if (cc.length < 2)
        {
            cc[0] ^= 13;
        }
        return cc;
    }

    private static String decodeString(char[] cc)
    {
        // Each character is XORed with one of five keys, chosen by its index modulo 5, and the
        // resulting string is interned.
        for (int ccl = cc.length, i = 0; ccl > i; i++)
        {
            char c = cc[i];
            switch (i % 5)
            {
                case 0:
                    c ^= 24;
                    break;
                case 1:
                    c ^= 96;
                    break;
                case 2:
                    c ^= 42;
                    break;
                case 3:
                    c ^= 101;
                    break;
                default:
                    c ^= 13;
            }
            cc[i] = c;
        }
        return new String(cc).intern();
    }

}
