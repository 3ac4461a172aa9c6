/*
 * An enumeration facet that reports itself as an enumeration list; all other behaviour comes from
 * FacetEnumeration.
 */
package com.daldador.base.schema.definition;

public abstract class FacetEnumOnList extends FacetEnumeration
{
  @Override
  public boolean isEnumerationList()
  {
    return true;
  }
}
