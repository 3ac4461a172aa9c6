/*
 * Privileged action that opens a named resource through the class loader held by a bundle cache
 * key, and returns the stream, or null when the loader finds no such resource.
 */
package com.daldador.base.misc;

import java.security.PrivilegedAction;

class ResourceStreamAction implements PrivilegedAction
{
  final String resourceName;
  final XMLQuasiResourceBundle.CacheKey owner;

  ResourceStreamAction(XMLQuasiResourceBundle.CacheKey paramCacheKey, String resourceName)
  {
    this.owner = paramCacheKey;
    this.resourceName = resourceName;
  }

  public Object run() { return this.owner.loader.getResourceAsStream(this.resourceName);
  }
}
