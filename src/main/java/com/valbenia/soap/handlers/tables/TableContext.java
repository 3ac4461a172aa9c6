/*
 * Records where a table lives: a branch or version name taken from the home key, plus the instance
 * name as a string. When altPathEnabled is set, a branch home is stored as a version instead, so
 * getBranch returns null and getVersion returns the name.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.AdaptationName;
import com.valbenia.instance.HomeKey;

public final class TableContext {
   private String branch;
   private String version;
   private final String instance;

   public TableContext(HomeKey homeKey, AdaptationName instanceName) {
      if (homeKey.isBranch()) {
         this.branch = homeKey.getName();
         this.version = null;
         if (TableOperationHandler.altPathEnabled) {
            this.branch = null;
            this.version = homeKey.getName();
         }
      } else {
         this.branch = null;
         this.version = homeKey.getName();
      }

      this.instance = instanceName.getStringName();
   }

   public String getBranch() {
      return this.branch;
   }

   public String getVersion() {
      return this.version;
   }

   public String getInstance() {
      return this.instance;
   }
}
