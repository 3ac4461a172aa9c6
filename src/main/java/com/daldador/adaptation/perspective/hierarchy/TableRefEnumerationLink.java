/*
 * A link that differs from HrsDimensionLink only by reporting itself as an enumeration
 * table-reference link.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

final class TableRefEnumerationLink extends HrsDimensionLink
{
  protected TableRefEnumerationLink(TNode linkNodeX)
  {
    super(linkNodeX);
  }
  
  @Override
  public boolean isEnumerationTableRefLink()
  {
    return true;
  }
}
