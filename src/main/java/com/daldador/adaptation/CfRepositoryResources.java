/*
 * Keeps caches in a string-keyed map under this object's lock. Registering an existing key
 * replaces it and returns the previous cache, and shutdown empties the map.
 */
package com.daldador.adaptation;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds specific caches registered by key.
 */
public final class CfRepositoryResources
{

    protected CfRepositoryResources()
    {
    }

    public synchronized Object getSpecificCache(String resourceKey)
    {
        return this.caches.get(resourceKey);
    }

    public synchronized Object registerSpecificCache(String resourceKey,
            Object resource)
    {
        return this.caches.put(resourceKey, resource);
    }

    public synchronized void shutdown()
    {
        this.caches.clear();
    }

    private final Map caches = new HashMap();
}
