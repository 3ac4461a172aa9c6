/*
 * Runs a daemon thread that repeats a cycle of reporting, sleeping for CLEAN_INTERVAL_MS, and then
 * cleaning. Each cycle asks the CacheManager to refresh its report. It then waits, polls every
 * queue until it is empty, adds the drained counts to that queue's statistics and purges the
 * string pool. stop sets the volatile flag and interrupts the thread, which ends the sleep early.
 * The resulting InterruptedException is logged and ends the loop, while other errors are logged.
 */
package com.valbenia.cce.memory;

import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;

final class ReferenceCleaner implements Runnable {

    private final CacheManager cacheManager;
    /**
     * Volatile so a stop() call from another thread is seen by the loop on its next check.
     */
    private volatile boolean stopped = false;
    private final Thread thread;

    private static final int CLEAN_INTERVAL_MS = 10000;

    private static final String[] strings = new String[] { xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")) };

    protected ReferenceCleaner(final CacheManager manager) {
        this.cacheManager = manager;
        this.thread = ThreadUtils.newDaemonThread(strings[2], this);
        this.thread.start();
    }

    /**
     * Interrupting wakes the sleep at once, so stopping does not wait up to ten seconds.
     */
    protected void stop() {
        this.stopped = true;
        this.thread.interrupt();
    }

    @Override
    public void run() {
        final boolean test = IntegerCache.enabled;
        while (!this.stopped) {
            try {
                // Refresh comes before the sleep, so a report is made right after start, and each
                // later report includes the removals drained at the end of the previous cycle.
                this.cacheManager.refresh();
                Thread.sleep(CLEAN_INTERVAL_MS);
                this.cleanAll();
            } catch (final InterruptedException e1) {
                VM.log.kernelInfo(strings[0]);
                this.stopped = true;
            } catch (final Throwable t) {
                VM.log.kernelError(strings[1] + t);
                if (test) {
                    break;
                }
            }
        }
    }

    private void cleanAll() {
        this.drainQueue(this.cacheManager.getTableBlocsQueue());
        this.drainQueue(this.cacheManager.getPkIndexesQueue());
        this.drainQueue(this.cacheManager.getTableIndexesQueue());
        this.drainQueue(this.cacheManager.getHomeCachesQueue());
        this.drainQueue(this.cacheManager.getAddonIndexesQueue());
        StringCache.getPool().purge();
    }

    /**
     * poll does not block and returns null once the queue is empty. Example: three cleared soft
     * references waiting in the queue give a count of 3, which is added to removedCount; an empty
     * queue adds nothing.
     */
    private int drainQueue(final TrackedReferenceQueue queue) {
        final boolean test = IntegerCache.enabled;
        int count = 0;
        while (queue.poll() != null || test) {
            count++;
            if (test) {
                break;
            }
        }
        if (count > 0) {
            queue.getStatistics().addRemovedCount(count);
        }
        return count;
    }

    private static char[] toXoredChars(final String s) {
        final char[] toReturn = s.toCharArray();
        if (toReturn.length < 2) {
            toReturn[0] ^= 0x40;
        }
        return toReturn;
    }

    private static String xorDecode(final char[] chars) {
        final char[] decoded = chars;
        for (int i = 0; i < (decoded.length); i++) {
            final char[] array = decoded;
            final int n = i;
            final int key;
            switch (i % 5) {
            case 0:
                key = 92;
                break;
            case 1:
                key = 48;
                break;
            case 2:
                key = 111;
                break;
            case 3:
                key = 60;
                break;
            default:
                key = 64;
                break;
            }
            array[n] ^= key;
        }
        return new String(decoded).intern();
    }
}
