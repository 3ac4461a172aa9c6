/*
 * Turns the atomic predicates of a request into a slice of an index: key values for the leading
 * indexed nodes plus how many of them are set. computeSlice walks the index nodes in order through
 * findCriterion and stops at the first node without a usable key. computeInvertedSlice does the
 * same through computeBoundCriterion, where only the first node may use a non-equality operator.
 * When no key applies, both return one of two shared size-0 slices, chosen by the binding flag.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPpAtomicCandidateToSliceBoundary;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.util.Map;

public final class OcrRequestSlice
{

  /**
   * Returns the empty slice. Always equals to
   * <code>getSlice(false)</code>;
   */
  protected static OcrRequestSlice getEmpty()
  {
    return getSlice(false);
  }
  
  /**
   * A binding value of true gives the shared slice whose value is SentinelValue.ANY, and false
   * gives the one whose value is null; getInvertedSlice swaps the two.
   */
  protected static OcrRequestSlice getSlice(boolean binding)
  {
    return binding ? sentinelSlice : emptySlice ;
  }

  protected static OcrRequestSlice getInvertedSlice(boolean binding)
  {
    return binding ? emptySlice : sentinelSlice ;
  }
  
  /**
   * Computes the slice of the index matched by the given predicates.
   * Returns a shared slice when no criterion can be found.
   */
  protected static OcrRequestSlice computeSlice(Map<Path,XPathAtomicPredicate> conditionsAsAtomicPredicates,IndexDefinition indexDefinition,boolean binding) 
  {
    // When this flag is set, the multi-node loop stores the first node's result, even a null one,
    // and stops after it.
    final boolean requestDebugMode = ValueContextInternal.refreshDisabled ;
    
    TNode[] indexedNodes = indexDefinition.getNodes() ;
    if (conditionsAsAtomicPredicates.isEmpty())
    {
      return OcrRequestSlice.getSlice(binding) ; // an empty slice ;
    }
    // With a single indexed node the slice value is the key itself rather than an array.
    if(indexedNodes.length == 1)
    {
      Object icc = findCriterion(indexedNodes[0],conditionsAsAtomicPredicates) ;
      if(icc==null)
      {
        return OcrRequestSlice.getSlice(binding) ;
      }
      return new OcrRequestSlice(icc,1) ;
    }
    // General case, we have more than one node
    Object[] iccs = new Object[indexedNodes.length] ; // Look for other criterions
    int valid = 0 ;
    for (int i = 0; i < indexedNodes.length; i++)
    {
      iccs[i] = binding ? SentinelValue.ANY : null ;
      Object icc = findCriterion(indexedNodes[i],conditionsAsAtomicPredicates) ;
      // Keys must form a contiguous prefix. With nodes (a,b,c) and predicates on a and c only,
      // iccs becomes [ka, default, null] with valid 1, because c is never reached.
      if (icc != null || requestDebugMode)
      {
        valid = i + 1;
        iccs[i] = icc;
        if(requestDebugMode)
        {
          break ;
        }
      }
      else
      {
        // We give up when we cannot compute a criterion for some node
        break;
      }
    }
    // A null first slot means there is no key for the leading node, so the index cannot narrow the
    // request.
    if (iccs[0] == null)
    {
      return OcrRequestSlice.getSlice(binding) ;
    }
    return new OcrRequestSlice(iccs,valid) ; // return the slice we found.
  }

  protected static OcrRequestSlice computeInvertedSlice(Map indexedCandidatesComparisons,IndexDefinition indexDefinition,boolean binding)
  {
    final boolean requestDebugMode = ValueContextInternal.refreshDisabled ;
    
    TNode[] indexedNodes = indexDefinition.getNodes() ;
    if (indexedCandidatesComparisons.isEmpty())
    {
      return OcrRequestSlice.getInvertedSlice(binding) ; // an inverted slice.
    }
    if(indexedNodes.length == 1)
    {
      Object icc = computeBoundCriterion(indexedNodes[0],indexedCandidatesComparisons,true) ;
      if(icc==SentinelValue.ANY)
      {
        return OcrRequestSlice.getInvertedSlice(binding) ;
      }
      return new OcrRequestSlice(icc,1);
    }
    // General case, we have more than one node
    Object[] iccs = new Object[indexedNodes.length] ; // Look for other criterions
    int valid = 0 ;
    for (int i = 0; i < indexedNodes.length; i++)
    {
      iccs[i] = binding ? null : SentinelValue.ANY ;
      Object icc = computeBoundCriterion(indexedNodes[i],indexedCandidatesComparisons,i==0) ;
      // Here SentinelValue.ANY means no predicate applies; a null result from
      // computeBoundCriterion is still kept as a key value.
      if (icc!=SentinelValue.ANY || requestDebugMode)
      {
        valid = i + 1;
        iccs[i] = icc;
        if(requestDebugMode)
        {
          break ;
        }
      }
      else
      {
        break;
      }
    }
    if (iccs[0]==SentinelValue.ANY)
    {
      return OcrRequestSlice.getInvertedSlice(binding) ;
    }
    return new OcrRequestSlice(iccs,valid) ;
  }

  /**
   * Returns SentinelValue.ANY when the node has no predicate, or when a non-leading node's
   * predicate is not an equality. Returns null when the predicate cannot yield a key. Example: an
   * index on (a,b) with a > 5 and b < 3 gives a key for a but ANY for b, so the inverted slice has
   * size 1.
   */
  private static Object computeBoundCriterion(TNode indexedNode,Map indexedCandidatesComparisons,boolean indexedNodeShouldBePresent)
  {
    Path indexedNodePath = indexedNode.getPathInAdaptation();
    // Predicates are keyed by the node's adaptation path prefixed with Path.SELF; a predicate of
    // another type makes this cast fail with ClassCastException.
    XPpAtomicCandidateToSliceBoundary pred = (XPpAtomicCandidateToSliceBoundary)indexedCandidatesComparisons.get(Path.SELF.add(indexedNodePath));
    if (pred == null)
    {
      return SentinelValue.ANY;
    }
    if(!indexedNodeShouldBePresent && ! pred.getOperator().isEqualOperator())
    {
      return SentinelValue.ANY ;
    }
    Object iccKey = pred.getInternalIccCriterion() ;
    if(iccKey == XPpAtomicCandidateToSliceBoundary.CANNOT_COMPUTE_ICC_CRITERION)
    {
      return null ;
    }
    return iccKey ;
  }

  /**
   * Uses the same lookup as computeBoundCriterion, but a missing predicate and an uncomputable key
   * both give null, and no operator check is made.
   */
  private static Object findCriterion(TNode indexedNode,Map<Path,XPathAtomicPredicate> conditionsAsAtomicPredicates)
  {
    Path indexedNodePath = indexedNode.getPathInAdaptation();
    XPathAtomicPredicate pred = conditionsAsAtomicPredicates.get(Path.SELF.add(indexedNodePath));
    if (pred == null)
    {
      return null;
    }
    XPpAtomicCandidateToSliceBoundary enhancedPred = (XPpAtomicCandidateToSliceBoundary)pred ;
    Object iccKey = enhancedPred.getInternalIccCriterion() ;
    if(iccKey == XPpAtomicCandidateToSliceBoundary.CANNOT_COMPUTE_ICC_CRITERION)
    {
      return null ;
    }
    return iccKey ;
  }
  
  protected OcrRequestSlice(Object value,int size)
  {
    this.value = value ;
    this.size = size ;
  }
  
  protected Object getValue()
  {
    return this.value ;
  }
  
  protected int getSize()
  {
    return this.size ;
  }
  
  /**
   * Holds one key (size 1), an array of per-node keys whose first size entries are meaningful, or
   * null or SentinelValue.ANY for the shared size-0 slices.
   */
  private final Object value ;
  
  private final int size ;
  
  private static final OcrRequestSlice emptySlice = new OcrRequestSlice(null,0) ;
  private static final OcrRequestSlice sentinelSlice = new OcrRequestSlice(SentinelValue.ANY,0) ;
}
