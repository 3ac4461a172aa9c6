/*
 * Decides whether the delete-element service is offered for a record. It hides the service when
 * the home forbids it, when the record is not a table occurrence or sits in a version home, when
 * the data model forbids it, or when the record read as a DmpEntity is a type. Otherwise the
 * service is enabled.
 */
package com.valbenia.dma.services.deleteElement;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public class DeleteElementPermissions extends AbstracDMAServicePermissions
  {

    public DeleteElementPermissions()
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

        // The version check is reached only for table occurrences, so getHome is asked only of
        // records that passed the first test.
        if (pAdaptation.isTableOccurrence() == false)
          {
            return ActionPermission.getHidden();
          }
        else if(pAdaptation.getHome().isVersion())
          {
            return ActionPermission.getHidden();
          }

        if(isServiceForbiddenOnDataModel(pAdaptation,pSession)) { return ActionPermission.getHidden(); }

        // Types are hidden here, and DeleteTypePermissions hides elements, so each record is
        // offered at most one of the two delete services.
        DmpEntity entity = DmpFactory.newEntityForRead(pAdaptation);
        if(entity.isType())
          {
            return ActionPermission.getHidden();
          }
        return ActionPermission.getEnabled();
      }

  }
