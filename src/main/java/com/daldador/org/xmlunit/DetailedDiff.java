package com.daldador.org.xmlunit;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff class that remembers all differences found instead
 * of aborting comparison.
 *
 * @see Diff#compare
 * @see #getAllDifferences
 */
public class DetailedDiff extends Diff {

  /**
   * @param prototype the Diff instance not carrying out the
   * actual comparison.
   */
  public DetailedDiff(final Diff prototype) {
    super(prototype);
  }

  private final List allDifferences = new ArrayList();
  
  /**
   * Remembers the difference unless it is to be ignored as identical,
   * marks similar differences as recoverable and returns the value
   * of the superclass.
   */
  public int differenceFound(final Difference difference) {
    final int returnValue = super.differenceFound(difference);
    Difference localDifference = null;
    switch (returnValue) {
      case DifferenceListener.RETURN_ACCEPT_DIFFERENCE:
        break;
      case DifferenceListener.RETURN_IGNORE_DIFFERENCE_NODES_IDENTICAL:
        return returnValue;
      case DifferenceListener.RETURN_IGNORE_DIFFERENCE_NODES_SIMILAR:
        difference.setRecoverable(true);
        break;
    }
    allDifferences.add(difference);
    return returnValue;
  }
  
  /**
   * Returns false because we never want to stop the comparison.
   */
  public boolean haltComparison(final Difference afterDifference) {
    return false;
  }
  
  /**
   * Runs the comparison and returns the differences found.
   * @return List of Differences that happened.
   * @see Difference
   */
  public List getAllDifferences() {
    compare();
    return allDifferences;
  }
}
