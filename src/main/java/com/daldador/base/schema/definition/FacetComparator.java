/*
 * Orders facets first by a rank derived from their kind and then by facet index. XML Schema
 * compatible facets come before plain facets, and plain facets come before enumeration, script and
 * other bean-based constraints. The default string primary key constraint sorts ahead of
 * everything.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.scripting.ScriptConstraintGeneric;
import com.valbenia.schema.extensions.UDATypesConstraintEnumeration;

import java.util.Comparator;

final class FacetComparator implements Comparator
{
  protected static final Comparator INSTANCE = new FacetComparator();
  
  private FacetComparator()
  {
    super();
  }

  public int compare(final Object arg0,
                     final Object arg1)
  {
    final Facet facet0 = (Facet)arg0;
    final Facet facet1 = (Facet)arg1;
    final int sortRank0 = sortRank(facet0);
    final int sortRank1 = sortRank(facet1);

    // Equal ranks fall back to facet index. For example, two rank-0 facets with indexes 3 and 5
    // compare as -1.
    if (sortRank0 == sortRank1)
    {
      final int index0 = facet0.getFacetIndex();
      final int index1 = facet1.getFacetIndex();
      return index0 < index1 ? -1 : index0 == index1 ? 0 : 1;
    }
    return sortRank0 < sortRank1 ? -1 : 1;
  }

  /**
   * The checks run in order, so an XML Schema compatible facet gets 0 even if it also has a bean
   * spec. A facet with no spec and no enumeration table reference ranks 1.
   */
  private int sortRank(final Facet facet)
  {
    if (facet.isXMLSchemaCompatible())
    {
      return 0;
    }
    if (facet.isEnumerationTableRef())
    {
      return 2;
    }
    final JavaBeanSpecification spec = facet.getSpec();
    if (spec != null)
    {
      final String className = spec.getBeanClassName();
      if (DefaultConstraintForStringPrimaryKey.class.getName().equals(className))
      {
        return -1;
      }
      if (UDATypesConstraintEnumeration.class.getName().equals(className))
      {
        return 2;
      }
      if (ScriptConstraintGeneric.class.getName().equals(className))
      {
        return 3;
      }
      return 4;
    }
    return 1;
  }
}
