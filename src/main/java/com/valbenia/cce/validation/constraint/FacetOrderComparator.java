/*
 * Sorts facet constraints by a rank taken from their kind, then by facet index within one rank;
 * the single stateless instance is shared as SINGLETON.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.DefaultConstraintForStringPrimaryKey;
import com.valbenia.schema.extensions.UDATypesConstraintEnumeration;

import java.util.Comparator;

final class FacetOrderComparator implements Comparator
{

  private FacetOrderComparator()
  {
  }

  public int compare(Object o1, Object o2)
  {
    AbstractFacetConstraint facet1 = (AbstractFacetConstraint)o1;
    AbstractFacetConstraint facet2 = (AbstractFacetConstraint)o2;
    int kind1 = facetSortRank(facet1);
    int kind2 = facetSortRank(facet2);
    if (kind1 == kind2)
    {
      int fnum1 = facet1.getFacetIndex();
      int fnum2 = facet2.getFacetIndex();
      return fnum1 < fnum2 ? -1 : fnum1 == fnum2 ? 0 : 1;
    }
    // Unequal ranks decide alone: rank 0 against rank 2 gives -1.
    return kind1 >= kind2 ? 1 : -1;
  }

  public static final Comparator SINGLETON = new FacetOrderComparator();

  /**
   * Ranks sort ascending: -1 string primary key default spec, 0 XML Schema compatible (tested
   * first), 1 no spec, 2 enumeration table reference or UDA types enumeration spec, 3 any other
   * spec.
   */
  private int facetSortRank(AbstractFacetConstraint facet)
  {
    if (facet.isXMLSchemaCompatible())
      return 0;
    if (facet.isEnumerationTableRef())
      return 2;

    JavaBeanSpecification jbs = facet.getSpec();
    if (jbs != null)
    {
      String className = jbs.getBeanClassName();
      if (DefaultConstraintForStringPrimaryKey.class.getName().equals(className))
        return -1;

      if (UDATypesConstraintEnumeration.class.getName().equals(className))
        return 2;

      return 3;
    }

    return 1;
  }
}
