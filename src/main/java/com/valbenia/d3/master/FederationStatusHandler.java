/*
 * Tracks one federation delivery over a set of broadcast contexts. runDelivery marks the handler
 * in progress, persists it and registers with the shared dispatcher, whose workers report back
 * through recordResult or abort. Each result writes a success, failure or aborted status into the
 * context's MdpHistory. Once every context holds one of those three statuses, finish publishes a
 * global success or failure status with a summary message. Statuses are counted by reference
 * against the library's status objects, so a context that is still in progress or waiting counts
 * toward none of them.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusGlobalLibrary;

import java.util.Set;

final class FederationStatusHandler extends AbstractDeliveryHandler {

   private final Set<BroadcastContext> contexts;
   private final BroadcastHandlerAbstract handler;
   /**
    * Set once a completed delivery has any failed context, or when an abort completes it; read
    * through hasFailed in finish.
    */
   private boolean failed;

   FederationStatusHandler(final Set<BroadcastContext> contexts, final BroadcastHandlerAbstract handler) {
      super(DeliveryMode.FEDERATION_MODE);
      this.failed = false;
      this.contexts = contexts;
      this.handler = handler;
   }
   
   @Override
   protected void recordResult(final int result, final BroadcastContext context, final String log, final String stackTrace) {
      // Results for contexts outside this handler's set are ignored.
      if (!this.getContexts().contains(context)) {
         return;
      }
      this.recordOutcome(result, context, log, stackTrace);
      // Example: with three contexts, two succeeded and one failed, isComplete sees 3 == 2 + 1 +
      // 0, so failed becomes true and finish publishes the failure status.
      if (this.isComplete()) {
         if (this.countFailed() > 0) {
            this.failed = true;
         }
         this.finish();
      }
   }
   
   /**
    * The context's history is marked aborted and saved right away. The whole delivery ends as
    * failed only if this leaves no context pending.
    */
   protected void abort(final BroadcastContext context, final String log) {
       final MdpHistory history = context.getHistory();
       history.setDetailedStatus(this.getDeliveryStatusLibrary().getAbortedStatus());
       history.setMessage(log);
       handler.updateHistory(context);
      if (!this.isComplete()) {
          return;
      }
      this.failed = true;
      this.finish();
   }
   
   private void recordOutcome(final int result, final BroadcastContext context, final String log, final String stackTrace) {
      // Tells the dispatcher first, so that the next poll stops this context's worker and drops
      // it.
      this.handler.getMasterRepository().getBroadcastCoordinator().finishContext(context, this);
      final MdpHistory history = context.getHistory();
      // When stopAfterFirst is clear, a zero result ends here with the success status and the log
      // message.
      if (result == 0) {
         history.setDetailedStatus(this.getDeliveryStatusLibrary().getSuccessStatus(true));
         if (!MasterRepository.stopAfterFirst) {
            history.setMessage(log);
            this.handler.updateHistory(context);
            return;
         }
      }
      // The failure path records the given stack trace when there is one and keeps the existing
      // trace when it is null; the sync thread reports its failures with result 99.
      history.setDetailedStatus(this.getDeliveryStatusLibrary().getFailureStatus(true));
      if (stackTrace != null) {
         history.setStackTrace(stackTrace);
      }
      history.setMessage(log);
      this.handler.updateHistory(context);
   }
   
   @Override
   protected boolean hasFailed() {
      return failed;
   }

   // Publishes the global delivery status once every context has a result
   private void finish() {
      final DeliveryStatusGlobalLibrary status = DeliveryStatusGlobalLibrary.getStatus(this.getDeliveryMode());
      if (this.hasFailed()) {
         // The failure message includes the counts of failed and aborted contexts, and the same
         // text is logged and stored on the handler.
         final String failed = strings[1]
               + this.countFailed()
               + strings[3]
               + this.getAbortedCount()
               + strings[0];
         VM.log.d3Error(failed);
         this.handler.setStatusMessage(failed);
         this.handler.setStatus(status.getFailureStatus());
         this.handler.persistHistory();
         return;
      }
      // The status is persisted once, then again after the success message is set, so the stored
      // record also holds the message.
      this.handler.setStatus(status.getSuccessStatus());
      this.handler.persistHistory();
      final String success = strings[2];
      this.handler.setStatusMessage(success);
      this.handler.setStatus(status.getSuccessStatus());
      this.handler.persistHistory();
   }
   
   @Override
   protected void runDelivery() {
      final FederationDispatcher dispatcher = this.handler.getMasterRepository().getBroadcastCoordinator();
      if (this.contexts == null) {
         return;
      }
      final DeliveryStatusGlobalLibrary status = DeliveryStatusGlobalLibrary.getStatus(DeliveryModeImpl.FEDERATION_MODE);
      this.handler.setStatus(status.getInProgressStatus());
      this.handler.persistHistory();
      // Registering wraps each context for the dispatcher and starts its polling thread if none is
      // running.
      dispatcher.register(this);
   }
   
   @Override
   protected Set<BroadcastContext> getContexts() {
      return this.contexts;
   }

   @Override
   protected BroadcastHandlerAbstract getHandler() {
      return this.handler;
   }
   
   protected int getAbortedCount() {
      return this.countWithStatus(this.getDeliveryStatusLibrary().getAbortedStatus());
   }

   @Override
   protected int countFailed() {
      return this.countWithStatus(this.getDeliveryStatusLibrary().getFailureStatus(true));
   }

   @Override
   protected int countSucceeded() {
      return this.countWithStatus(this.getDeliveryStatusLibrary().getSuccessStatus(true));
   }
   
   /**
    * Compares each history's detailed status by reference with the given status object. When
    * stopAfterFirst is set, only the first context is examined, so the count is at most 1.
    */
   private int countWithStatus(final DeliveryStatus status) {
      int ret = 0;
      final boolean stop = MasterRepository.stopAfterFirst;
      for (final BroadcastContext context : this.contexts) {
         if (status == context.getHistory().getDetailedStatus()) {
            ret++;
         }
         if (stop) {
            break;
         }
      }
      return ret;
   }
   
   @Override
   protected boolean isComplete() {
      // A context with any other status, such as in progress or wait, keeps this false.
      return this.contexts.size() == this.countSucceeded() + this.countFailed() + this.getAbortedCount();
   }
   
   /**
    * Filled once during class initialization with the parts of the summary messages built in
    * finish.
    */
   private static final String[] strings;
   static {
      final String[] array = new String[4];
      array[0] = decodeString(toXorChars(""));
      array[1] = decodeString(toXorChars(""));
      array[2] = decodeString(toXorChars(""));
      array[3] = decodeString(toXorChars(""));
      strings = array;
   }
   
   // Decodes the XOR-encoded string constants
   private static char[] toXorChars(String in) {
      final char[] crypto = in.toCharArray();
      if (crypto.length < 2) {
         crypto[0] ^= 'b';
      }
      return crypto;
   }
   
   /**
    * Each character is XORed in place with a key that repeats every five positions, and the result
    * is interned.
    */
   private static String decodeString(char[] in) {
      for (int i = 0, length = in.length; i < length; i++) {
         in[i] ^= crypto(i);
      }
      return new String(in).intern();
   }
   
   private static char crypto(int position) {
      switch (position % 5) {
      case 0:
         return 73;
      case 1:
         return 115;
      case 2:
         return 120;
      case 3:
         return 101;
      default:
         return 98;
      }
   }
  
}
