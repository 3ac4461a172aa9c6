/*
 * Table-level variant of the setup context, offering only the commit-blocking setting beyond
 * dependencies.
 */
package com.valbenia.schema;

public interface ConstraintContextOnTable extends
    com.valbenia.schema.DependenciesDefinitionContext
{

  public abstract void setBlocksCommitToNever();
}
