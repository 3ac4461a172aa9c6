/*
 * Holds a compiled conditional expression. The predicate stays a spec that is rebuilt for each
 * value context, while both instructions are compiled once in the constructor. Evaluation runs
 * only the branch that the predicate chooses.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNodeContext;

/**
 * Conditional expression <code>condition(e1, i2, i3)</code>: evaluates the instruction i2 on the
 * records that match the predicate e1, the instruction i3 on the others.
 */
final class XPxConditionalExpression extends XPxNodeExpression
{

  public XPxConditionalExpression(XPsConditionalExpressionSpec spec, TNode node)
  {
    super(node);
    this.spec = spec;
    XPsSpec[] childrenSpec = spec.getChildrenSpec();
    // Children are read by index in the order predicate, if-true, if-false, which is the order the
    // spec builder adds them.
    this.conditionSpec = (XPsPredicateSpec) childrenSpec[0];
    this.ifTrue = ((XPsInstructionSpec) childrenSpec[1]).compile(node);
    this.ifFalse = ((XPsInstructionSpec) childrenSpec[2]).compile(node);
  }

  @Override
  public Object evaluate(ValueContext valueContext)
  {
    // The predicate is rebuilt against the table node and this context on each call, so it can use
    // values of the current record; the context must be a ValueContextInternal or the cast fails.
    XPathPredicateFilter condition =
      this.conditionSpec.buildContextualPredicate((TNode) getNode().getTableNode(), valueContext);
    if (condition.acceptForContext((ValueContextInternal) valueContext))
    {
      return this.ifTrue.evaluate(valueContext);
    }
    return this.ifFalse.evaluate(valueContext);
  }

  @Override
  public void checkAtSchemaCompilation(SchemaNodeContext context)
  {
    // All three parts are checked here, though only one branch runs at evaluation.
    this.conditionSpec.checkAtSchemaCompilation(context);
    this.ifTrue.checkAtSchemaCompilation(context);
    this.ifFalse.checkAtSchemaCompilation(context);
  }

  @Override
  public String toXPathExpression()
  {
    return this.spec.toXPathExpression();
  }

  @Override
  public boolean isCondition()
  {
    return true;
  }

  private final XPsConditionalExpressionSpec spec;
  private final XPsPredicateSpec conditionSpec;
  private final XPxExpression ifTrue;
  private final XPxExpression ifFalse;
}
