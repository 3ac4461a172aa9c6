/*
 * Named marker object whose toString shows its short class name, its name and its hash code, built
 * through OToString.
 */
package com.daldador.base.misc;

public final class Lock
{
    private final String name;

    public Lock(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return (new OToString(this)).appendItem(name).finishWithHashCode();
    }
}
