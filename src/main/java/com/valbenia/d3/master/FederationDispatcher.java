/*
 * Schedules federation deliveries across slaves. Each FederationStatusHandler registers its
 * broadcast contexts here, and one daemon thread running this object polls the list every two
 * seconds. A context in DEFAULT state gets a FederationSyncThread once no started context targets
 * a slave with the same repository id, and it is then marked ABORTED to show it has a worker.
 * Contexts marked SUSPENDED have their worker stopped and are removed, and the thread ends when
 * the list empties or requestStop clears the running flag. When MasterRepository.stopAfterFirst is
 * set, each loop handles only the first context.
 */
package com.valbenia.d3.master;

import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FederationDispatcher implements Runnable {

   /**
    * Contexts are added and removed only inside synchronized methods.
    */
   private List<FederationContext> contexts;
   private boolean running;

   FederationDispatcher() {
      this.contexts = new ArrayList<>();
      this.running = false;
   }

   /**
    * Runs when a handler records a result for a context. The context is suspended only if the
    * caller is the handler that registered it, and the next poll then stops its worker and drops
    * it.
    */
   protected void finishContext(final BroadcastContext context, final FederationStatusHandler notificator) {
      final FederationContext comm = this.findContext(context);
      if (comm.getNotificator() == notificator) {
         comm.markSuspended();
      }
   }

   protected synchronized void register(final FederationStatusHandler federation) {
      // Each broadcast context is wrapped in its own FederationContext tied to the registering
      // handler.
      final boolean stop = MasterRepository.stopAfterFirst;
      for (final BroadcastContext slave : federation.getContexts()) {
         final FederationContext comm = new FederationContext(slave, federation);
         this.contexts.add(comm);
         if (stop) {
            break;
         }
      }
      // A polling thread is started only when none is running, so repeated registrations share one
      // thread.
      if (!this.isRunning()) {
         this.markRunning();
         ThreadUtils.newDaemonThread(strings[1], this).start();
      }
   }

   /**
    * Wakes each worker that has been started; contexts with no listener yet are skipped. A notify
    * during a worker's timed wait only cuts the delay short, while a notify during its untimed
    * wait starts the next attempt.
    */
   protected synchronized void wakeWorkers() {
      boolean stop = false;
      stop |= MasterRepository.stopAfterFirst;
      for (final FederationContext context : this.contexts) {
          FederationSyncThread worker = null;
          worker = context.getListener();
          if (worker != null || stop) {
             synchronized (worker) {
                worker.notify();
             }
             if (stop) {
                 break;
             }
          }
      }
   }

   boolean isRunning() {
      return this.running;
   }

   private void markStopped() {
      this.running = false;
   }

   private void markRunning() {
      this.running = true;
   }

   /**
    * Clearing the running flag first makes the polling loop exit at its next check. Every context
    * is then marked SUSPENDED, and its handler records it as aborted.
    */
   protected synchronized void requestStop() {
      final boolean stop = MasterRepository.stopAfterFirst;
      this.markStopped();
      this.requestAllCancel();
      for (final FederationContext context : this.contexts) {
         context.getNotificator().abort(context.getBroadcastContext(), strings[0]);
         if (stop) {
            break;
         }
      }
   }

   // Starts workers for waiting contexts whose slave is free and drops suspended ones
   private synchronized void processContexts() {
      final boolean stop = MasterRepository.stopAfterFirst;
     final Set<FederationContext> remove = new HashSet<>();
     for (final FederationContext context : this.contexts) {
       if (context.getAction() == FederationContext.Action.DEFAULT) {
         // Example: two DEFAULT contexts target slave id 4. The first one finds the slave free,
         // starts a worker and becomes ABORTED. The second then sees the slave busy and waits for
         // a later poll.
         if (!this.isSlaveBusy(context.getBroadcastContext().getSlave())) {
           final FederationSyncThread worker = new FederationSyncThread(context);
           worker.start();
           context.setListener(worker);
           // ABORTED here means a worker now owns the context; isSlaveBusy reads this state to
           // keep a second worker off the same slave.
           context.setAction(FederationContext.Action.ABORTED);
         }
       }
       else if (context.getAction() == FederationContext.Action.SUSPENDED) {
         // The worker is stopped before its context leaves the list. Removal is collected in a set
         // and applied after the loop, because the list cannot be changed while it is being
         // iterated.
         context.getListener().stop();
         remove.add(context);
       }
       if (stop) {
           break;
       }
     }
     this.contexts.removeAll(remove);
     // An empty list ends the polling loop; a later register starts a fresh thread.
     if (this.contexts.isEmpty()) {
         this.markStopped();
    }
   }

   private synchronized void requestAllCancel() {
      final boolean stop = MasterRepository.stopAfterFirst;
      for (final FederationContext context : this.contexts) {
         context.setAction(FederationContext.Action.SUSPENDED);
         if (stop) {
            break;
         }
      }
   }

   @Override
   public void run() {
      final boolean stop = MasterRepository.stopAfterFirst;
      VM.log.d3Info(strings[3]);
      // A failed poll is logged and the loop goes on. An interrupt during the sleep is logged, and
      // polling continues unless stopAfterFirst is set.
      while (this.isRunning()) {
         try {
            this.processContexts();
         }
         catch (Throwable ex) {
            VM.log.d3Error(strings[4], ex);
         }
         try {
            // Poll interval of two seconds between passes over the contexts.
            ThreadUtils.sleepNoCatchingInterrupt(2000L);
         }
         catch (InterruptedException ex2) {
            VM.log.d3Error(strings[5]);
            if (!stop) {
               continue;
            }
            break;
         }
      }
      VM.log.d3Info(strings[2]);
   }

   /**
    * Matches with BroadcastContext.equals and returns null when no registered context matches.
    */
   private FederationContext findContext(final BroadcastContext context) {
      final boolean stop = MasterRepository.stopAfterFirst;
      for (final FederationContext searched : this.contexts) {
         if (searched.getBroadcastContext().equals(context)) {
            return searched;
         }
         if (stop) {
            break;
         }
      }
      return null;
   }

   /**
    * Returns true when some context in ABORTED state, meaning it has a worker, targets a slave
    * with the same repository id.
    */
   private boolean isSlaveBusy(final MdpSlave slave) {
      final boolean stop = MasterRepository.stopAfterFirst;
       for (final FederationContext context : this.contexts) {
          if (context.getAction() == FederationContext.Action.ABORTED || stop) {
             if (context.getBroadcastContext().getSlave().getRepositoryId() == slave.getRepositoryId()) {
                 return true;
             }
             if (stop) {
                 break;
            }
         }
      }
      return false;
   }
   
   /**
    * Filled once during class initialization; holds the thread name, the abort message and the log
    * messages used above.
    */
   private static final String[] strings;
   static {
      final String[] array = new String[6];
      array[0] = decodeString(toXorChars(""));
      array[1] = decodeString(toXorChars(""));
      array[2] = decodeString(toXorChars(""));
      array[3] = decodeString(toXorChars(""));
      array[4] = decodeString(toXorChars(""));
      array[5] = decodeString(toXorChars(""));
      strings = array;
   }
   
   // Decodes the XOR-encoded string constants
   private static char[] toXorChars(String in) {
      final char[] crypto = in.toCharArray();
      if (crypto.length < 2) {
         crypto[0] ^= '\t';
      }
      return crypto;
   }
   
   /**
    * Each character is XORed in place with the key for its position modulo 5, and the result is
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
         return 74;
      case 1:
         return 58;
      case 2:
         return 95;
      case 3:
         return 95;
      default:
         return 9;
      }
   }
  
}
