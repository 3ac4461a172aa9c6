/*
 * An abstract adaptation name whose factory, forName, wraps the string in an AdaptationReference.
 * toString lets each subclass append its own fields before adding the hash code.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public abstract class AdaptationName
{

  public static AdaptationName forName(String stringName)
  {
    return AdaptationReference.forPersistentName(stringName);
  }

  public abstract String getStringName();

  protected abstract CfContent resolveContent(CfHome home);

  public String toString()
  {
    OToString toString = new OToString(this);
    appendToString(toString);
    return toString.finishWithHashCode();
  }

  protected abstract void appendToString(OToString toString);
}
