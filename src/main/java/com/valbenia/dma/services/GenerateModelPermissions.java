package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

/**
 * Permissions for {@link GenerateModel} service.
 */
public final class GenerateModelPermissions extends AbstracDMAServicePermissions
{

  /* (non-Javadoc)
   * @see com.valbenia.dma.services.AbstracDMAServicePermissions#getPermission(com.valbenia.schema.SchemaNode, com.daldador.adaptation.Adaptation, com.valbenia.service.Session)
   */
  @Override
  public ActionPermission getPermission(SchemaNode node, Adaptation adaptation, Session session)
  {

    // the service is hidden when it is forbidden on the data models home
    if (isServiceForbiddenOnHome(adaptation))
    {
      return ActionPermission.getHidden();
    }

    // the service is hidden on rows
    if (adaptation.isTableOccurrence())
    {
      return ActionPermission.getHidden();
    }

    // the service is hidden on table occurrence nodes
    if (((TNode) node).isTableOccurrenceNode())
    {
      return ActionPermission.getHidden();
    }
    
    // the service is hidden when it is forbidden on the data model
    if (isServiceForbiddenOnDataModel(adaptation, session))
    {
      return ActionPermission.getHidden();      
    }

    return ActionPermission.getEnabled();
  }

}
