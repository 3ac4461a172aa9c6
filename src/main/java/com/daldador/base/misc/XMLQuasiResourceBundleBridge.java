package com.daldador.base.misc;

import java.io.InputStream;

public final class XMLQuasiResourceBundleBridge
{
  public static XMLQuasiResourceBundle getXMLQuasiResourceBundle(InputStream paramInputStream, boolean paramBoolean)
    throws Exception
  {
    return new XMLQuasiResourceBundle(paramInputStream, paramBoolean);
  }
}
