/*
 * Facet exposing a minimum and a maximum value, both typed as Object.
 */
package com.valbenia.schema.info;

public interface SchemaFacetExcludeSegment  extends SchemaFacet
{
  public Object getMaxValue();
  
  public Object getMinValue();
}
