/*
 * An inclusive minimum duration facet whose bound is never in the past. It has its own visitor
 * callback and message, and matching is limited to other FacetDelayMin instances.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

public final class FacetDelayMin extends FacetDurationMinInclusive
{
  @Override
  public void accept(FacetVisitor visitor)
  {
    visitor.visitFacetDelayMin(this);
  }
  
  @Override
  protected UserMessage getUserMessage()
  {
    return UserMessages.get_Facet_FacetDelayMin();
  }
  
  @Override
  public boolean isBoundInThePast()
  {
    return false;
  }
  
  @Override
  protected boolean matchesFacet(Facet facet)
  {
    return facet instanceof FacetDelayMin;
  }
}
