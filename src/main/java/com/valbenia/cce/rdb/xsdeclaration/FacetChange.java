/*
 * Pairs an old and a new facet of a column so the change can be shown as one object.
 */
package com.valbenia.cce.rdb.xsdeclaration;

public class FacetChange extends DisplayableObject
{
  private final Facet2 newFacet;
  private final Facet2 oldFacet;

  protected FacetChange(Facet2 newFacet, Facet2 oldFacet)
  {
    this.newFacet = newFacet;
    this.oldFacet = oldFacet;
  }

  public Facet2 getOldFacet()
  {
    return oldFacet;
  }

  public Facet2 getNewFacet()
  {
    return newFacet;
  }

  @Override
  protected void appendDisplay(StringBuilder s)
  {
    // The old facet is shown before the new one with nothing between them, so both must be
    // non-null when displaying.
    s.append(oldFacet.toDisplayString());
    s.append(newFacet.toDisplayString());
  }
}
