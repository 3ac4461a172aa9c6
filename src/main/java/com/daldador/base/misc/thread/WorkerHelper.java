/*
 * Runs a Worker either inline on the caller's thread or on a new minimum-priority daemon thread
 * named after the worker.
 */
package com.daldador.base.misc.thread;

public final class WorkerHelper   {
    public static void launch(boolean synchronous, Worker worker) {
        if (synchronous) {
            worker.run();
        } else {
            Thread thread = new Thread(worker, worker.getName());
            thread.setPriority(1);
            thread.setDaemon(true);
            thread.start();
        }
    }
}
