/*
 * Facet exposing one primitive int count, so it is never null.
 */
package com.valbenia.schema.info;

public interface SchemaFacetFractionDigits extends SchemaFacet
{
  public int getFractionDigits();
}
