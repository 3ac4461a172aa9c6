/*
 * Appends five installer and patch steps for a product upgrade to the caller's list, in a fixed
 * order, and only when the context has a V5 naming policy; otherwise the list is left unchanged.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.installation.InstallationContext;

import java.util.List;

public final class ProductUpgradeScripts {
  public static void collectScriptsForProductUpgrade(
      InstallationContext context, List scripts) {

    if (!(context.getNamingPolicyV5() != null)) return;

    scripts.add(new XsdSchemaInstaller(context));
    scripts.add(new LxsTableInstaller(context));
    scripts.add(new ColumnInstaller(context));
    scripts.add(new XsdTableInstaller(context));
    scripts.add(new XsDeclarationPatch(context));
  }
}
