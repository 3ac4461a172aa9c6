/*
 * Specializes a boundary facet whose comparison value is read from the node at the dynamic facet's
 * value path. getContextValue returns that value raw, and getNestedValue passes it through
 * toIccInternalValue.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetBoundary;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.SchemaNode;

abstract class BoundaryValueFacet extends BoundaryFacet
{
  protected BoundaryValueFacet(FacetBoundary source, TNode tNode, SchemaCompiler sc)
  {
    super(source, tNode, sc);
  }

  protected final Object getContextValue(ValueContext vc)
  {
    return getReferencedValue(vc);
  }

  protected final Object getNestedValue(ValueContext vc)
  {
    return toIccInternalValue(getContextValue(vc));
  }

  @Override
  protected Object[] createMessageArguments(Object value, ValueContextForValidation context)
  {
    // Message arguments, in order: the node's label, the checked value and the referenced value,
    // each wrapped for display in the validation context.
    Object[] args = new Object[3];
    SchemaNode node = context.getNode();

    Object contextValue = getContextValue(context);

    args[0] = SchemaNodeLabelToDisplay.forNode(node);
    args[1] = SchemaNodeValueToDisplay.forValueAndContext(value, context);
    args[2] = SchemaNodeValueToDisplay.forValueAndContext(contextValue, context);
    return args;
  }
}
