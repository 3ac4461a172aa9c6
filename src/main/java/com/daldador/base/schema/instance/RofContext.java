/*
 * RofContext is the read side of a value context, and each typed getter casts what getValue(path)
 * returns. get_boolean, get_int and getList turn null into false, 0 and a new empty list, while
 * getDate, getString and getNomenclature return null as it is. A stored value of the wrong type
 * surfaces as ClassCastException. It also holds the static isEnabled flag shared by every context.
 */
package com.daldador.base.schema.instance;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.text.Nomenclature;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class RofContext extends ValueContextInternal
{
    protected RofContext() {
    }

    // Global flag consulted by loops and branches throughout this package.
    public static boolean isEnabled;

    public final Nomenclature getNomenclature( Path path )
    {
        return (Nomenclature) getValue( path );
    }

    /**
     * Path.SELF reads the value at the context's own position instead of a child.
     */
    public final Object getValue()
    {
        return getValue( Path.SELF );
    }

    /**
     * The path is resolved under whatever root node the subclass returns from getNode().
     */
    public final SchemaNode getNode( Path path ) throws PathAccessException
    {
        return getNode().getNode( path );
    }

    public final boolean get_boolean( Path path )
    {
        Boolean b = (Boolean) getValue( path );
        if (b == null) {
            return false;
        } else {
            return b.booleanValue();
        }
    }

    public final int get_int( Path path ) throws PathAccessException
    {
        Integer i = (Integer) getValue( path );
        if (i == null) {
            return 0;
        } else {
            return i.intValue();
        }
    }

    public final Date getDate( Path path ) throws PathAccessException
    {
        return (Date) getValue( path );
    }
    
    /**
     * When nothing is stored, the caller gets a new list on every call, so adding to it does not
     * change the context.
     */
    public final List getList( Path path ) throws PathAccessException
    {
        List l = (List) getValue( path );
        if (l == null) {
            return new ArrayList();
        } else {
            return l;
        }
    }

    public final String getString( Path path ) throws PathAccessException
    {
        return (String) getValue( path );
    }

    /**
     * By default this is the same as getValue; subclasses may override it to return values before
     * resolution.
     */
    public Object getUnresolved( Path path ) throws PathAccessException
    {
        return getValue( path );
    }
}
