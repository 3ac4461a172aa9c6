package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

/**
 * This class is designed to handle dependencies from or to node in another instance.
 */
public abstract class SdpDependencyInOtherInstance extends SdpDependencyLink {

  /**
   * Path of the table in the container instance.
   */
  private final Path tablePathInContainer;

  /**
   * The reference to the container instance.
   */
  private final AdaptationReference container;

  /**
   * @param thisNode the first node passed to the link.
   * @param constraintHolder the node holding the constraint.
   * @param tablePathInContainer the path of the table in the container.
   * @param container the container instance.
   * @param count the constraint holder.
   */
  protected SdpDependencyInOtherInstance(final TNode thisNode, final TNode constraintHolder, final Path tablePathInContainer, final AdaptationReference container, final ConstraintHolder count) {
    super(thisNode, constraintHolder, count);
    this.tablePathInContainer = tablePathInContainer;
    this.container = container;
  }

  @Override
  public boolean isDependencyToInsertDelete() {
    return false;
  }

  @Override
  public boolean isInsertAddingNoError() {
    return false;
  }

  @Override
  public boolean isDependencyToLocalModify() {
    return false;
  }

  @Override
  public boolean isDependencyToGlobalModify() {
    return false;
  }

  /**
   * @see com.daldador.base.schema.dependency.validation.SdpDependencyLink#isInterInstanceDependency()
   */
  @Override
  public boolean isInterInstanceDependency() {
    return true;
  }

  public Path getTablePathInContainer() {
    return this.tablePathInContainer;
  }

  public AdaptationReference getContainer() {
    return this.container;
  }

  public boolean isSameAs(final SdpDependencyInOtherInstance dependency) {
    if (dependency == null) {
      return false;
    }
    if (!this.container.equals(dependency.container)) {
      return false;
    }
    if (!this.tablePathInContainer.equals(dependency.tablePathInContainer)) {
      return false;
    }
    if (!super.isSameAs(dependency)) {
      return false;
    }
    return true;
  }

}
