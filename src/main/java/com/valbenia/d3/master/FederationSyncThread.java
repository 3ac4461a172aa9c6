/*
 * Runs the broadcast of one federation context on its own daemon thread, in rounds, until it is
 * stopped. Each round stores the round number and an in-progress status in the history. A context
 * whose recorded failure is not a replay-authorized DataServicesException stops there. Otherwise
 * the round obtains a CommunicationHolder from the handler's lifecycle and passes the context to
 * the master output services. A replay-authorized DataServicesException puts the history into a
 * wait state, and any other exception is reported to the owning FederationStatusHandler as result
 * 99. Between rounds the thread waits 30 seconds and then until notified, so the dispatcher's
 * wakeWorkers and stop drive each retry.
 */
package com.valbenia.d3.master;

import com.daldador.base.misc.ExceptionUtils;
import com.daldador.boot.VM;
import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.d3.master.status.DeliveryStatusDetailedLibrary;
import com.valbenia.dataservices.DataServicesException;

import java.io.PrintWriter;
import java.io.StringWriter;

final class FederationSyncThread implements Runnable {

   private final static String label;
   /**
    * Length of the delay after each round, before the untimed wait for a wake-up.
    */
   private final static long waitTimeoutMillis;
   
   private final FederationContext federationContext;
   private final BroadcastContext broadcastContext;
   private final BroadcastHandlerAbstract handler;
   private final DeliveryStatusDetailedLibrary statusLibrary;
   private Thread thread;
   /**
    * Set by stop under this object's lock; checked after the timed wait and at each loop test.
    */
   private boolean stopRequested;
   /**
    * Zero on the first round; also stored in the history as the replay index.
    */
   private int retryCount;

   static {
      waitTimeoutMillis = 30000L;
      label = decodeString(toXorChars(""));
   }
   
   FederationSyncThread(final FederationContext federationContext) {
      this.stopRequested = false;
      this.retryCount = 0;
      this.federationContext = federationContext;
      this.broadcastContext = federationContext.getBroadcastContext();
      this.handler = federationContext.getNotificator().getHandler();
      this.statusLibrary = DeliveryStatusDetailedLibrary.getStatus(DeliveryModeImpl.FEDERATION_MODE);
   }

   /**
    * The thread name joins the slave's repository label and the branch name, so each worker can be
    * told apart. Priority 5 is the normal thread priority, and the daemon flag keeps the worker
    * from holding the JVM open.
    */
   void start() {
      final String label = strings[3]
            + this.broadcastContext.getSlave().getRepositoryLabel()
            + ""
            + this.broadcastContext.getD3Key().getBranchKey().getName();
      (this.thread = new Thread(this, label)).setPriority(5);
      this.thread.setDaemon(true);
      this.thread.start();
   }

   /**
    * Sets the flag and wakes a thread that is waiting on this object. If the thread is busy in a
    * round, it sees the flag at its next check.
    */
   synchronized void stop() {
      this.stopRequested = true;
      this.notify();
   }

   @Override
   public void run() {
      final boolean stop = MasterRepository.stopAfterFirst;
      VM.log.d3Info(strings[6]);
      while (!this.stopRequested) {
         if (this.retryCount == 0) {
            VM.log.d3Info(strings[4]);
         }
         // Later rounds log the retry count; with stopAfterFirst set, the first round logs it too.
         if (this.retryCount != 0 || stop) {
            VM.log.d3Info(strings[7] + this.retryCount + "");
         }
         this.attemptBroadcast();
         try {
            synchronized (this) {
               // Waits for the retry delay, then until woken up again
               this.wait(FederationSyncThread.waitTimeoutMillis);
               // A stop during the delay ends the thread with no further attempt and no final log
               // message.
               if (this.stopRequested) {
                  return;
               }
               this.wait();
            }
         }
         catch (InterruptedException ex2) {
            // interrupted: retry at once
         }
         // Counts every completed round, including one ended by an interrupt, so the next attempt
         // records a higher replay index.
         ++this.retryCount;
         if (stop) {
            break;
         }
      }
      VM.log.d3Info(strings[5]);
   }

   private void attemptBroadcast() {
      final MasterRepository repository = this.handler.getMasterRepository();
      try {
         final MdpHistory history = this.broadcastContext.getHistory();
         history.setReplayIndex(this.retryCount);
         history.setDetailedStatus(this.statusLibrary.getInProgressStatus());
         this.handler.updateHistory(this.broadcastContext);
         // A context that has already failed is retried only when the cause of its failure is a
         // DataServicesException authorized for replay. Otherwise the stored failure is rethrown
         // and reported as a failure.
         if (!this.broadcastContext.isSucceeded()) {
            if (!(this.broadcastContext.getFailure()
                        .getCause() instanceof DataServicesException)) {
               throw this.broadcastContext.getFailure();
            }
            final DataServicesException ex = (DataServicesException) this.broadcastContext
                  .getFailure().getCause();
            if (!ex.isAuthorizedForReplay()) {
               throw this.broadcastContext.getFailure();
            }
         }
         CommunicationHolder outcome = null;
         // The holder from the handler's lifecycle is attached to the context before the
         // broadcast, which reads the context.
         outcome = this.handler.getLifecycle().obtainBroadcast(this.broadcastContext, this.handler);
         this.broadcastContext.setOutcome(outcome);
         repository.getMasterOutputServices().broadcastVersion(this.broadcastContext);
      }
      catch (DataServicesException ex3) {
         // A replay-authorized error only sets the wait status, and the thread then waits for the
         // next round. Without stopAfterFirst, no result is sent to the handler.
         if (ex3.isAuthorizedForReplay()) {
            this.handleReplayableError(ex3);
            if (!MasterRepository.stopAfterFirst) {
               return;
            }
         }
         this.handleFailure(ex3);
         return;
      }
      catch (Exception ex4) {
         this.handleFailure(ex4);
      }
   }

   private void handleReplayableError(final DataServicesException exce) {
      final String message = strings[0]
            + ExceptionUtils.getLastCauseMessage(exce)
            + strings[1];
      VM.log.d3Error(message);
      this.broadcastContext.getHistory().setMessage(message);
      this.broadcastContext.getHistory().setDetailedStatus(this.statusLibrary.getWaitStatus());
      this.handler.updateHistory(this.broadcastContext);
   }

   /**
    * Reports result 99 with the full stack trace as text. The handler treats any non-zero result
    * as a failure and suspends the context through the dispatcher.
    */
   private void handleFailure(final Exception exc) {
      final String failed = strings[2];
      VM.log.d3Error(failed, exc);
      final StringWriter sw = new StringWriter();
      final PrintWriter pw = new PrintWriter(sw);
      exc.printStackTrace(pw);
      this.federationContext.getNotificator().recordResult(99, this.broadcastContext, failed,
            sw.toString());
   }

   /**
    * Filled once during class initialization with the log and history messages used by the run
    * loop and the error handlers.
    */
   private static final String[] strings;
   static {
      final String[] array = new String[8];
      array[0] = decodeString(toXorChars(""));
      array[1] = decodeString(toXorChars(""));
      array[2] = decodeString(toXorChars(""));
      array[3] = decodeString(toXorChars(""));
      array[4] = decodeString(toXorChars(""));
      array[5] = decodeString(toXorChars(""));
      array[6] = decodeString(toXorChars(""));
      array[7] = decodeString(toXorChars(""));
      strings = array;
   }
   
   // Decodes the XOR-encoded string constants
   private static char[] toXorChars(String in) {
      final char[] crypto = in.toCharArray();
      if (crypto.length < 2) {
         crypto[0] ^= '|';
      }
      return crypto;
   }
   
   /**
    * Each character is XORed in place with the key for its position modulo 5, and the string is
    * interned.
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
         return 53;
      case 1:
         return 3;
      case 2:
         return 89;
      case 3:
         return 69;
      default:
         return 124;
      }
   }
  
}
