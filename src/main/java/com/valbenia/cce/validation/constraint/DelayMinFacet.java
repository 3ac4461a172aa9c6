package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetDelayMin;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;

/**
 * Wraps a FacetDelayMin definition as a DateDurationFacet, so checking and display come unchanged
 * from that base class.
 */
final class DelayMinFacet extends DateDurationFacet
{
  public DelayMinFacet(
    FacetDelayMin facet,
    TNode tNode,
    SchemaCompiler sc)
  {
    super(facet, tNode, sc);
  }
}
