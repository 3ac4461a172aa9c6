package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.schema.SchemaTypeName;

/**
 * The right part of an atomic predicate given by a formula: it is resolved against the value
 * context of each record that the predicate checks.
 */
final class Bloc extends XPxExpression
{
  private final XPsFormulaSpec spec;
  private final TNode node;
  private final SchemaTypeName expectedType;
  private final boolean typeCheckEnabled;
  private final XPoFormula formula;

  protected Bloc(XPsFormulaSpec spec, TNode node, SchemaTypeName expectedType, boolean typeCheckEnabled)
  {
    this.spec = spec;
    this.node = node;
    this.expectedType = expectedType;
    this.typeCheckEnabled = typeCheckEnabled;
    // The formula is built at construction; resolving its paths against the table waits for
    // checkAtSchemaCompilation.
    this.formula = XPoFormula.buildPredicate(spec.getRawformula(), node, typeCheckEnabled);
  }

  public XPoFormula getFormula()
  {
    return this.formula;
  }

  @Override
  public boolean isFormula()
  {
    return true;
  }

  /** Checks the paths and, unless disabled, the type of the formula against the table of the node. */
  @Override
  public void checkAtSchemaCompilation(SchemaNodeContext context)
  {
    try
    {
      // Paths are resolved from the table node that holds the node, not from the node itself.
      this.formula.setup((TNode) this.node.getTableNode());
    }
    catch (Exception e)
    {
      reportCompilationMessage(context,
        CompilationMessages.get_MalformedXPathPredicate_UnrecognisedFormulaExpression(Severity.ERROR, this.spec.getRawformula()));
    }
  }

  @Override
  public Object evaluate(ValueContext context)
  {
    return this.formula.resolve(context);
  }

  @Override
  public String toXPathExpression()
  {
    return this.formula.toXPathExpression();
  }

  @Override
  public String toString()
  {
    // The type is shown only when known, e.g. "X : T" for a formula X expected to be of type T.
    return toXPathExpression() + (this.expectedType == null ? "" : " : " + this.expectedType);
  }
}
