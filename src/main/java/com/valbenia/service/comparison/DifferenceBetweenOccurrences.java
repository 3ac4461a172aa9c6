/*
 * Narrows DifferenceBetweenContents to a pair of occurrences, adding the two occurrence
 * adaptations and an XPath predicate string for each side.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;

public abstract interface DifferenceBetweenOccurrences extends DifferenceBetweenContents
{
  public abstract Adaptation getOccurrenceOnLeft();

  public abstract Adaptation getOccurrenceOnRight();

  public abstract Adaptation getContentOnLeft();

  public abstract Adaptation getContentOnRight();

  public abstract NodeDifference getNodeDifferenceOnTargetChangeSet(NodeDifference difference, DifferenceBetweenHomes targetChanges);

  public abstract String getXPathPredicateOnLeft();

  public abstract String getXPathPredicateOnRight();
}
