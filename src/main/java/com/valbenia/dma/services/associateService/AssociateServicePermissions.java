/*
 * Decides whether the associate service is shown for a data-model record. getPermission runs a
 * fixed series of tests and returns hidden at the first one that matches. It stops early for a
 * record that is not a table occurrence, sits in a version home, is a type, belongs to a data
 * model without services, or is forbidden on its home or data model. After that, a table element
 * is enabled, and other elements are enabled only if they are not under a named type, not the
 * root, not under a table and not complex.
 */
package com.valbenia.dma.services.associateService;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public final class AssociateServicePermissions extends AbstracDMAServicePermissions
{
    @Override
    public ActionPermission getPermission(final SchemaNode schemaNode,
                                          final Adaptation record,
                                          final Session session)
    {
        if (isServiceForbiddenOnHome(record))
        {
            return ActionPermission.getHidden();
        }

        if (!record.isTableOccurrence())
        {
            return ActionPermission.getHidden();
        }

        if(record.getHome().isVersion())
        {
            return ActionPermission.getHidden();
        }

        final DmpEntity entity = DmpFactory.newEntityForRead(record);
        if (entity.isType())
        {
            return ActionPermission.getHidden();
        }

        final DmpElement currentElement = entity.toElement();
        if(currentElement.getDataModel().getServices().isEmpty())
        {
            return ActionPermission.getHidden();
        }


        if(isServiceForbiddenOnDataModel(record,
                                      session))
        {
            return ActionPermission.getHidden();
        }

        if(currentElement.isUnderNamedType())
        {
            return ActionPermission.getHidden();
        }

        if (currentElement.isRoot())
        {
            return ActionPermission.getHidden();
        }

        // This test comes before the isUnderTable and isComplex tests, so a table element is
        // enabled whatever those two would return.
        if (currentElement.isTable())
        {
            return ActionPermission.getEnabled();
        }

        if(currentElement.isUnderTable())
        {
            return ActionPermission.getHidden();
        }

        if (currentElement.isComplex())
        {
            return ActionPermission.getHidden();
        }

        // Reached only by an element that is not the root and is not under a named type, not a
        // table, not under a table and not complex.
        return ActionPermission.getEnabled();
    }
}
