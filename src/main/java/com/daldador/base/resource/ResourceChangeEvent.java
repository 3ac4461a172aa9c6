/*
 * Base for events about a watched file, holding the ResourceProxy that detected the change.
 * Subclasses supply a short name and route themselves to the matching ResourceChangeListener
 * callback. getResourceFile and toString both take the file from the proxy.
 */
package com.daldador.base.resource;

import com.daldador.base.misc.OToString;

import java.io.File;

public abstract class ResourceChangeEvent
{

  public ResourceChangeEvent(ResourceProxy proxy)
  {
    this.proxy = proxy;
  }

  protected ResourceProxy proxy = null;

  public ResourceProxy getResourceProxy()
  {
    return this.proxy;
  }

  public String toString()
  {
    return new OToString(this).appendItem(getResourceFile().getAbsolutePath()).finishWithHashCode();
  }

  public abstract String toShortName();

  public abstract void notifyListener(ResourceChangeListener listener);

  public static boolean debugFlag = false;

  public File getResourceFile()
  {
    return getResourceProxy().getResourceFile();
  }
}
