package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;

/**
 * The inter-instance dependency holds the dependency link,
 * the dependent home key
 * and the dependent tree reference.
 */
public final class SdpInterInstanceDependency {

  /**
   * The reference of the tree in the dependent home.
   */
  private final AdaptationReference dependentTreeReference;

  /**
   * The SdpDependencyInterInstance.
   */
  private final SdpDependencyInterInstance dependencyLink;

  /**
   * The key of the dependant home.
   */
  private final HomeKey dependentHome;

  /**
   * Constructor.
   * @param link
   * @param treeRef
   * @param homeKey
   */
  protected SdpInterInstanceDependency(final SdpDependencyInterInstance link,
                                       final AdaptationReference treeRef,
                                       final HomeKey homeKey) {
    this.dependencyLink = link;
    this.dependentTreeReference = treeRef;
    this.dependentHome = homeKey;
  }

  /**
   * @return The tree reference.
   */
  public AdaptationReference getDependentTreeReference() {
    return this.dependentTreeReference;
  }

  /**
   * Get the dependent node of the dependency link.
   * @return the node.
   */
  public TNode getDependentNode() {
    return this.dependencyLink.getDependentNode();
  }

  /**
   * Get the dependency link.
   * @return the link.
   */
  public SdpDependencyInterInstance getDependencyLink() {
    return this.dependencyLink;
  }

  public HomeKey getDependentHome() {
    return this.dependentHome;
  }

  public boolean isSameAs(final SdpInterInstanceDependency dependency) {
    if (dependency == null) {
      return false;
    }
    // check dependent tree reference
    if (!this.dependentTreeReference.equals(dependency.dependentTreeReference)) {
      return false;
    }
    if (!this.dependentHome.equals(dependency.dependentHome)) {
      return false;
    }
    if (!this.dependencyLink.isSameAs(dependency.dependencyLink)) {
      return false;
    }
    return true;
  }
}
