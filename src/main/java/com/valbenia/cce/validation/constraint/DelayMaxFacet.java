package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetDelayMax;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;

/**
 * Wraps a FacetDelayMax definition as a DateDurationFacet, so checking and display come unchanged
 * from that base class.
 */
final class DelayMaxFacet extends DateDurationFacet
{
  public DelayMaxFacet(
    FacetDelayMax facet,
    TNode tNode,
    SchemaCompiler sc)
  {
    super(facet, tNode, sc);
  }
}
