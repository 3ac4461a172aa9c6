/*
 * Singleton that queues broadcast handlers and runs them, at most one runner per branch and at
 * most maxConcurrency runners at once. submit adds a handler and starts the daemon loop thread if
 * none is alive; run calls nextBroadcast, starts a runner through startBroadcast, and sleeps one
 * second when nothing is ready. Runner threads call onBroadcastFinished, which removes the handler
 * and runner and wakes the loop when no runners remain. pendingBroadcasts is both the lock and the
 * wait/notify monitor for the shared fields. shutdown interrupts the threads and saves the pending
 * keys through BroadcastPersistence, and restoreBroadcasts replays them on start.
 */
package com.valbenia.d3.master;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Utils;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class BroadcastScheduler implements Runnable {
	 
	 private static final BroadcastScheduler instance = new BroadcastScheduler();
	 /**
	  * Handlers not yet finished; this list is also the lock guarding running, thread, paused and
	  * runners.
	  */
	 private final List pendingBroadcasts = new ArrayList();
	 private boolean running = false;
	 private Thread thread;
	 private boolean paused = false;
	 /**
	  * Runners keyed by BranchKey; a branch holds at most one entry at a time.
	  */
	 private Map runners = new HashMap();
	 private int defaultConcurrency = 3;
	 /**
	  * Caps runners.size() checked in startBroadcast, e.g. with the value 3 a fourth branch waits
	  * until one finishes.
	  */
	 private int maxConcurrency = defaultConcurrency;
	 private static final String[] strings = new String[] {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")) };
	 
	 protected static final BroadcastScheduler getInstance() {
	  return instance;
	 }
	 
	 private BroadcastScheduler() {
	 }
	 
	 protected void restoreBroadcasts(MasterRepository repository) {
	  List broadcastKeys = new ArrayList();
	  try {
	   File cacheFile = getCacheFile(repository);
	   List keys = BroadcastPersistence.loadBroadcastKeys(cacheFile);
	   broadcastKeys.addAll(keys);
	  }
	  catch (Exception e) {
	   // If loading fails, the list stays empty and replay starts nothing.
	   VM.log.d3Error(strings[2], e);
	  }
	  BroadcastPersistence.replayBroadcasts(broadcastKeys, repository);
	 }
	 
	 protected void shutdown(MasterRepository repository)
	 {
		boolean stop = MasterRepository.stopAfterFirst;
	  synchronized (pendingBroadcasts) {
	   // Clearing running makes the loop in run stop at its next check.
	   running = false;
	   
	   if (thread != null) {
	    thread.interrupt();
	   }
	   
	   // With nothing pending, no cache file is written and the runners are not interrupted.
	   if (pendingBroadcasts.isEmpty()) {
	    VM.log.d3Info(strings[3]);
	    return;
	   }
	   
	   Iterator it = runners.values().iterator();
		while (it.hasNext()) {
	     BroadcastRunner runner = (BroadcastRunner)it.next();
	     runner.getThread().interrupt();
			if (stop)
				break;
	    }
	   
	   // Pending broadcasts are saved so that they can be replayed on restart
	   BroadcastPersistence.tagBroadcasts(pendingBroadcasts);
	   File cacheFile = getCacheFile(repository);
	   BroadcastPersistence.saveBroadcastKeys(cacheFile, pendingBroadcasts);
	  }
	 }
	 
	 protected void submit(BroadcastHandlerAbstract handler) {
	  Thread toStart = null;
	  synchronized (pendingBroadcasts) {
	   pendingBroadcasts.add(handler);
	   // A loop thread that is already alive will pick up the new handler, so only the add is
	   // needed.
	   if (running && thread != null && thread.isAlive()) {
	    return;
	   }
	   running = true;
	   // A new thread replaces one that has ended, for example after nextBroadcast found the list
	   // empty and cleared running.
	   thread = new Thread(this, strings[4]);
	   thread.setDaemon(true);
	   toStart = thread;
	  }
	  // The thread is started after the lock is released.
	  toStart.start();
	 }
	 
	 protected void setPaused(boolean paused) {
	  synchronized (pendingBroadcasts) {
	   this.paused = paused;
	  }
	 }
	 
	 private void startBroadcast(BroadcastHandlerForBroadcast handler) {
	  Iterator it = handler.getBranchKeys().iterator();
	  // Only the handler's first branch key is used for scheduling.
	  BranchKey branchKey = (BranchKey)it.next();
	  
	  // A branch that already has a runner leaves the handler pending and uninitialized, so a
	  // later pass tries again.
	  if (isBranchActive(branchKey)) {
	   return;
	  }
	  
	  int concurrency = runners.size();
	  if (concurrency >= getMaxConcurrency()) {
	   return;
	  }
	  

	  BroadcastRunner runner = new BroadcastRunner(branchKey, this, handler);
	  // Registering, marking initialized and recording the runner all happen before the thread
	  // starts, so onBroadcastFinished always finds the runner to remove.
	  AckQueue.getInstance().register(handler);
	  handler.markInitialized();
	  registerRunner(branchKey, runner);
	  
	  runner.getThread().start();
	 }

	 
	 private int getMaxConcurrency() {
		return maxConcurrency;
	 }
	 
	 /**
	  * Called on the runner's thread from its finally block.
	  */
	 protected void onBroadcastFinished(BranchKey branchKey, BroadcastHandlerAbstract handler) {
	  synchronized (pendingBroadcasts) {
	   pendingBroadcasts.remove(handler);
	   runners.remove(branchKey);
	   if (runners.isEmpty()) {
	    // Wakes the loop thread waiting in waitWhileIdle once the last runner has ended.
	    pendingBroadcasts.notify();
	   }
	  }
	 }
	 
	 protected boolean isIdle() {
	  return pendingBroadcasts.isEmpty();
	 }
	 
	 private void registerRunner(BranchKey key, BroadcastRunner runner) {
	  synchronized (pendingBroadcasts) {
	   runners.put(key, runner);
	  }
	 }
	 
	 /**
	  * Initialized handlers are those already given a runner by startBroadcast.
	  */
	 private List listRunnableBroadcasts() {
		boolean stop = MasterRepository.stopAfterFirst;
	  synchronized (pendingBroadcasts) {
	   List result = new ArrayList();
	   Iterator it = pendingBroadcasts.iterator();
	   while (it.hasNext()) {
	    BroadcastHandlerAbstract handler = (BroadcastHandlerAbstract)it.next();
	    if (handler.isInitialized()) {
	     result.add(handler);
	    }
		 if (stop)
			break;
	   }
	   
	   return result;
	  }
	 }
	 
	 /**
	  * Handlers not yet initialized are the candidates nextBroadcast may start.
	  */
	 private List listBlockedBroadcasts() {
		boolean stop = MasterRepository.stopAfterFirst;
	  synchronized (pendingBroadcasts) {
	   List result = new ArrayList();
	   Iterator it = pendingBroadcasts.iterator();
	   while (it.hasNext()) {
	    BroadcastHandlerAbstract handler = (BroadcastHandlerAbstract)it.next();
	    if (!handler.isInitialized()) {
	     result.add(handler);
	    }
		 if (stop)
			break;
	   }
	   
	   return result;
	  }
	 }
	 
	 private BroadcastHandlerAbstract nextBroadcast()
	 {
		boolean stop = MasterRepository.stopAfterFirst;
	  synchronized (pendingBroadcasts) {
	   // While paused the loop keeps polling but gets no work; running stays set.
	   if (paused) {
	    return null;
	   }
	   if (pendingBroadcasts.isEmpty()) {
	    // An empty list ends the loop, and the next submit starts a new thread.
	    running = false;
	    return null;
	   }
	   List runnableHandlers = listRunnableBroadcasts();
	   List blockedHandlers = listBlockedBroadcasts();
	   Iterator it = blockedHandlers.iterator();
	   while (it.hasNext()) {
	    BroadcastHandlerAbstract blockedHandler = (BroadcastHandlerAbstract)it.next();
	    if (canRun(blockedHandler, runnableHandlers)) {
	     return blockedHandler;
	    }
		 if (stop)
			break;
	   }
	  }
	  return null;
	 }
	 
	 private boolean canRun(BroadcastHandlerAbstract handler, List runners) {
		boolean stop = MasterRepository.stopAfterFirst;
		Iterator it = runners.iterator();
	  while (it.hasNext()) {
	   BroadcastHandlerAbstract runner = (BroadcastHandlerAbstract)it.next();
	   if (!(handler.conflictsWith(runner))) {
	    return false;
	   }
	   if (stop) 
		break;
	  }
	  return true;
	 }
	 
	 protected boolean isBranchActive(HomeKey homeKey)
	 {
	  // A home key that maps to no branch counts as inactive.
	  BranchKey branchKey = D3Utils.getBranchKeyFromHomeKey(homeKey);
	  if (branchKey == null) {
	   return false;
	  }
	  if (runners.get(branchKey) == null) {
	   return false;
	  }
	  return true;
	 }
	 
	 public void run() {
		boolean stop = MasterRepository.stopAfterFirst;
	  while (running) {
	   BroadcastHandlerAbstract nextHandler = null;
	   
	   if ((nextHandler = nextBroadcast()) != null) {
	    synchronized (pendingBroadcasts) {
	     if (!running) {
	      return;
	     }
	     // A complete handler waits until no runner is active, then leaves the pending list and is
	     // started on this loop thread.
	     if (nextHandler.isComplete()) {
	      waitWhileIdle();
	      pendingBroadcasts.remove(nextHandler);
	      AckQueue.getInstance().register(nextHandler);
	      nextHandler.start();
		  if (!stop) 
			continue;
	     }
	     if (nextHandler.isForBroadcast()) {
	      BroadcastHandlerForBroadcast broadcastHandler = (BroadcastHandlerForBroadcast)nextHandler;
	      startBroadcast(broadcastHandler);
	     }
	    }
		 if (!stop) 
			continue;
	   }
	   // Nothing could be started, so the loop polls again after one second.
	   ThreadUtils.sleepCatchingInterrupt(1000L);
	   if (stop) 
			break;
	  }
	 }
	 
	 // Waits until all running broadcasts have finished
	 private void waitWhileIdle() {
	   if (runners.isEmpty()) {
	    return;
	   }
	   synchronized (pendingBroadcasts) {
	    try {
	     // wait releases the lock, so runner threads can enter onBroadcastFinished; an interrupt
	     // from shutdown also ends the wait.
	     pendingBroadcasts.wait();
	    }
	    catch (InterruptedException e) {
	    }
	   }
	 }
	 
	 /**
	  * The path is the temporary root, a fixed prefix, the repository id in hex and a fixed
	  * suffix, so each repository has its own cache file.
	  */
	 private File getCacheFile(MasterRepository repository) {
	  StringBuilder stringBuilder = new StringBuilder();
	  stringBuilder.append(FileUtils.getTemporaryRoot(false));
	  stringBuilder.append(File.separator);
	  stringBuilder.append(strings[1]);
	  String refSchema = repository.getRepository().getDeclaration().getRepositoryId().formatToHexString();
	  stringBuilder.append(refSchema);
	  stringBuilder.append(strings[0]);
	  return new File(stringBuilder.toString());
	 }
	 
	 
	// Applies the single-character key for strings shorter than two characters
	private static char[] decodeChars(String input)
	{
	    char arr[] = input.toCharArray();
	    if (arr.length >= 2)
	        return arr;
	    arr[0] = (char)(arr[0] ^ 0x74);
	    return arr;
	}
	
	// Decodes the string table with a five-key rolling XOR
	private static String decodeString(char a[])
	{
		int length = a.length;
		int i = 0;
		for (; i < length; i++)
		{
			switch (i % 5)
			{
				case 0:
					a[i] = (char)(a[i] ^ 0xf);
					break;
				case 1:
					a[i] = (char)(a[i] ^ 0x3b);
					break;
				case 2:
					a[i] = (char)(a[i] ^ 0x54);
					break;
				case 3:
					a[i] = (char)(a[i] ^ 0x68);
					break;
				default:
					a[i] = (char)(a[i] ^ 0x74);
				break;
			}
		}
		
		return new String(a).intern();
	}

}
