/*
 * Adds the patches to run in each product-upgrade step to the caller's list: the first step always
 * adds the cache-tables patch, and the second adds the txs-table patch only when the context has a
 * V5 naming policy.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.valbenia.cce.rdb.installation.InstallationContext;

import java.util.List;

public final class ScriptCollector
{


    public static void collectScriptsForProductUpgrade_step1(
            final InstallationContext context,
            final List scripts)
    {
        scripts.add(new CreateCacheTablesPatch(context));
    }



    public static void collectScriptsForProductUpgrade_step2(
            final InstallationContext context,
            final List scripts)
    {
        // Without a V5 naming policy the second step adds nothing and the list is left unchanged.
        if (context.getNamingPolicyV5() == null)
        {
            return;
        }

        scripts.add(new CreateTxsTablePatch(context));
    }
}
