/*
 * Key for a whole instance that wraps one AdaptationReference; equality and hash code both come
 * from that reference alone, and resolving it looks up the instance's VALUES content in a CfHome.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtilsForJava;

public final class CfKeyInstance extends CfKey
{
  private final AdaptationReference reference;

  protected CfKeyInstance(AdaptationReference instanceReference)
  {
    this.reference = instanceReference;
  }

  @Override
  protected CfContent resolveContent(CfHome home)
  {
    // Always resolves the VALUES content type; this key carries no content type of its own.
    return home.lookupInstance(this.reference, CfContentType.VALUES);
  }

  @Override
  public boolean equals(Object theOther) {
    if (theOther == this)
    {
      return true;
    }
    if (theOther == null)
    {
      return false;
    }
    if ((theOther instanceof CfKeyInstance)) {
      CfKeyInstance t = (CfKeyInstance)theOther;
      return this.reference.equals(t.reference);
    }
    return false;
  }

  @Override
  public String format()
  {
    // Escapes the reference name with formatToJavaName, the counterpart of the parseJavaName call
    // in CfKey.parseInstance.
    String sRef = StringUtilsForJava.formatToJavaName(this.reference.getStringName());
    return "" + sRef;
  }

  @Override
  public String toStringDetailWithoutUUID()
  {
    return this.reference.getStringName();
  }

  @Override
  protected void appendToString(OToString tostring)
  {
    tostring.appendItem(this.reference.getStringName());
  }

  @Override
  public int hashCode()
  {
    return this.reference.hashCode();
  }

  public AdaptationReference getReference() {
    return this.reference;
  }
}
