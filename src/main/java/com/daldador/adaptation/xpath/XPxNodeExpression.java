/*
 * Base for expressions tied to a schema node. It keeps the node passed to the constructor and
 * fixes the kind flags: not a condition or formula, never atomic or logical, and a condition
 * component. Subclasses supply evaluate and toXPathExpression, and appendDescription adds the
 * node's id, when there is a node, before the XPath text.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;

/**
 * Superclass for expressions that involve a node.
 */
abstract class XPxNodeExpression extends XPxExpression
{

  public XPxNodeExpression(TNode node)
  {
    this.node = node;
  }

  /**
   * Evaluates the expression within the given value context
   * and returns the calculated value.
   */
  @Override
  public abstract Object evaluate(ValueContext valueContext);

  @Override
  public boolean isCondition()
  {
    return false;
  }
  
  @Override
  public boolean isFormula()
  {
    return false;
  }

  public boolean isConditionInstruction()
  {
    return false;
  }

  protected TNode getNode()
  {
    return node;
  }

  /**
   * Declared final, so no subclass can report itself as atomic or logical.
   */
  public final boolean isAtomic()
  {
    return false;
  }

  public final boolean isLogical()
  {
    return false;
  }

  public boolean isConditionComponent()
  {
    return true;
  }

  protected void appendDescription(OToString result)
  {
    if (getNode() != null)
    {
      result.appendItem(getNode().toStringId());
    }
    result.appendItem(toXPathExpression());
  }

  //-------------------------------------------------------------------------
//{ Fields

  private final TNode node;

}
