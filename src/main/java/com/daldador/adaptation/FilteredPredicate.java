/*
 * Pairs an XPath predicate with an adaptation filter so that index-backed requests can choose an
 * optimizer for the pair. It is never evaluated directly: visitors receive a PipeFilter built from
 * the filter and predicate. idx_createRequestOptimizer chooses between the filter's own optimizer
 * factory, a fallback built on the piped filter, and an optimizer built from the logical predicate
 * in forward or reverse key order.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateInterface;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.adaptation.xpath.XPpLogicalAND;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;

final class FilteredPredicate implements RequestOptimizerProvider, PredicateAcceptingVisitor
{
  /**
   * logicalPredicate is only read when a key order is resolved, and it must then be an
   * XPpLogicalAND.
   */
  protected FilteredPredicate(XPathPredicateInterface logicalPredicate, XPathPredicateInterface predicate, AdaptationFilter filter)
  {
    this.logicalPredicate = logicalPredicate;
    this.predicate = predicate;
    this.filter = filter;
  }

  protected XPathPredicateInterface getPredicate()
  {
    return predicate;
  }

  public boolean accept(Adaptation adaptation)
  {
    // Matching is done through the PipeFilter that acceptVisitor hands out, or through an
    // optimizer, not here.
    throw new ShouldNotBeCalledException("");
  }

  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handlePipeFilter(new PipeFilter(filter, predicate));
  }

  public RequestOptimizer idx_createRequestOptimizer(IndexDefinition indexDefinition, CachedRequestResult cachedResult)
  {
    // When resolve returns NONE, a filter that implements RequestOptimizerFactory builds its own
    // optimizer from the predicate, and any other filter gets the fallback optimizer; any other
    // order goes to the logical optimizer.
    KeyOrder keyOrderType = KeyOrder.resolve(indexDefinition, cachedResult);
    if(keyOrderType == KeyOrder.NONE) {
        if(filter instanceof RequestOptimizerFactory) {
            return ((RequestOptimizerFactory)filter).idx_createRequestOptimizer(indexDefinition, cachedResult, getPredicate());
        } else {
            return createFilterOptimizer(cachedResult, filter);
        }
    } else {
        // Only FORWARD yields true, so every other resolved order is handled as reverse.
        boolean forwardOrder = keyOrderType == KeyOrder.FORWARD;
        return createLogicalOptimizer(indexDefinition, cachedResult, forwardOrder);
    }
  }

  private RequestOptimizer createLogicalOptimizer(IndexDefinition indexDefinition, CachedRequestResult cachedResult, boolean forward)
  {
    // Throws ClassCastException if logicalPredicate is any other predicate type.
    XPpLogicalAND logic = (XPpLogicalAND)logicalPredicate;
    FilterOptimizerBuilder builder = new FilterOptimizerBuilder(logic);
    return builder.createOptimizer(indexDefinition, cachedResult, filter, forward);
  }

  private RequestOptimizer createFilterOptimizer(CachedRequestResult cachedResult, AdaptationFilter adaptationFilter)
  {
    return RequestOptimizer.createFallbackOptimizer(PipeFilter.createFilter(adaptationFilter, getPredicate()), cachedResult);
  }

  @Override
  public String toString()
  {
    // Prints the predicate and the filter under two keys from the static string table, followed by
    // the hash code.
    OToString result = new OToString(this);
    result.appendKeyValue(encodedStrings[0], predicate);
    result.appendKeyValue(encodedStrings[1], filter);
    return result.finishWithHashCode();
  }

  private final XPathPredicateInterface predicate;
  private final AdaptationFilter filter;
  private final XPathPredicateInterface logicalPredicate;
  private static char[] decodeChars(String s)
	{
		char c[] = s.toCharArray();
		if (c.length < 2) {
			c[0] ^= 87;
		}
		return c;
	}

	private static String decodeString(char[] chars_ar)
	{
		char c[] = chars_ar;
		for (int i = 0, j = c.length; i < j; i++) {
			switch(i%5) {
				case 0:
					c[i] ^= 34;
					break;

				case 1:
					c[i] ^= 44;
					break;

				case 2:
					c[i] ^= 29;
					break;

				case 3:
					c[i] ^= 24;
					break;

				default:
					c[i] ^= 87;
					break;
			}
		}

		return (new String(c)).intern();
	}

	private static final String encodedStrings[];
static 
	{
		String as[] = new String[2];
		as[0] = decodeString(decodeChars(""));
		as[1] = decodeString(decodeChars(""));
		encodedStrings = as;
}
}
