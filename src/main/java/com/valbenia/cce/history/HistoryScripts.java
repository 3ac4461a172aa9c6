/*
 * Adds seven install and schema patches to acc, in a fixed order, only when the context has a V5
 * naming policy; otherwise acc is left unchanged.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.installation.InstallationContext;

import java.util.List;

public final class HistoryScripts {

    public static void collectScriptsForProductUpgrade(InstallationContext ctx, List acc) {
        if (ctx.getNamingPolicyV5() == null) {
            return ;
        }
        acc.add(new HistoryTablesInstallPatch(ctx));
        acc.add(new TxColumnsInstallPatch(ctx));
        acc.add(new HvHomColumnInstallPatch(ctx));
        acc.add(new MergeTableSchemaPatch(ctx));
        acc.add(new TxTableSchemaPatch(ctx));
        acc.add(new HistoryTriggerPatch(ctx));
        acc.add(new UserTableSchemaPatch(ctx));
    }

}
