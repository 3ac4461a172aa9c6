/*
 * Orders Locale objects by their display names, rendered in one fixed locale and compared ignoring
 * case, with nulls first.
 */
package com.daldador.base.misc;

import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator de Locale sous la forme Langue (Pays)
 */
public class LocaleComparator implements Comparator
{
    private final Locale locale;

    public LocaleComparator(Locale locale)
    {
        this.locale = locale;
    }

    /**
     * Null sorts before any locale: compare(null, x) is -1 and two nulls are equal. Non-Locale
     * arguments fail with ClassCastException at the casts.
     */
    public int compare(Object pLeft, Object pRight)
    {
        if (pLeft == null && pRight == null)
            return 0;
        if (pLeft == null)
            return -1;
        if (pRight == null)
            return 1;
        Locale left = (Locale) pLeft;
        Locale right = (Locale) pRight;

        // Names are rendered in the constructor's locale, so the same pair can order differently
        // under another locale.
        return left.getDisplayName(locale).compareToIgnoreCase(right.getDisplayName(locale));
    }
}
