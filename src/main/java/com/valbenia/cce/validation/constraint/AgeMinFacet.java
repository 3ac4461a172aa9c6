/*
 * Wraps a FacetAgeMin definition as a DateDurationFacet, so checking and display come unchanged
 * from that base class.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetAgeMin;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;

final class AgeMinFacet extends DateDurationFacet
{
  public AgeMinFacet(
    FacetAgeMin facet,
    TNode tNode,
    SchemaCompiler sc)
  {
    super(facet, tNode, sc);
  }
}
