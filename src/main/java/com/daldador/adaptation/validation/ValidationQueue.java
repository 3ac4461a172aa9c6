/*
 * Holds pending constraint tasks in a deferred list and an immediate list, both guarded by one
 * mutex. enqueue refuses every task once the queue is overflowed; the overflow state is set when
 * the immediate list is full or by markOverflowed, and it lasts until drain or clear resets it.
 * drain hands back all pending tasks in one list, deferred ones first, and leaves both lists
 * empty. hasPending counts an overflow as pending work, so a consumer still calls drain and learns
 * of the overflow from its null result.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.misc.Lock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class ValidationQueue {

    private final LinkedList immediateTasks = new LinkedList();
    private final LinkedList deferredTasks = new LinkedList();
    /**
     * Caps only the immediate list; deferred tasks are added without any limit.
     */
    private static final int MAX_QUEUE_SIZE = 1000;
    /**
     * Volatile so that enqueue and isOverflowed can read it without the lock; every write happens
     * under the lock.
     */
    private volatile boolean overflowed = false;
    private final Object mutex;
    private static final String lock;


    /**
     * Each queue gets its own Lock object, and all of them are built with the same shared name.
     */
    protected ValidationQueue() {
        this.mutex = new Lock(lock);
    }

    private Object getLock() {
        return this.mutex;
    }

    protected boolean enqueue(AbstractConstraintTask task) {
        // Unlocked fast path: after an overflow nothing is accepted, deferred tasks included,
        // until drain or clear.
        if(this.overflowed) {
            return false;
        } else {
            synchronized(this.getLock()) {
                if(task.isDeferred()) {
                    return this.deferredTasks.add(task);
                } else if(this.immediateTasks.size() == MAX_QUEUE_SIZE) {
                    // Too many pending tasks: drop them and flag the overflow
                    this.overflowed = true;
                    // Worked case: with 1000 immediate tasks queued, the next immediate task is
                    // refused and all 1000 are dropped, while deferred tasks are kept.
                    this.immediateTasks.clear();
                    return false;
                } else {
                    return this.immediateTasks.add(task);
                }
            }
        }
    }

    protected void dequeue(AbstractConstraintTask task) {
        synchronized(this.getLock()) {
            if(task.isDeferred()) {
                this.deferredTasks.remove(task);
                if(ValidatorBase.breakFlag != 0) {
                    this.immediateTasks.remove(task);
                }
            } else {
                this.immediateTasks.remove(task);
            }

        }
    }

    protected boolean hasPending() {
        boolean pending;
        synchronized(this.getLock()) {
            pending = this.overflowed || !this.deferredTasks.isEmpty() || !this.immediateTasks.isEmpty();
        }
        return pending;
    }

    // Returns null once after an overflow, otherwise deferred tasks first, then immediate ones
    protected List drain() {
        synchronized(this.getLock()) {
            if(this.overflowed) {
                this.overflowed = false;
                return null;
            } else {
                List tasks = new ArrayList();
                tasks.addAll(this.deferredTasks);
                this.deferredTasks.clear();
                tasks.addAll(this.immediateTasks);
                this.immediateTasks.clear();
                return tasks;
            }
        }
    }

    /**
     * Returns to the initial empty, non-overflowed state; the dropped tasks are not reported to
     * anyone.
     */
    protected void clear() {
        synchronized(this.getLock()) {
            this.immediateTasks.clear();
            this.deferredTasks.clear();
            this.overflowed = false;
        }
    }

    public boolean isOverflowed() {
        return this.overflowed;
    }

    /**
     * Unlike the overflow triggered in enqueue, this also discards the deferred tasks.
     */
    protected void markOverflowed() {
        synchronized(this.getLock()) {
            this.immediateTasks.clear();
            this.deferredTasks.clear();
            this.overflowed = true;
        }
    }

    static {
        lock = fromXorChars(toXorChars(""));
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 0x4d;
        }
        return chars;
    }

    // Decodes a string constant with a repeating five-value xor key
    private static String fromXorChars(char[] chars) {
        for(int i = 0; i < chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
