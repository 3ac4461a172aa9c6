/*
 * Rejects a value that is not strictly greater than a constant lower bound by adding a validation
 * message to the context, and renders the constraint as a label, the greater-than operator and the
 * bound.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetBoundaryMinExclusive;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;

/**
 * Checks that the value is greater than the minimum, given as a constant bound (the facet defines no path).
 */
final class BoundaryMinExclusiveNoPathFacet extends FacetBoundaryConstraint
{
  protected BoundaryMinExclusiveNoPathFacet(FacetBoundaryMinExclusive facet, TNode node, SchemaCompiler compiler)
  {
    super(facet, node, compiler);
  }

  @Override
  public void checkOccurrence(Object value, ValueContextForValidation context)
  {
    Object bound = getCompiledBound();
    // When no bound is compiled, nothing is checked. The comparison is strict: with a bound of 10,
    // the value 11 passes and the value 10 is reported.
    if (bound == null || getComparator().isGreaterThan(value, bound))
    {
      return;
    }
    // The message carries the rejected value in its external form.
    context.addMessage(createValidationMessage(toExternalValue(value), getErrorMessageTemplate(), context));
  }

  @Override
  public String toDisplayString(DisplayPolicyImpl format, ValueContextInternal context)
  {
    return getValueLabel(format) + ' ' + format.formatUserMessage(EbxMessages.get_Facet_Operator_GreaterThan()) + ' '
        + formatBound(format, context);
  }
}
