package com.daldador.base.misc;

/**
 * Utils sur les {@link Object} et, en particulier les méthodes
 * {@link Object#equals(Object)}.
 * 
 */

public final class ObjectUtils
{

    /**
     * Compare deux objets en gérant les {@code null}.
     */
    public static boolean equals(Object pLeft, Object pRight)
    {
        if(pLeft == pRight)
            return true;
        if(pLeft == null)
            return false;
        if(pRight == null)
            return false;
        else
            return pLeft.equals(pRight);
    }

    /**
     * Négation de {@link #equals(Object, Object)}.
     */
    public static boolean notEquals(Object pLeft, Object pRight)
    {
        return !equals(pLeft, pRight);
    }
}
