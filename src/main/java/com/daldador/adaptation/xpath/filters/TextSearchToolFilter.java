package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedTextSearch;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Standard filter for text search.
 * Wrapper of the optimized adaptation filter that match with the search criteria
 * So it evaluable even if there is no optimization.
 */

public final class TextSearchToolFilter
          implements AdaptationFilter, PredicateAcceptingVisitor
{

  /** List of filters built from search nodes
   * It is an OR filter
   */
  private final List<AdaptationFilter> filters = new ArrayList<AdaptationFilter>();
  private boolean optimized = false;

  public TextSearchToolFilter(SchemaNode tableNode, List<String> searchFieldPaths, String searchString, SearchFilterContext context)
  {
    List<TNode> searchNodes = TextSearchUtils.getSearchNodesForFieldPaths( tableNode,  searchFieldPaths);
    AdaptationFilter tempFilter;
    for (TNode node : searchNodes)
    {
      // use the more efficient filter for each (optimized) or the less efficient (standard)
      tempFilter = XPathPredicateFactory.createStringEnhancedTextSearchOrOptimizedFilter(node, searchString, context);
      if (!(tempFilter instanceof XPpAtomicStringEnhancedTextSearch))
      {
        optimized = true;
      }
      if (tempFilter instanceof XPathPredicateFilter)
      {
        ((XPathPredicateFilter)tempFilter).setDisplayPolicyGivenLocale(context.getLocale());
      }
      filters.add(tempFilter);
    }
  }

  /**
   * Evaluate if at least one nested filter returns true
   */
  @Override
  public boolean accept(Adaptation record)
  {
    if (filters.size()==0) return true;
    for (AdaptationFilter filter : filters)
    {
      if (filter.accept(record)) return true;
    }
    return false;
  }

  @Override
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    if (filters.size() == 0)
    {
      return;
    }
    visitor.handleSearchTool(this);
  }

  public List<AdaptationFilter> getFilters()
  {
    return this.filters;
  }

  /**
   * @return true if at least one searched field uses an optimized filter
   */
  public boolean isOptimizedFilter()
  {
    return optimized;
  }
}
