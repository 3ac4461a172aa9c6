/*
 * Canonical identifiers backed by a static registry: forName returns the one DescriptionId stored
 * for a name, creating and registering it on first request, so equal names give the same instance.
 * add appends a suffix and goes through forName, e.g. forName("a").add("b") returns the same
 * object as forName("ab").
 */
package com.daldador.base.text;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DescriptionId extends PropertyId {
    protected static final Map registry;
    
    private DescriptionId(String string) {
        super(string);
    }
    
    public DescriptionId add(String suffix) {
        String newId = this.getName() + suffix;
        return DescriptionId.forName(newId);
    }
    
    /**
     * True only for names already passed to forName, directly or through add.
     */
    public static boolean exists(String name) {
        return registry.get(name) != null;
    }
    
    public static DescriptionId forName(String name) {
        DescriptionId result;
        
        result = (DescriptionId) registry.get(name);
        
        if (result == null) {
            result = new DescriptionId(name);
            registry.put(name, result);
        }
        return result;
    }
    
    public static Iterator getIterator() {
        return registry.values().iterator();
    }
    
    static {
        registry = new HashMap();
    }
}
