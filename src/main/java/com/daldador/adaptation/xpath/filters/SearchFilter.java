/*
 * Evaluates a search as a disjunction of sub-filters that FilterBuilder builds from a schema node
 * and the enabled facets: a record matches when any of them accepts it. Table-reference
 * sub-filters test the record directly, while the others are XPath predicates tested against a
 * value context over the record. For visitors, the predicates are folded into a single OR tree.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationRequestOptimizer;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.adaptation.xpath.XPpLogicalOR;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class SearchFilter
  implements AdaptationFilter, PredicateAcceptingVisitor
{
  private final AdaptationFilter[] filters;
  private final String criteria;
  private final SearchFilterContext context;
  
  /**
   * Criteria and context are assigned before the builder receives this object, so they are already
   * available if it reads them while building.
   */
  public SearchFilter(SchemaNode schemaNode, List enabledFacetList, String criteria, SearchFilterContext context)
  {
    this.criteria = criteria;
    this.context = context;
    FilterBuilder builder = new FilterBuilder(this);
    this.filters = builder.build(schemaNode, enabledFacetList);
  }
  
  public SearchFilterContext getContext()
  {
    return this.context;
  }
  
  /**
   * With no sub-filters nothing matches. The value context is built once per call and shared by
   * all predicate sub-filters, and the first accepting sub-filter ends the loop.
   */
  public boolean accept(Adaptation adaptation)
  {
    if (this.filters.length == 0) {
      return false;
    }
    ValueContextOnCfContent searchFacility = new ValueContextOnCfContent(adaptation);
    for (int index = 0; index < this.filters.length; index++)
    {
      AdaptationFilter filter = this.filters[index];
      if ((filter instanceof TableReferenceFilter))
      {
        if (filter.accept(adaptation)) {
          return true;
        }
      }
      else if (((XPathPredicateFilter)filter).acceptForContext(searchFacility)) {
        return true;
      }
      if (PipeFilter.breakFlag != 0) {
        break;
      }
    }
    return false;
  }
  
  /**
   * With no filters nothing is visited. A single filter of either kind is visited on its own, and
   * a table-reference filter in first position stops the visit entirely.
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    int i = PipeFilter.breakFlag;
    if (this.filters.length == 0) {
      return;
    }
    PredicateAcceptingVisitor root = (PredicateAcceptingVisitor)this.filters[0];
    if (this.filters.length == 1)
    {
      root.acceptVisitor(visitor);
      return;
    }
    if ((this.filters[0] instanceof TableReferenceFilter)) {
      return;
    }
    XPathPredicateFilter predicate = (XPathPredicateFilter)root;
    // Folds left to right, so filters [P1, T, P2, P3] give OR(OR(P1, P2), P3), with T dropped.
    for (int index = 1; index < this.filters.length; index++) {
      // table reference filters are skipped when combining the predicates
      if (!(this.filters[index] instanceof TableReferenceFilter) || (i != 0)) {
        predicate = new XPpLogicalOR(predicate, (XPathPredicateFilter)this.filters[index]);
      }
      if (i != 0) {
        break;
      }
    }
    predicate.acceptVisitor(visitor);
  }
  
  /**
   * No request optimizer is offered, so the search is never narrowed by an index.
   */
  public AdaptationRequestOptimizer idx_getRequestOptimizer(CfTableFunction arg)
  {
    return null;
  }
  
  public final String getCriteria()
  {
    return this.criteria;
  }
}
