/*
 * Models a dependency from a constraint-holding node on row insertions and deletions in a table of
 * another instance, possibly in another home. It answers true only to the insert/delete question
 * and false to both modify questions, and a flag splits it into "insert adding no error" and
 * "insert adding error" kinds. Instances made through the public constructor pass true as the
 * super constructor's last argument, while copy() passes false.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

/**
 * A dependency to insertions and deletions in a table of another instance.
 */
public final class SdpDependencyToInsertAndDeleteInOtherInstance extends SdpDependencyInterInstance {

  /**
   * To distinguish type between insert adding error and insert adding no error.
   */
  private final boolean insertAddingNoErrorFlag;

  /**
   * Internal constructor building a link to a distant instance where a row can be added or removed.
   */
  private SdpDependencyToInsertAndDeleteInOtherInstance(final boolean insertAddingNoError, final TNode constraintHolder, final Path tablePathInContainer, final AdaptationReference container, final HomeKey containerHomeKey, final ConstraintHolder constraint, final boolean addLink) {
    super(null, constraintHolder, tablePathInContainer, container, containerHomeKey, constraint, addLink);
    this.insertAddingNoErrorFlag = insertAddingNoError;
  }

  /**
   * Build this dependency for the node <code>constraintHolder</code>.
   */
  public SdpDependencyToInsertAndDeleteInOtherInstance(final boolean insertAddingNoError, final TNode constraintHolder, final Path tablePathInContainer, final AdaptationReference container, final HomeKey containerHomeKey, final ConstraintHolder constraint) {
    // Delegates to the private constructor with true as the last argument; copy() is the only
    // caller that passes false.
    this(insertAddingNoError, constraintHolder, tablePathInContainer , container, containerHomeKey, constraint, true);
  }

  @Override
  public boolean isDependencyToInsertDelete() {
    return true;
  }

  @Override
  public boolean isDependencyToGlobalModify() {
    return false;
  }

  @Override
  public boolean isDependencyToLocalModify() {
    return false;
  }

  @Override
  public boolean isInsertAddingNoError() {
    return this.insertAddingNoErrorFlag;
  }

  @Override
  public SdpDependencyInterInstance copy() {
    // Keeps the flag, table path, container, home key and constraint, and takes the dependent node
    // as the constraint-holder argument.
    return new SdpDependencyToInsertAndDeleteInOtherInstance(this.insertAddingNoErrorFlag, this.getDependentNode(), this.getTablePathInContainer(), this.getContainer(), this.getContainerHomeKey(), this.getConstraintHolder() , false);
  }

  @Override
  public boolean isSameKindOfDependency(final SdpDependencyLink newLink) {
    if (newLink == null) {
      return false;
    }
    // The flags must match: a no-error link against an error link returns false here, whichever
    // side holds which.
    if (this.isInsertAddingNoError()) {
      if (!newLink.isInsertAddingNoError()) {
        return false;
      }
    } else if (newLink.isInsertAddingNoError()) {
      return false;
    }

    // With equal flags, the other link must also be an inter-instance insert/delete link; a local
    // link with the same flag still fails.
    return newLink.isDependencyToInsertDelete() && newLink.isInterInstanceDependency();
  }
}
