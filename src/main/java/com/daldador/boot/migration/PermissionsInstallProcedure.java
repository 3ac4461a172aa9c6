/*
 * Adapts an SPRGlobalPermissionsInstallation into a Procedure, so it runs on the permissions
 * branch with this procedure's context. Migrate_V4_V5.installPermissions uses it only when the
 * global permissions instance is absent.
 */
package com.daldador.boot.migration;

import com.valbenia.permissions.SPRGlobalPermissionsInstallation;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class PermissionsInstallProcedure implements Procedure {
    final SPRGlobalPermissionsInstallation installation;
    final Migrate_V4_V5 migration;

    PermissionsInstallProcedure(Migrate_V4_V5 migration, SPRGlobalPermissionsInstallation installation) {
        this.migration = migration;
        this.installation = installation;
    }

    public void execute(ProcedureContext context) throws Exception {
        this.installation.execute(context);
    }
}
