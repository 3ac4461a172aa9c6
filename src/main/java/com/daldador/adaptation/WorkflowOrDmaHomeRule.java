/*
 * Excludes a null home, a workflow definition branch or a DMA home, and admits any other home
 * without consulting the superclass.
 */
package com.daldador.adaptation;

import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.instance.RepositoryConstants;

final class WorkflowOrDmaHomeRule extends HomeFilterRule {
   @Override
   protected boolean isExcludedHome(AdaptationHome h) {
      if (h == null) {
         return true;
      } else if (RepositoryConstants.isWorkflowDefinitionBranch(h.getKey())) {
         return true;
      } else if (DmaHomeSpec.isDMAHome(h)) {
         return true;
      } else {
         return false;
      }
   }
}
