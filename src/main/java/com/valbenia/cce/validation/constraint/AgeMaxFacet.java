/*
 * Wraps a FacetAgeMax definition as a DateDurationFacet, so checking and display come unchanged
 * from that base class.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetAgeMax;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;

final class AgeMaxFacet extends DateDurationFacet
{
  public AgeMaxFacet(
    FacetAgeMax facet,
    TNode tNode,
    SchemaCompiler sc)
  {
    super(facet, tNode, sc);
  }
}
