/*
 * Public entry point that builds a bundle directly from a stream, bypassing the cache; the
 * bundle's constructor is not public.
 */
package com.daldador.base.misc;

import java.io.InputStream;

public final class XMLQuasiResourceBundleBridge
{
  public static XMLQuasiResourceBundle getXMLQuasiResourceBundle(InputStream paramInputStream, boolean collapseWhiteSpace)
    throws Exception
  {
    return new XMLQuasiResourceBundle(paramInputStream, collapseWhiteSpace);
  }
}
