/*
 * Fixes the settings shared by built-in services: no resource path, not a module service,
 * activated for the hierarchy, shown in the menu unless overridden, and no node activation or home
 * permission rule.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.StringUtils;
import com.valbenia.service.ServicePermissionOnHome;

public abstract class AbstractTBuiltInServiceSpecification extends AbstractTServiceSpecification {
   /**
    * The confirmation built here is local and is not passed to setConfirmation.
    */
   protected AbstractTBuiltInServiceSpecification() {
      TServiceConfirmation conf = new TServiceConfirmation();
      this.applyConfirmation(conf, (SchemaCompiler)null);
   }

   public final String getResourcePath() {
      return null;
   }

   public final boolean isModuleService() {
      return false;
   }

   public final boolean isActivatedForHierarchy() {
      return true;
   }

   public boolean isDisplayInMenu() {
      return true;
   }

   /**
    * An empty raw confirmation leaves confirmation enabled; otherwise Boolean.valueOf reads it, so
    * only "true" (any case) disables confirmation and any other text keeps it enabled.
    */
   protected final void applyConfirmation(TServiceConfirmation conf, SchemaCompiler compiler) {
      String confString = conf.getRawConfirmation();
      if (StringUtils.isEmpty(confString)) {
         conf.setDisableConfirmation(false);
      } else {
         conf.setDisableConfirmation(Boolean.valueOf(confString));
      }

   }

   public final int getIsActivatedForNumber(TNode node) {
      return 0;
   }

   public final boolean isActivatedForOccurrences(TNode node) {
      return false;
   }

   public final ServicePermissionOnHome getPermissionRuleOnHome() {
      return null;
   }
}
