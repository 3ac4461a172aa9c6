/*
 * Lets an atomic predicate expose its operator and internal criterion, with a shared sentinel.
 */
package com.daldador.adaptation.xpath;

public interface XPpAtomicCandidateToSliceBoundary
{
  public static Object CANNOT_COMPUTE_ICC_CRITERION = new Object();
  public Object getInternalIccCriterion();
  public XPoAtomic getOperator();
}
