package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

/**
 * Permissions for {@link DefineAsPrimaryKey} service.
 */
public final class DefineAsPrimaryKeyPermissions extends AbstracDMAServicePermissions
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
    
    // the service is hidden when accessing the records of the history
    if (adaptation.getHome().isVersion())
    {
      return ActionPermission.getHidden();
    }
    
    DmpElement element = DmpFactory.newElementForRead(adaptation);
    
    // only simple elements can define the primary key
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

    if (element.isOfType(SchemaTypeName.OSD_UDA_CATALOG))
    {
      return ActionPermission.getHidden();
    }
    
    if (element.isOfType(SchemaTypeName.OSD_UDA))
    {
      return ActionPermission.getHidden();
    }
    
    if (element.isOfType(SchemaTypeName.OSD_PASSWORD))
    {
      return ActionPermission.getHidden();
    }
    
    if (element.isOfType(SchemaTypeName.OSD_TEXT))
    {
      return ActionPermission.getHidden();
    }
    
    if (element.isOfType(SchemaTypeName.OSD_STRING_HTML))
    {
      return ActionPermission.getHidden();
    }
    
    if (element.isPrimaryKey())
    {
      return ActionPermission.getHidden();
    }

    return ActionPermission.getEnabled();
  }

}
