package com.valbenia.hierarchy;

import com.daldador.adaptation.Adaptation;

/**
 * A node in a hierarchy.
 * <p>
 * 
 * 
 */
public interface HierarchyNode
{
  /**
   * Returns the parent of this hierarchy node.
   * <p>
   * 
   * @return the parent hierarchy node, {@code null} if without parent.
   */
  HierarchyNode getParentHierarchyNode();

  /**
   * Returns the occurrence of this hierarchy node, {@code null} if this hierarchy node is not an
   * occurrence node nor a target leaf node.
   * 
   */
  Adaptation getOccurrence();

  /**
   * Returns the join occurrence of this hierarchy node if it is a target leaf node, {@code null}
   * otherwise.
   * 
   */
  Adaptation getJoinOccurrence();

  /**
   * Returns the enumeration value of this hierarchy node, or {@code null} if this hierarchy node is
   * not an enumeration node.
   * 
   */
  Object getEnumerationValue();

  /**
   * Tests if this hierarchy node is an enumeration node.
   * 
   * @return true if this hierarchy node is an enumeration node
   */
  boolean isEnumerationNode();

  /**
   * Tests if this hierarchy node is an occurrence node.
   * 
   * @return true if this hierarchy node is an occurrence node
   */
  boolean isOccurrenceNode();

  /**
   * Tests if this hierarchy node corresponds to a terminal leaf node and is an occurrence node.
   * <p>
   * 
   * @return true if this hierarchy node corresponds to a terminal leaf node and is an occurrence
   *         node.
   */
  boolean isTarget();

  /**
   * Tests if this hierarchy node corresponds to a terminal leaf node.
   * <p>
   * 
   * @return true if this hierarchy node corresponds to a terminal leaf node.
   */
  boolean isTerminal();

  /**
   * Tests if this hierarchy node is the root node.
   * <p>
   * 
   * @return true if this hierarchy node is the root node, false otherwise.
   */
  boolean isRoot();

  /**
   * Tests if this hierarchy node is the pseudo orphans parent node.
   * 
   * @return True if this hierarchy node is the pseudo orphans parent node, false otherwise.
   */
  public boolean isOrphansParent();
}
