/*
 * Facet that gives its pattern only as a plain string.
 */
package com.valbenia.schema.info;

public interface SchemaFacetPattern extends SchemaFacet
{
  public String getPatternString();
}
