/*
 * Common view of a schema facet. Documentation is found for a locale and a value context. One
 * boolean method per kind of facet lets a caller test the kind before casting to a matching
 * sub-interface, such as SchemaFacetPattern or SchemaFacetEnumeration.
 */
package com.valbenia.schema.info;

import com.valbenia.instance.ValueContext;

import java.util.Locale;

public interface SchemaFacet
{
  public String getDocumentation(Locale locale, ValueContext valueContext);
  
  public boolean isFacetLength();
  
  public boolean isFacetMinLength();
  
  public boolean isFacetMaxLength();
  
  public boolean isFacetPattern();
  
  public boolean isFacetOResource();
  
  public boolean isEnumerationList();
  
  public boolean isEnumerationNomenclature();
  
  public boolean isFacetEnumeration();
  
  public boolean isEnumerationTableRef();
  
  public boolean isFacetBoundaryMaxInclusive();
  
  public boolean isFacetBoundaryMaxExclusive();
  
  public boolean isFacetBoundaryMinExclusive();
  
  public boolean isFacetBoundaryMinInclusive();
  
  public boolean isFacetTotalDigits();
  
  public boolean isFacetFractionDigits();
  
  public boolean isFacetExcludeValue();
  
  public boolean isFacetExcludeSegment();
}
