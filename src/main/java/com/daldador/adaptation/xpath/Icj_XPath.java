package com.daldador.adaptation.xpath;

/**
 * Declares one no-argument method, tableReferenceElements, for implementers to supply.
 */
public abstract interface Icj_XPath
{
  public abstract void tableReferenceElements();
}
