/*
 * Facet exposing one excluded value typed as Object, and nothing else.
 */
package com.valbenia.schema.info;

public interface SchemaFacetExcludeValue  extends SchemaFacet
{
  public Object getExcludeValue();
}
