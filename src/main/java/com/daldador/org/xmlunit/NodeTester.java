package com.daldador.org.xmlunit;

import org.w3c.dom.Node;

/**
 * Interface that defines methods for iterating over a set of Node and
 * verifying whether it match certain conditions.
 *
 * @see NodeTest
 * @see NodeTestException
 */
public interface NodeTester {
  /**
   * Called for every Node that is tested.
   * @param current the current Node
   * @param test NodeTest describing the expected XML
   * @throws NodeTestException thrown if test fails.
   */
  void testNode(org.w3c.dom.Node current, NodeTest test)
    throws NodeTestException;

  /**
   * Called after the last Node has been tested.
   * @throws NodeTestException thrown if the test failed
   * @see NodeTest
   */
  void noMoreNodes(NodeTest test) throws NodeTestException;
}
