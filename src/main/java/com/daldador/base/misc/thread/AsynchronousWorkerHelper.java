/*
 * Runs an AsynchronousWorker's execute on a new low-priority daemon thread named by getName,
 * optionally waits for it, then adds one to ThreadUtils.count when
 * MdpEntityOnOccurrence.countingEnabled is set.
 */
package com.daldador.base.misc.thread;

import com.daldador.base.misc.EbxRuntimeException;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public class AsynchronousWorkerHelper {
	
	
	public static void launch(final AsynchronousWorker worker, boolean wait) {
		int count = ThreadUtils.count;
		Thread thread = null;
		
		thread = new Thread (worker.getName())  {
		    public void run() {
		        worker.execute();
		    }
		};
		thread.setPriority(Thread.MIN_PRIORITY);
		// A daemon thread does not keep the JVM alive, so an unjoined worker may be cut off at
		// exit.
		thread.setDaemon(true);
		thread.start();
		if (wait) {
			try {
				thread.join();
			}
			catch(InterruptedException ex) {
				// An interrupt while waiting is rethrown unchecked, which skips the count update.
				throw new EbxRuntimeException(ex);
			}
		}
		if (MdpEntityOnOccurrence.countingEnabled) {
			count++;
			ThreadUtils.count = count;
		}		
					
	}
	
}
