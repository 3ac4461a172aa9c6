package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A wrapper for a list of dependencies.
 */
public final class SdpDependencies {

  /**
   * The schema node holding the dependencies.
   */
  private final TNode node;

  /**
   * The structure used to store the dependencies between data nodes inside the same instance.
   */
  private final List intraInstanceDependencies = new ArrayList(0);

  /**
   * The structure used to store the dependencies to nodes on other instances.
   */
  private final List interInstanceDependencies = new ArrayList(0);

  /**
   * Whether the node holds a constraint that the dependency graph cannot represent.
   */
  private volatile boolean unknownConstraint = false;

  public SdpDependencies(final TNode node) {
    this.node = node;
  }

  /**
   * Add a dependency between the holder node and the dependent node related to the given constraint.
   * If the dependency is already found in the list, this method does nothing.
   * Inter-instance dependencies are stored on the instance root node.
   * @param dependency the {@link SdpDependencyLink}.
   */
  public final void addDependencyLink(final SdpDependencyLink dependency) {
    if (!this.isDependencyApplicable()) {
      return;
    }
    if (dependency.isInterInstanceDependency()) {
      this.node.getTNodeRootForInstance().getDependencies().addInterInstanceDependency(dependency);
      return;
    }
    synchronized (this.intraInstanceDependencies) {
      for (final Object dependency2 : this.intraInstanceDependencies) {
        final SdpDependencyLink d = (SdpDependencyLink) dependency2;
        if (d.isSameAs(dependency)) {
          return;
        }
      }
      this.intraInstanceDependencies.add(dependency);
    }
  }

  /**
   * Add an inter-instance dependency unless an equal one is already present.
   * @param dependency
   */
  public void addInterInstanceDependency(final SdpDependencyLink dependency) {
    synchronized (this.interInstanceDependencies) {
      for (final Object dependency2 : this.interInstanceDependencies) {
        final SdpDependencyLink d = (SdpDependencyLink) dependency2;
        if (d.isSameAs(dependency)) {
          return;
        }
      }
      this.interInstanceDependencies.add(dependency);
    }
  }

  public void setHasUnknownConstraint() {
    if (!this.isDependencyApplicable()) {
      return;
    }

    if (this.unknownConstraint) {
      return;
    }

    this.unknownConstraint = true;

    if (this.node.isTableOccurrenceNode()) {
      this.node.getTableTNode().getDependencies().setHasUnknownConstraint();
      return;
    }
    if (!this.node.isRoot()) {
      this.node.getTNodeRootForInstance().getDependencies().setHasUnknownConstraint();
    }
  }

  /**
   * Return the intra-instance dependencies.
   * @return a copy of the dependencies inside the same instance or an empty list.
   */
  public List getIntraInstanceDependencies() {
    synchronized (this.intraInstanceDependencies) {
      return new ArrayList(this.intraInstanceDependencies);
    }
  }

  /**
   * Return the inter-instance dependencies on a specific instance.
   * @param dependentInstance the dependent instance.
   * @return the dependents registered on this node in the given instance.
   */
  public List getInterInstanceDependencies(final CfInstance dependentInstance) {
    return dependentInstance.getInterInstanceDependents().getDependentsOnNode(this.node);
  }

  /**
   * Return the inter-instance dependencies held by this node.
   * @return a copy of the inter-instance dependency list or an empty list.
   */
  public List getInterInstanceDependencies() {
    synchronized (this.interInstanceDependencies) {
      return new ArrayList(this.interInstanceDependencies);
    }
  }

  /**
   * Whether the node holds a constraint that the dependency graph cannot represent.
   */
  public boolean hasUnknownConstraint() {
    return this.unknownConstraint;
  }

  /**
   * Only tables, the root and terminal values (or their descendants) hold dependencies.
   */
  private boolean isDependencyApplicable() {
    if (this.node.isTableNode() || this.node.isRoot()) {
      return true;
    }
    if (this.node.isTerminalValue() || this.node.isTerminalValueDescendant()) {
      return true;
    }
    return false;
  }

  /**
   * Collect all terminal value nodes on which this node has a constraint unknown by the dependency graph.
   * @param nodes
   */
  public void collectTerminalNodesWithUnknownConstraints(final Set nodes) {
    if (!this.hasUnknownConstraint()) {
      return;
    }

    TNode rootNode;
    if (this.node.isTableNode()) { // Use table root node as we are going to collect the same information for all children.
      rootNode = (TNode) this.node.getTableOccurrenceRootNode();
      this.collectTerminalNodes(rootNode, nodes);
      return;
    }

    if (this.node.isTableOccurrenceNode()) { // Use table root node as we are going to collect the same information for all children.
      rootNode = (TNode) this.node.getTableTNode().getTableOccurrenceRootNode();
    } else { // Use global root so that all terminal nodes are collected.
      rootNode = this.node.getTNodeRoot();
    }

    this.collectTerminalNodes(rootNode, nodes);
  }

  /**
   * Collect all terminal value nodes below a given node.
   * @param aRootNode the root node to analyze.
   * @param nodes the nodes having an unknown dependency constraint.
   */
  private void collectTerminalNodes(final TNode aRootNode, final Set nodes) {

    if (aRootNode.isTableNode()) {
      // Table contents are analyzed from the table occurrence root node.
      return;
    }

    if (aRootNode.isComplex()) {
      final TNodeChild[] children = aRootNode.getChildren();
      for (int i = 0; i < children.length; i++) {
        final TNodeChild child = children[i];
        this.collectTerminalNodes(child, nodes);
      }
      return;
    }

    if (!aRootNode.getDependencies().hasUnknownConstraint()) {
      return;
    }

    if (aRootNode.isTerminalValue()) {
      nodes.add(aRootNode);
      return;
    }

    final TNode node = aRootNode.getTerminalValueNode();

    if (node == null) {
      return;
    }

    if (node.isTableNode()) {
      return;
    }

    nodes.add(node);
  }
}
