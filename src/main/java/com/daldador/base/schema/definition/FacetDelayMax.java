/*
 * An inclusive maximum duration facet whose bound is never in the past. It has its own visitor
 * callback and user message, and it matches another facet only if that facet is also a
 * FacetDelayMax.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

public final class FacetDelayMax extends FacetDurationMaxInclusive
{
  @Override
  public void accept(FacetVisitor visitor)
  {
    visitor.visitFacetDelayMax(this);
  }
  
  @Override
  protected UserMessage getUserMessage()
  {
    return UserMessages.get_Facet_FacetDelayMax();
  }
  
  @Override
  public boolean isBoundInThePast()
  {
    return false;
  }
  
  @Override
  protected boolean matchesFacet(Facet facet)
  {
    return facet instanceof FacetDelayMax;
  }
}
