/*
 * A Runnable task that also names itself for the thread that runs it.
 */
package com.daldador.base.misc.thread;

public interface Worker
extends Runnable {
    public String getName();
}
