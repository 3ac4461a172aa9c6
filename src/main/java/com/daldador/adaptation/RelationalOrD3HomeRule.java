/*
 * Excludes null and relational-mode homes, admits D3 master branches, and leaves any other home to
 * the superclass rule; the relational check runs first, so a relational D3 master branch is still
 * excluded.
 */
package com.daldador.adaptation;

import com.valbenia.d3.D3Repository;

final class RelationalOrD3HomeRule extends CloseBranchAccessRule {
   @Override
   protected boolean isExcludedHome(AdaptationHome h) {
      if (h == null) {
         return true;
      } else if (AdaptationHomeBridge.basicGetHome(h).isHomeRelationalMode()) {
         return true;
      } else if (D3Repository.getD3Repository().isD3MasterBranch(h)) {
         return false;
      } else {
         return super.isExcludedHome(h);
      }
   }
}
