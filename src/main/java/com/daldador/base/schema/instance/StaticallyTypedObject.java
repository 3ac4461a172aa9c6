/*
 * Base class whose toString is built by OToString from the object plus its hash code.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.misc.OToString;

public abstract class StaticallyTypedObject
{
    public String toString()
    {
        return new OToString( this ).finishWithHashCode();
    }
}
