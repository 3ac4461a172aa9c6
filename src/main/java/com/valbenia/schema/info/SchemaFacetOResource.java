/*
 * Three string getters; unlike the facets around it, this interface does not extend SchemaFacet.
 */
package com.valbenia.schema.info;

public interface SchemaFacetOResource
{
  public String getModuleName();

  public String getResourceType();

  public String getRelativePath();
}
