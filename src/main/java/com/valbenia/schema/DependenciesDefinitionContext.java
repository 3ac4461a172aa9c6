/*
 * Lets schema code declare which changes should trigger it again: inserts and deletes on a node,
 * modifications, or both. These can apply within the same instance or in another instance, named
 * by an AdaptationReference and optionally a HomeKey.
 */
package com.valbenia.schema;

import com.daldador.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;

public interface DependenciesDefinitionContext
    extends SchemaNodeContext
{

  public abstract void addDependencyToInsertAndDelete(SchemaNode schemanode);

  /**
   * The target instance is given by reference plus home key; the overload below omits the home
   * key.
   */
  public abstract void addDependencyToInsertAndDeleteInOtherInstance(Path path, AdaptationReference adaptationreference, HomeKey homekey);

  public abstract void addDependencyToInsertAndDeleteInOtherInstance(Path path, AdaptationReference adaptationreference);

  public abstract void addDependencyToModify(SchemaNode schemanode);

  /**
   * Combines the two dependency kinds above for one node.
   */
  public abstract void addDependencyToInsertDeleteAndModify(SchemaNode schemanode);

  public abstract void addDependencyToInsertDeleteAndModifyInOtherInstance(SchemaNode schemanode, AdaptationReference adaptationreference, HomeKey homekey);

  public abstract void addDependencyToInsertDeleteAndModifyInOtherInstance(SchemaNode schemanode, AdaptationReference adaptationreference);
}
