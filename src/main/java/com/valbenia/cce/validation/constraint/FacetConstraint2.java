/*
 * Base for facet checks run once over a whole table rather than record by record. checkTable first
 * tests whether the facet sits on a mandatory field whose container's head record is not
 * activated, and only otherwise calls the subclass's checkFacet. The static builders choose the
 * subclass: a fixed record filter, a table-reference join, or a filter made from enumeration
 * values. Dependency type, constraint key and node all come from the wrapped facet.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.xpath.XPathLogicalPredicateBuilder;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPoLogical;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.valbenia.instance.ValueContextForValidationOnTable;

import java.util.ArrayList;
import java.util.List;

public abstract class FacetConstraint2 implements FacetOnSetConstraint
{
  private final AbstractFacetConstraint facet;

  protected FacetConstraint2(AbstractFacetConstraint facet)
  {
    this.facet = facet;
  }

  @Override
  public final void checkTable(ValueContextForValidationOnTable context)
  {
    if (shouldSkip(context))
      return;
    checkFacet(context);
  }

  protected abstract void checkFacet(ValueContextForValidationOnTable context);

  /**
   * Returns true only for a facet on a mandatory field whose container head is not activated; a
   * facet on a non-mandatory field is always checked.
   */
  private boolean shouldSkip(ValueContextForValidationOnTable context)
  {
    if (facet.isFacetOnMandatoryField())
    {
      CfHead containerHeadRecord =
          AdaptationBridge.getHead(context.getTable().getContainerAdaptation());
      if (!containerHeadRecord.isActivated())
      {
        return true;
      }
    }
    return false;
  }

  public final AbstractFacetConstraint getRtcFacet()
  {
    return facet;
  }

  public final TNode getTNode()
  {
    return facet.getTNode();
  }

  public static FacetConstraint2 buildRcsFacetForStaticFacet(
      AdaptationFilter specificFilter,
      AbstractFacetConstraint rtcFacetConstraint)
  {
    return new StaticFilterFacetConstraint(specificFilter, rtcFacetConstraint);
  }

  public static FacetConstraint2 buildRcsFacetForTableRef(FacetTableRefImpl facetTableRefInternal)
  {
    return new TableRefFacetConstraint(facetTableRefInternal);
  }

  /**
   * Returns null when the facet has no value list, so callers must cope with a missing constraint.
   */
  public static FacetConstraint2 buildRcsFacetForEnumerationStatic(EnumerationFacetBase rtcEnumerationFacet, TNode tNodeField) {
    boolean isInSingleItemLoop = AbstractFacetConstraint.singleIteration;

    List<?> values = rtcEnumerationFacet.getValues();
    if (values == null)
    {
      return null;
    }

    // Matches the records whose value is none of the enumerated values
    List predicates = new ArrayList<>(values.size());
    for (Object value : values)
    {
      predicates.add(XPathPredicateFactory.createNot(XPathPredicateFactory.createEqual(tNodeField, value)));
      // With singleIteration set, only the first value gets a predicate, so the filter then
      // excludes just that one value.
      if (isInSingleItemLoop) {
        break;
      }
    }
    // Predicates are ANDed: for values A and B the filter is not(field = A) and not(field = B), so
    // a record holding C matches while one holding A does not.
    XPathPredicateFilter specificFilter =
    XPathLogicalPredicateBuilder.createLogicalPredicate(XPoLogical.AND, predicates);
    return new StaticFilterFacetConstraint(specificFilter, rtcEnumerationFacet);
  }

  @Override
  public SdpDependencyType getDependencyType()
  {
    return facet.getDependencyType();
  }

  @Override
  public ConstraintKey getConstraintKey()
  {
    return facet.getConstraintKey();
  }

  /**
   * Marks this family as facets on sets, unlike logical-link constraints.
   */
  @Override
  public boolean isFacetOnSet()
  {
    return true;
  }
}
