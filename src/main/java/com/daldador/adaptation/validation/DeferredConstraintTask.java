/*
 * Base for tasks that are always deferred: isDeferred and afterHome are final here, so subclasses
 * cannot run on the fly, cannot add an after-home step, and supply only execute.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.UnitOfWork;

abstract class DeferredConstraintTask extends AbstractConstraintTask {
   protected DeferredConstraintTask(CfInstance instance, UnitOfWork work) {
      super(instance, work);
   }

   @Override
   protected final boolean isDeferred() {
      return true;
   }

   @Override
   protected final void afterHome(CfHome home) {
   }
}
