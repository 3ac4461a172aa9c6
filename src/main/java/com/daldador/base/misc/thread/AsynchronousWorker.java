/*
 * Named unit of work, run on its own thread.
 */
package com.daldador.base.misc.thread;

public interface AsynchronousWorker {

    public void execute();

    public String getName();

}
