/*
 * Base for the length facets; the value is a boxed Integer, so an implementation can return null.
 */
package com.valbenia.schema.info;

import com.valbenia.schema.Path;

public interface SchemaFacetOnLength extends SchemaFacet
{
  public Integer getValue();
  
  public Path getPath();
}
