package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

/**
 * <p>
 * Permissions for {@link DuplicateNode} service.
 * </p>
 */
public final class DuplicateNodePermissions extends AbstracDMAServicePermissions
{

  /**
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

    // the service is hidden on all nodes except for rows
    if (!adaptation.isTableOccurrence())
    {
      return ActionPermission.getHidden();
    }
    
    // the service is hidden when accessing the records of the history
    if (adaptation.getHome().isVersion())
    {
      return ActionPermission.getHidden();
    }
    
    // the service is hidden on root elements
    DmpElement element = DmpFactory.newElementForRead(adaptation);
    if (element.isRoot())
    {
      return ActionPermission.getHidden();
    }
    
    // the service is hidden when it is forbidden on the data model
    if (isServiceForbiddenOnDataModel(adaptation, session))
    {
      return ActionPermission.getHidden();      
    }
    
    // the service is hidden on elements without a type
    if (element.getType() == null)
    {
      return ActionPermission.getHidden();
    }

    return ActionPermission.getEnabled();
  }

}
