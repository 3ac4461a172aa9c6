/*
 * Facet exposing a primitive int digit count, so it is never null.
 */
package com.valbenia.schema.info;

public interface SchemaFacetTotalDigits extends SchemaFacet
{
  public int getTotalDigits();
}
