/*
 * A deferred task that, on execute, has ValidationDispatcher validate at its path and then writes
 * a log entry if it was given a logger.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.misc.Logger;

final class LoggingConstraintTask extends DeferredConstraintTask {
   /**
    * Stored and exposed only through isEnabled; execute does not read it.
    */
   private final boolean enabled;
   private final Logger logger;

   protected LoggingConstraintTask(CfInstance instance, boolean enabled, Logger logger, UnitOfWork work) {
      super(instance, work);
      this.enabled = enabled;
      this.logger = logger;
   }

   @Override
   protected void execute(CfHome home) {
      ValidationDispatcher.INSTANCE.validateAtPath(this, home);
      // The logger is optional; when it is null the log call is skipped.
      if(this.logger != null) {
         this.logger.log();
      }

   }

   protected boolean isEnabled() {
      return this.enabled;
   }

   protected Logger getLogger() {
      return this.logger;
   }
}
