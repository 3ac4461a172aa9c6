package com.daldador.org.xmlunit;

import org.w3c.dom.Node;

/** 
 * Notified of differences between the control and test documents
 * encountered while comparing.
 */

public interface DifferenceListener { 
    
  /**
   * constant to return from differenceFound if nodes should be
   * considered different.
   */
  public static final int RETURN_ACCEPT_DIFFERENCE = 0;

  /**
   * constant to return from differenceFound if nodes are not
   * identical but should be ignored.
   */
  public static final int RETURN_IGNORE_DIFFERENCE_NODES_IDENTICAL = 1;

  /**
   * constant to return from differenceFound if nodes are not
   * identical but similar.
   */
  public static final int RETURN_IGNORE_DIFFERENCE_NODES_SIMILAR = 2;

  /** 
   * Receive notification of a difference.
   *
   * @param difference the difference between nodes encountered while comparing
   * @return RETURN_ACCEPT_DIFFERENCE if nodes should be considered
   * different, RETURN_IGNORE_DIFFERENCE_NODES_IDENTICAL if nodes
   * are not identical but should be ignored,
   * RETURN_IGNORE_DIFFERENCE_NODES_SIMILAR if nodes are not
   * identical but similar.
   * @see Difference
   * @see #RETURN_ACCEPT_DIFFERENCE
   * @see #RETURN_IGNORE_DIFFERENCE_NODES_IDENTICAL
   * @see #RETURN_IGNORE_DIFFERENCE_NODES_SIMILAR
   */
  int differenceFound(Difference difference);

  /**
   * Called when the comparison of two Nodes has been skipped.
   */
  void skippedComparison(org.w3c.dom.Node control,
                         org.w3c.dom.Node test);
}
