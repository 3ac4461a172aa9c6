/*
 * Decides whether the delete-type service is offered for a record. It hides the service when the
 * home or data model forbids it, when the record is not a table occurrence, or when the entity
 * read from it is an element. A type is enabled only when no entity references it.
 */
package com.valbenia.dma.services.deleteType;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public class DeleteTypePermissions extends AbstracDMAServicePermissions
  {

    public DeleteTypePermissions()
      {
        super();
      }

    @Override
    public ActionPermission getPermission(
      SchemaNode pNode,
      final Adaptation pAdaptation,
      Session pSession)
      {

        if(isServiceForbiddenOnHome(pAdaptation)) { return ActionPermission.getHidden(); }

        if (pAdaptation.isTableOccurrence() == false) { return ActionPermission.getHidden(); }


        if(isServiceForbiddenOnDataModel(pAdaptation,pSession)) { return ActionPermission.getHidden(); }

        DmpEntity entity = DmpFactory.newEntityForRead(pAdaptation);
        // Elements belong to the delete-element service, so they are hidden here before toType is
        // called.
        if (entity.isElement()) { return ActionPermission.getHidden(); }
        
        // A type with even one referencing entity stays hidden, and only an unreferenced type can
        // be deleted.
        if (entity.toType().getEntitiesReferencingType().isEmpty()) { return ActionPermission.getEnabled(); }

        return ActionPermission.getHidden();
      }

  }
