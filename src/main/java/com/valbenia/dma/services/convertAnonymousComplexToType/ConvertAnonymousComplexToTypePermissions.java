/*
 * Decides whether the convert-anonymous-complex-to-type service is shown for a record.
 * getPermission returns hidden at the first failing test. The record must be a table occurrence in
 * a permitted home and must read as an element, not a type. The element must be complex, not the
 * root, allowed by its data model and not already using a complex named type. It must also have a
 * type. If that type is internal it must not be the root type; a type that is not internal is
 * enabled without further checks.
 */
package com.valbenia.dma.services.convertAnonymousComplexToType;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public class ConvertAnonymousComplexToTypePermissions extends AbstracDMAServicePermissions
{
    @Override
    public ActionPermission getPermission(final SchemaNode schemaNode,
                                          final Adaptation record,
                                          final Session session)
    {
        if(isServiceForbiddenOnHome(record))
        {
            return ActionPermission.getHidden();
        }

        if (!record.isTableOccurrence())
        {
            return ActionPermission.getHidden();
        }


        final DmpEntity entity = DmpFactory.newEntityForRead(record);
        if (entity.isType())
        {
            return ActionPermission.getHidden();
        }

        final DmpElement currentElement = entity.toElement();

        // Only complex elements can be converted. Simple elements stop here, before the data-model
        // check is made.
        if (!currentElement.isComplex())
        {
            return ActionPermission.getHidden();
        }

        // The root element is excluded even though it is complex.
        if (currentElement.isRoot())
        {
            return ActionPermission.getHidden();
        }

        if(isServiceForbiddenOnDataModel(record,
                                      session))
        {
            return ActionPermission.getHidden();
        }

        // We hide the service if the service operates on a complex element having already a complex type defined.
        if (currentElement.isUsingComplexNamedType())
        {
            return ActionPermission.getHidden();
        }

        // Read only after the named-type check, so any type found here is not a complex named
        // type.
        final DataModelType type =  currentElement.getType();

        // An element without a type has nothing to convert, so the service is hidden.
        if(type == null)
        {
            return ActionPermission.getHidden();
        }

        if(type.isInternal())
        {
            // The cast assumes every internal type is a DmpType. An internal type that is the root
            // stays hidden, and any other internal type is enabled.
            final DmpType dmpType = (DmpType)type;
            if(dmpType.isRoot())
            {
                return ActionPermission.getHidden();
            }
            else
            {
                return ActionPermission.getEnabled();
            }
        }

        // A type that is not internal is enabled with no further checks.
        return ActionPermission.getEnabled();
    }
}
