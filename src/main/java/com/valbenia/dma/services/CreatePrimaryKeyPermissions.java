/*
 * Decides whether the create-primary-key service is shown on a record. After the home, record and
 * version tests, an element with a complex named type or a simple entity is hidden. A table, or an
 * entity under a table, is enabled, and every other entity is hidden.
 */
package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public final class CreatePrimaryKeyPermissions extends AbstracDMAServicePermissions {

    @Override
    public ActionPermission getPermission(SchemaNode node, Adaptation adaptation, Session session) {
        
        if(isServiceForbiddenOnHome(adaptation)){
            return ActionPermission.getHidden();
        }
        if(!adaptation.isTableOccurrence()){
            return ActionPermission.getHidden();
        }

        if(adaptation.getHome().isVersion()){
            return ActionPermission.getHidden();
        }

        DmpEntity entity = DmpFactory.newEntityForRead(adaptation);

        // Runs before the simple test here; both return hidden, so swapping them would not change
        // the result.
        if(entity.isElement()){
            if(entity.toElement().isUsingComplexNamedType()){
                return ActionPermission.getHidden();
            }
        }


        if(entity.isSimple()){
            return ActionPermission.getHidden();
        }

        // Tables and entities under a table are enabled here without consulting the session's
        // write permissions on the dataset or node.
        if(entity.isTable()){
            return ActionPermission.getEnabled();
        }

        if(entity.isUnderTable()){
            return ActionPermission.getEnabled();
        }


        if(isServiceForbiddenOnDataModel(adaptation, session)){
            return ActionPermission.getHidden();
        }

        return ActionPermission.getHidden();

    }

}
