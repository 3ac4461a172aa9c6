/*
 * External entity node that reports itself as a named type; everything else is inherited from
 * DntEntityExternal.
 */
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelExternalType;

public class DntNamedTypeExternal extends DntEntityExternal {

  protected DntNamedTypeExternal(DataModelExternalType externalType, DntNode parent,
                                 String nodeKey) {
    super(externalType, parent, nodeKey);
  }

  @Override
  public final boolean isNamedType() {
    return true;
  }

}
