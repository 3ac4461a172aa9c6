/*
 * Facet carrying a bound, typed only as Object, together with a path.
 */
package com.valbenia.schema.info;

import com.valbenia.schema.Path;

public interface SchemaFacetBoundary extends SchemaFacet
{
  public Object getBound();
  
  public Path getPath();
}
