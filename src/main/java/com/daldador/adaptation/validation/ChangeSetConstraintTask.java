/*
 * Carries a change set for a task that is not deferred. When executed, it passes itself and the
 * given home to ValidationDispatcher.validateChangeSetAt, and getChangeSet exposes the change set.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.UnitOfWork;

final class ChangeSetConstraintTask extends AbstractConstraintTask {
   private final CfnChangeSet changeSet;

   protected ChangeSetConstraintTask(CfnChangeSet changeSet, CfInstance instance, UnitOfWork work) {
      super(instance, work);
      this.changeSet = changeSet;
   }

   @Override
   protected void execute(CfHome home) {
      ValidationDispatcher.INSTANCE.validateChangeSetAt(this, home);
   }

   protected CfnChangeSet getChangeSet() {
      return this.changeSet;
   }

   @Override
   protected void afterHome(CfHome home) {
   }
}
