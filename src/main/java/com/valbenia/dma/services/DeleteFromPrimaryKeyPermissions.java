package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

/**
 * Permissions for {@link DeleteFromPrimaryKey} service.
 */
public final class DeleteFromPrimaryKeyPermissions extends AbstracDMAServicePermissions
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

    // the service is hidden on all nodes except for rows
    if (!adaptation.isTableOccurrence())
    {
      return ActionPermission.getHidden();
    }
    
    // the service is hidden when accessing the tables of the history
    if (adaptation.getHome().isVersion())
    {
      return ActionPermission.getHidden();
    }    
    
    DmpElement element = DmpFactory.newElementForRead(adaptation);
    
    // only simple elements can remove the primary key
    if (!element.isSimple())
    {
      return ActionPermission.getHidden();
    }
    
    // the service is hidden when it is forbidden on the data model
    if (isServiceForbiddenOnDataModel(adaptation, session))
    {
      return ActionPermission.getHidden();      
    }
    
    if (!DntHelper.isUnderTable(DntHelper.getElementEntity(element)))
    {
      return ActionPermission.getHidden();
    }
    
    if (element.isPrimaryKey())
    {
      return ActionPermission.getEnabled();
    }

    return ActionPermission.getHidden();
  }

}
