/*
 * Decides whether the XSD import service is shown for a node. The checks run in order, and the
 * first that matches returns hidden. A node is enabled only when it passes all four.
 */
package com.valbenia.dma.services.importXSD;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public final class ImportXSDPermissions
  extends AbstracDMAServicePermissions
{

  

  
  public ActionPermission getPermission(SchemaNode node,
                                        Adaptation adaptation,
                                        Session session)
  { if(this.isServiceForbiddenOnHome(adaptation))
    { return ActionPermission.getHidden(); }
    
    if(adaptation.isTableOccurrence())
    { return ActionPermission.getHidden(); }
    
    // The cast assumes the node is a TNode, so any other SchemaNode implementation would raise a
    // ClassCastException.
    if(((TNode)node).isTableOccurrenceNode())
    { return ActionPermission.getHidden(); }
    
    if(isServiceForbiddenOnDataModel(adaptation,session))
    { return ActionPermission.getHidden(); }
    
    return ActionPermission.getEnabled(); }
  

}
