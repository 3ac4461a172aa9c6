/*
 * Lets subclasses supply display text by writing into a fresh StringBuilder in appendDisplay.
 * toString, which subclasses cannot override, wraps that text with OToString and adds a hash code.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.misc.OToString;

abstract class DisplayableObject
{
  protected abstract void appendDisplay(StringBuilder paramStringBuilder);

  public String toDisplayString()
  {
    StringBuilder sb = new StringBuilder();
    appendDisplay(sb);
    return sb.toString();
  }

  @Override
  public final String toString()
  {
    OToString oxs = new OToString(this);
    oxs.appendItem(toDisplayString());
    return oxs.finishWithHashCode();
  }
}
