package com.daldador.org.xmlunit;

/**
 * Allows clients to disable further comparison of nodes.
 */
public interface ComparisonController {

  /**
   * Called after an inequality has been found.
   *
   * @param afterDifference the difference that has caused this
   * method invocation
   * @return whether comparison should be stopped.
   */
  boolean haltComparison(Difference afterDifference);
}
