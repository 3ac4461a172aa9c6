/*
 * Context for declaring access rules on an instance, on a node, on a node with its descendants, or
 * on occurrences at a path.
 */
package com.valbenia.schema;

import com.valbenia.service.AccessRule;

public interface SchemaExtensionsContext
{

  public abstract void setAccessRuleOnInstance(AccessRule accessrule);

  public abstract void setAccessRuleOnNode(Path path, AccessRule accessrule);

  /**
   * The boolean argument is passed through with the rule; its meaning depends on the implementing
   * class.
   */
  public abstract void setAccessRuleOnNodeAndAllDescendants(Path path, boolean flag, AccessRule accessrule);

  public abstract void setAccessRuleOnOccurrence(Path path, AccessRule accessrule);

  public abstract SchemaNode getSchemaNode();
}
