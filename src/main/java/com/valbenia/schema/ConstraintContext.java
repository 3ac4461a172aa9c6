/*
 * Context handed to a value constraint at setup, adding dependency and commit-blocking settings.
 */
package com.valbenia.schema;

public interface ConstraintContext
    extends DependenciesDefinitionContext
{

  public abstract void setDependencyToLocalNode();

  public abstract void setBlocksCommitToNever();
}
