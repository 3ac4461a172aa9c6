/*
 * Context adds writing to the read side in RofContext: subclasses implement set and setLocal, and
 * the typed setters box their values before passing them to set. getValueForTerminalNode builds a
 * path from a fixed prefix, an operation character and the node's path in the adaptation. It reads
 * that path through getValue and can convert the result with the node's ICC adapter. SimpleContext
 * is the concrete subclass that supplies storage.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.schema.path._PathServices;
import com.valbenia.cce.memory.IntegerCache;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

public abstract class Context extends RofContext
{
    private static final String cfPathPrefix = unscrambleString(toScrambledChars(""));

    public abstract void set( Path path, Object o );

    public abstract void setLocal( ParameterName position, String value );

    public final void set_boolean( Path path, boolean value )
    {
        set( path, Boolean.valueOf( value ) );
    }
    
    /**
     * The int is boxed through IntegerCache rather than Integer.valueOf before being written with
     * set.
     */
    public final void set_int( Path path, int value )
    {
        set( path, IntegerCache.getIntegerPossiblyShared( value, false ) );
    }

    /**
     * A null list is written as a fresh empty ArrayList, which matches RofContext.getList turning
     * a null read into an empty list.
     */
    public final void setList( Path path, List list )
    {
        if (list == null) {
            set( path, new ArrayList() );
            if (!isEnabled) {
                return;
            }
        }
        set( path, list );
    }

    public final Object getValueForTerminalNode( boolean isICC, TNode vn )
    {
        // Table occurrence nodes take '0' or '1' depending on isEnabled; every other node takes
        // 0x30, which is the character '0'.
        char cfPathOp;
        if (vn.isTableOccurrenceNode()) {
            cfPathOp = isEnabled ? '0' : '1';
        }
        else {
            cfPathOp = 0x30;
        }
        // getValue resolves the built path in the subclass, for example against SimpleContext's
        // current path.
        Object externalValue =
            getValue( _PathServices.getCfPathFor( cfPathPrefix,
                                                  cfPathOp,
                                                  vn.getPathInAdaptation() ) );
        // With isICC set, the external value, which may be null, is converted to the node's
        // internal ICC form; otherwise it is returned as read.
        if (isICC) {
            externalValue = vn.getIccAdapter().convertExternalValueOrNullToInternalIccValue( externalValue );
        }
        return externalValue;
    }
    
    private static char[] toScrambledChars(String s) {
        char[] c = s.toCharArray();
        if (c.length < 2) {
            c[0] = (char) (c[0] ^ (char) 109);
        }
        return c;
    }

    /**
     * Each char is XORed in place with one of five keys chosen by its index modulo 5, so the array
     * passed in is overwritten; the result is interned.
     */
    private static String unscrambleString(char[] scrambledChars) {
        char[] asArray = scrambledChars;
        for (int i = 0, l = asArray.length; i < l; i++) {
            char c = asArray[i];
            int i5 = i % 5;
            asArray[i] = (char) (c ^ (
                i5 == 0 ? (char) 98 :
                i5 == 1 ? (char) 23 :
                i5== 2 ? (char) 79 : i5 == 3 ? (char) 62 : (char) 109));
        }
        return new String(asArray).intern();
    }
    
    
}
