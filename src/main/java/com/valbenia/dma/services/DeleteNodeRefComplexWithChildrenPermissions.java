package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

/**
 * Permissions for {@link DeleteNodeRefComplexWithChildren} service.
 */
public final class DeleteNodeRefComplexWithChildrenPermissions extends AbstracDMAServicePermissions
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
    
    // only complex elements can trigger deep delete
    DmpElement element = DmpFactory.newElementForRead(adaptation);
    if (!element.isComplex())
    {
      return ActionPermission.getHidden();
    }
    
    // the service is hidden when it is forbidden on the data model
    if (isServiceForbiddenOnDataModel(adaptation, session))
    {
      return ActionPermission.getHidden();      
    }

    // the service is hidden on elements using a complex named type
    if (element.isUsingComplexNamedType())
    {
      return ActionPermission.getHidden();
    }

    // the service is hidden on elements of an internal named type that is root as well
    DataModelType type = element.getType();
    if (type.isInternal() && ((DmpType) type).isRoot() && type.isNamedType())
    {
      return ActionPermission.getHidden();
    }

    // hide if no descendant nodes exist
    if (!element.getChildren().isEmpty())
    {
      return ActionPermission.getEnabled();
    }    

    return ActionPermission.getHidden();
  }


}
