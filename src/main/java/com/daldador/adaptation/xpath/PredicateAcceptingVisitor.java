package com.daldador.adaptation.xpath;

/**
 * Lets a type hand itself to an XPathPredicateVisitor through acceptVisitor.
 */
public abstract interface PredicateAcceptingVisitor
{
  public abstract void acceptVisitor(XPathPredicateVisitor visitor);
}
