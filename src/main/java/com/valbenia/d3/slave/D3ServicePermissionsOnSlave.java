/*
 * Enables the attached services only when the VM's D3 properties report slave mode, and hides them
 * in every other mode. The node, dataset and session arguments are not consulted.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.boot.VM;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * Service permission linked to the slave repository. Services are hidden unless the repository
 * runs in slave mode.
 *
 */
public final class D3ServicePermissionsOnSlave implements ServicePermission
{
    @Override
    public ActionPermission getPermission(
        final SchemaNode schemNode,
        final Adaptation adapt,
        final Session session)
    {
        final ActionPermission actionPermission;
        // The mode is read again on every call rather than cached in this instance.
        if (VM.properties.getD3Properties().getMode().isSlave())
        {
            actionPermission = ActionPermission.getEnabled();
        }
        else
        {
            actionPermission = ActionPermission.getHidden();
        }
        return actionPermission;
    }
}
