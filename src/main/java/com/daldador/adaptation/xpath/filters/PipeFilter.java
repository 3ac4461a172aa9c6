/*
 * Combines two adaptation filters into one that accepts a record only when both accept it, testing
 * the left filter first. Static factories build such pipes from pairs, arrays and lists, nesting
 * them to the right for arrays and to the left for lists. For index optimization the pipe is
 * lazily flattened into a CanonicalPipeFilter, which separates the XPath predicate filters found
 * anywhere in the nested pipes from the remaining filters, joins the predicates with a logical
 * AND, and lets that combined predicate build a request optimizer that is given the remaining
 * filters. idx_isStructureOptimizableOnIndex must run before idx_createRequestOptimizer, since
 * only it creates the canonical form.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.IndexDefinition;
import com.daldador.adaptation.RequestOptimizerFactory;
import com.daldador.adaptation.RequestOptimizer;
import com.daldador.adaptation.RequestOptimizerProvider;
import com.daldador.adaptation.CachedRequestResult;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.adaptation.xpath.XPpLogicalAND;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;

import java.util.ArrayList;
import java.util.List;

public final class PipeFilter
  implements AdaptationFilter, RequestOptimizerProvider, PredicateAcceptingVisitor
{
  public static int guard;
  public static int breakFlag;
  private final AdaptationFilter leftFilter;
  private final AdaptationFilter rightFilter;
  /**
   * Null until the first call of idx_isStructureOptimizableOnIndex, which builds it once; later
   * calls reuse it.
   */
  private CanonicalPipeFilter canonicalFilter;
  public static int flowGuard;
  private static final String[] LABELS = { decode(prepare("")), decode(prepare("")) };
  
  /**
   * A null side is dropped and the other side is returned unchanged, so two nulls give null and no
   * pipe is ever made here with a null child.
   */
  public static AdaptationFilter createFilter(AdaptationFilter leftFilter, AdaptationFilter rightFilter)
  {
    if (leftFilter == null) {
      return rightFilter;
    }
    if (rightFilter == null) {
      return leftFilter;
    }
    return new PipeFilter(leftFilter, rightFilter);
  }
  
  /**
   * Nests the array to the right, so [A, B, C] gives Pipe(A, Pipe(B, C)) and a single element is
   * returned as is. The array needs at least one element, since an empty one makes filters[-1]
   * throw ArrayIndexOutOfBoundsException. Null elements are not dropped here, unlike the
   * two-argument createFilter.
   */
  public static AdaptationFilter createFilter(AdaptationFilter[] filters)
  {
    int i = filters.length - 1;
    return chain(filters[i], i - 1, filters);
  }
  
  /**
   * Walks from index down to 0, wrapping the accumulated right side each time; for [A, B, C] it
   * goes chain(C, 1), then chain(Pipe(B, C), 0), then returns Pipe(A, Pipe(B, C)) at index -1.
   */
  private static AdaptationFilter chain(AdaptationFilter rightFilter, int index, AdaptationFilter[] filters)
  {
    if (index < 0) {
      return rightFilter;
    }
    return chain(new PipeFilter(filters[index], rightFilter), index - 1, filters);
  }
  
  public PipeFilter(AdaptationFilter leftFilter, AdaptationFilter rightFilter)
  {
    this.leftFilter = leftFilter;
    this.rightFilter = rightFilter;
  }
  
  /**
   * Short-circuits: the right filter is not consulted for records the left filter rejects.
   */
  public boolean accept(Adaptation adaptation)
  {
    if (!this.leftFilter.accept(adaptation)) {
      return false;
    }
    return this.rightFilter.accept(adaptation);
  }
  
  public AdaptationFilter getLeftFilter()
  {
    return this.leftFilter;
  }
  
  public AdaptationFilter getRightFilter()
  {
    return this.rightFilter;
  }
  
  /**
   * Relies on canonicalFilter already existing. The canonical form throws
   * ShouldNotBeCalledException when it is not optimizable, so callers check
   * idx_isStructureOptimizableOnIndex first, which also creates it.
   */
  public RequestOptimizer idx_createRequestOptimizer(IndexDefinition indexDefinition, CachedRequestResult requestResult)
  {
    return this.canonicalFilter.createRequestOptimizer(indexDefinition, requestResult);
  }
  
  public boolean idx_isStructureOptimizableOnIndex()
  {
    if (this.canonicalFilter == null) {
      this.canonicalFilter = new CanonicalPipeFilter(this);
    }
    return this.canonicalFilter.isOptimizable();
  }
  
  /**
   * Folds the list to the left, so [A, B, C] gives Pipe(Pipe(A, B), C). An empty list gives null
   * and a single element is returned without wrapping. Each step goes through the two-argument
   * createFilter, so null entries are dropped. While flowGuard is zero the loop visits every
   * element; a nonzero value ends it after the first pairing.
   */
  public static AdaptationFilter build(List filters)
  {
    int i = flowGuard;
    if (filters.isEmpty()) {
      return null;
    }
    Object filter = (AdaptationFilter)filters.get(0);
    if (filters.size() == 1) {
      return (AdaptationFilter)filter;
    }
    filter = (AdaptationFilter)filter;
    int j = 1;
    while (j < filters.size())
    {
      filter = createFilter((AdaptationFilter)filter, (AdaptationFilter)filters.get(j));
      j++;
      if (i != 0) {
        break;
      }
    }
    return (AdaptationFilter)filter;
  }
  
  /**
   * Double dispatch: the visitor is told this node is a pipe and can then reach both children
   * through the getters.
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handlePipeFilter(this);
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(LABELS[0] + this.leftFilter.toString() + LABELS[1] + this.rightFilter.toString() + "").finishWithHashCode();
  }
  
  private static char[] prepare(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] ^= 0x7a;
    }
    return arrayOfChar;
  }
  
  // Reverses the XOR masking applied to the stored string constants.
  private static String decode(char[] paramArrayOfChar)
  {
    int i = paramArrayOfChar.length;
    for (int j = 0; j < i; j++)
    {
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 51;
        break;
      case 1: 
        k = 115;
        break;
      case 2: 
        k = 108;
        break;
      case 3: 
        k = 70;
        break;
      default: 
        k = 122;
      }
      paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ k));
    }
    return new String(paramArrayOfChar).intern();
  }
  
  /**
   * Flattened view of a pipe tree: predicate filters are joined into one AND, all other leaves
   * into one pipe, and the AND alone decides whether index optimization is possible.
   */
  public static final class CanonicalPipeFilter
  {
    private final XPathPredicateFilter predicateFilter;
    private final AdaptationFilter residualFilter;
    private final boolean optimizable;
    private static final String LABEL = decode(prepare(""));
    
    private CanonicalPipeFilter(PipeFilter pipeFilter)
    {
      ArrayList predicateFilters = new ArrayList(2);
      ArrayList residualFilters = new ArrayList(2);
      // Fills both lists in left-to-right order by recursing through nested pipes; for Pipe(P1,
      // Pipe(R1, P2)) with P1 and P2 XPath predicates this yields predicates [P1, P2] and
      // residuals [R1].
      collectPipeFilters(pipeFilter, predicateFilters, residualFilters);
      this.predicateFilter = XPpLogicalAND.build(predicateFilters);
      // Null when no residual filters were found, since PipeFilter.build returns null for an empty
      // list.
      this.residualFilter = PipeFilter.build(residualFilters);
      // Computed once here so isOptimizable and createRequestOptimizer agree; getPredicateFilter
      // repeats the same instanceof test as a guard.
      this.optimizable = this.predicateFilter instanceof RequestOptimizerFactory;
    }
    
    /**
     * Visits the left child, then the right one, while flowGuard is zero.
     */
    private void collectPipeFilters(PipeFilter pipeFilter, List predicateFilters, List residualFilters)
    {
      int i = PipeFilter.flowGuard;
      AdaptationFilter[] filters = { pipeFilter.getLeftFilter(), pipeFilter.getRightFilter() };
      int j = 0;
      while (j < filters.length)
      {
        collectFilter(filters[j], predicateFilters, residualFilters);
        j++;
        if (i != 0) {
          break;
        }
      }
    }
    
    /**
     * XPath predicates are tested before nested pipes, and any other filter becomes residual;
     * while flowGuard is zero each filter lands in exactly one place.
     */
    private void collectFilter(AdaptationFilter filter, List predicateFilters, List residualFilters)
    {
      int i = PipeFilter.flowGuard;
      if ((filter instanceof XPathPredicateFilter))
      {
        predicateFilters.add(filter);
        if (i == 0) {
          return;
        }
      }
      if ((filter instanceof PipeFilter))
      {
        PipeFilter pipeFilter = (PipeFilter)filter;
        collectPipeFilters(pipeFilter, predicateFilters, residualFilters);
        if (i == 0) {
          return;
        }
      }
      residualFilters.add(filter);
    }
    
    /**
     * Throws IllegalStateException when the AND is not a RequestOptimizerFactory;
     * createRequestOptimizer tests isOptimizable first, so it only reaches this in the optimizable
     * case.
     */
    private RequestOptimizerFactory getPredicateFilter()
    {
      if (!(this.predicateFilter instanceof RequestOptimizerFactory)) {
        throw new IllegalStateException();
      }
      return (RequestOptimizerFactory)this.predicateFilter;
    }
    
    private boolean isOptimizable()
    {
      return this.optimizable;
    }
    
    /**
     * Passes the residual filter, which may be null, together with the index definition and cached
     * result to the combined predicate's own optimizer factory.
     */
    private RequestOptimizer createRequestOptimizer(IndexDefinition indexDefinition, CachedRequestResult requestResult)
    {
      if (!isOptimizable()) {
        throw new ShouldNotBeCalledException(LABEL);
      }
      return getPredicateFilter().idx_createRequestOptimizer(indexDefinition, requestResult, this.residualFilter);
    }
    
    private static char[] prepare(String paramString)
    {
      char[] arrayOfChar = paramString.toCharArray();
      if (arrayOfChar.length < 2) {
        arrayOfChar[0] ^= 0x63;
      }
      return arrayOfChar;
    }
    
    // Reverses the XOR masking applied to the stored string constant.
    private static String decode(char[] paramArrayOfChar)
    {
      int i = paramArrayOfChar.length;
      for (int j = 0; j < i; j++)
      {
        int k;
        switch (j % 5)
        {
        case 0: 
          k = 51;
          break;
        case 1: 
          k = 27;
          break;
        case 2: 
          k = 1;
          break;
        case 3: 
          k = 41;
          break;
        default: 
          k = 99;
        }
        paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ k));
      }
      return new String(paramArrayOfChar).intern();
    }
  }
}
