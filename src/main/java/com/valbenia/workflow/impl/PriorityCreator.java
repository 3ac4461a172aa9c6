/*
 * Saves each prepared priority record as a root entry in the procedure's home, in list order, all
 * within one procedure run.
 */
package com.valbenia.workflow.impl;

import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.impl.execution.WfiPriority;

import java.util.Iterator;
import java.util.List;

class PriorityCreator implements Procedure {
   final List prioritiesToCreate;

   PriorityCreator(List prioritiesToCreate) {
      this.prioritiesToCreate = prioritiesToCreate;
   }

   public void execute(ProcedureContext pContext) throws Exception {
      // When the shared static flag is nonzero, the loop returns after the first record is
      // created.
      boolean _stopOnFailureFlag = com.valbenia.workflow.impl.WorkflowRepository.stopOnFailureFlag != 0;
      Iterator iterator = this.prioritiesToCreate.iterator();

      while(iterator.hasNext()) {
         WfiPriority priority = (WfiPriority)iterator.next();
         priority.mdpAdapter().doCreateRoot(pContext);
         if(_stopOnFailureFlag) {
            return;
         }
      }

   }
}
