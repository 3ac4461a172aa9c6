/*
 * Base for validation tasks that are bound to one instance through its key and run later against a
 * CfHome. Construction copies the key, the blocking-disabled flag and a validation scope from
 * either a UnitOfWork or an enclosing OccurrenceValidationTask. Subclasses supply execute and
 * afterHome. lookupInstance and getValidation resolve the key again in whatever home they are
 * given. The finished flag only moves from false to true, and isOnTheFly is always the inverse of
 * isDeferred.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfKeyInstance;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.boot.VM;

abstract class AbstractConstraintTask {
   /**
    * Only the key is kept, not the instance, so each lookup resolves it afresh in the home passed
    * in.
    */
   private final CfKeyInstance keyInstance;
   /**
    * Starts false; markFinished sets it and nothing here clears it again.
    */
   private boolean finished = false;
   private final boolean blockingDisabled;
   private final ValidationScope eventsQueue;

   /**
    * Takes the blocking flag from the unit of work and the validation scope of its events queue.
    */
   protected AbstractConstraintTask(CfInstance instance, UnitOfWork work) {
      this.keyInstance = instance.getKeyInstance();
      this.blockingDisabled = work.isBlockingConstraintsDisabled();
      this.eventsQueue = work.getEventsQueue().getValidationScope();
   }

   /**
    * Copies the settings of an enclosing occurrence task, so the new task shares that task's scope
    * and blocking flag.
    */
   protected AbstractConstraintTask(CfInstance instance, OccurrenceValidationTask task) {
      this.keyInstance = instance.getKeyInstance();
      this.blockingDisabled = task.isBlockingDisabled();
      this.eventsQueue = task.getEventsQueue();
   }

   protected abstract void execute(CfHome home);

   protected abstract void afterHome(CfHome home);

   protected final ValidationQueue getValidation(CfHome home) {
      CfInstance instance = this.lookupInstance(home);
      // Yields null whenever lookupInstance yields null; otherwise the queue of that instance's
      // validation.
      return instance == null?null:instance.vfrGetValidation().getValidationQueue();
   }

   /**
    * Returns null in four cases: no content for the key, an instance with a severe error, an
    * instance without a TNode, or an EbxRuntimeException, whose message is logged at kernel debug
    * level instead of propagating.
    */
   protected CfInstance lookupInstance(CfHome home) {
      try {
         CfContent content = home.lookupContent(this.keyInstance);
         if(content == null) {
            return null;
         } else {
            CfInstance instance = content.toInstance();
            return instance.hasSevereError()?null:(instance.getTNodeOrNull() == null?null:instance);
         }
      } catch (EbxRuntimeException e) {
         VM.log.kernelDebug(e.getMessage());
         return null;
      }
   }

   protected final boolean isFinished() {
      return this.finished;
   }

   /**
    * Subclasses return true to be run later instead of on the fly; DeferredConstraintTask fixes
    * this to true.
    */
   protected boolean isDeferred() {
      return false;
   }

   /** A task runs on the fly unless it is deferred. */
   protected final boolean isOnTheFly() {
      return !this.isDeferred();
   }

   protected final void markFinished() {
      this.finished = true;
   }

   protected CfKeyInstance getKeyInstance() {
      return this.keyInstance;
   }

   protected final ValidationScope getEventsQueue() {
      return this.eventsQueue;
   }

   protected final boolean isBlockingDisabled() {
      return this.blockingDisabled;
   }
}
