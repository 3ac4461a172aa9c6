/*
 * Module name whose label prefers the implementation title of the resolved module. The title is
 * used only when VM.moduleHome reports the module fully available and the title is not empty. In
 * every other case the label comes from ModuleName's getLabelOrName.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

public final class SpecificModuleName extends ModuleName {
   protected SpecificModuleName(String _aModuleName) {
      super(_aModuleName);
   }

   public UserMessage getLabelOrName() {
      // This check comes first, so resolve() is called only for a fully available module.
      if (!VM.moduleHome.isModuleFullyAvailable(this)) {
         return super.getLabelOrName();
      } else {
         String _aName = this.resolve().getImplementationTitle();
         if (StringUtils.isEmpty(_aName)) {
            return super.getLabelOrName();
         } else {
            return UserMessage.createInfo(_aName);
         }
      }
   }
}
