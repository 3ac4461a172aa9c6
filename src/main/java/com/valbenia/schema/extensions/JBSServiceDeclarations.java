/*
 * Holds service declarations indexed by key, one entry per key. A declaration whose key equals an
 * existing one replaces it, and declarations without a key are dropped silently.
 */
package com.valbenia.schema.extensions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class JBSServiceDeclarations
{
    private final Map<JBSServiceDeclarationKey, JBSServiceDeclaration> declarations =
        new HashMap<>();

    public void add(JBSServiceDeclaration declaration)
    {
        JBSServiceDeclarationKey key = declaration.getServiceDeclarationKey();
        if (key == null)
            return;
        declarations.put(key, declaration);
    }

    /**
     * Returns the map's live values view as a raw Collection, so later additions show through it.
     */
    public Collection getAllServiceDeclarations()
    {
        return declarations.values();
    }

    /**
     * Returns null for a null key or an unknown key. Matching relies on the key's equals and
     * hashCode.
     */
    public JBSServiceDeclaration lookupServiceDeclaration(JBSServiceDeclarationKey name)
    {
        if (name == null)
            return null;
        if (declarations.isEmpty())
            return null;

        if (!declarations.containsKey(name))
            return null;

        return declarations.get(name);
    }

}
