/*
 * Adds the RrvStateTablePatch for the installation context to the caller's list of product-upgrade
 * scripts.
 */
package com.valbenia.cce.rdb.ownership;

import com.valbenia.cce.rdb.installation.InstallationContext;

import java.util.List;

public final class ScriptCollector {
  
  public static void collectScriptsForProductUpgrade(InstallationContext aContext, List aCall) {
    aCall.add(new RrvStateTablePatch(aContext));
  }

}
