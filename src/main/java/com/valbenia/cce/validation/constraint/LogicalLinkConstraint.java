/*
 * Base for constraints built on a logical-link function: dependency type, constraint key and
 * schema node are all read straight from that function, and these methods are final so subclasses
 * cannot change that. Subclasses read the function back through getLogicalLink.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.valbenia.cce.association.SncCfLogicalLinkFunction;

abstract class LogicalLinkConstraint implements FacetOnSetConstraint
{
  private final SncCfLogicalLinkFunction logicalLink;

  public LogicalLinkConstraint(SncCfLogicalLinkFunction logicalLink)
  {
    this.logicalLink = logicalLink;
  }

  @Override
  public final SdpDependencyType getDependencyType()
  {
    return logicalLink.getDependencyType();
  }

  @Override
  public final ConstraintKey getConstraintKey()
  {
    return logicalLink.getConstraintKey();
  }

  @Override
  public final TNode getTNode()
  {
    return logicalLink.getTNode();
  }

  public final SncCfLogicalLinkFunction getLogicalLink()
  {
    return logicalLink;
  }

  /**
   * Always false here, which sets these constraints apart from FacetConstraint2.
   */
  @Override
  public final boolean isFacetOnSet()
  {
    return false;
  }
}
