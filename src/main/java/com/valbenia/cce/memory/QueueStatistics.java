/*
 * Holds one queue's counters, which the cleaner thread and the threads creating holders update
 * under this instance's lock. recordRemoval counts holders created with timing, and
 * addRemovedCount adds references drained from the queue. appendIfActive writes the counters as
 * comma-separated values and reports whether any activity occurred, and reset clears them once
 * CacheManager has logged them.
 */
package com.valbenia.cce.memory;

final class QueueStatistics {

    private final String queueName;
    private final boolean displayTimeSpent;

    private int count;
    private long timeSpent;
    private int removedCount;

    protected QueueStatistics(final String queueName, final boolean displayTimeSpent) {
        this.queueName = queueName;
        this.displayTimeSpent = displayTimeSpent;
    }

    @SuppressWarnings("boxing")
    protected synchronized boolean appendIfActive(final StringBuilder sb) {
        sb.append(String.valueOf(this.removedCount));
        sb.append(",");
        sb.append(String.valueOf(this.count));
        if (this.displayTimeSpent) {
            sb.append(",");
            sb.append(String.valueOf(this.timeSpent));
        }
        return this.count > 0 || this.removedCount > 0;
    }

    protected synchronized void reset() {
        this.count = 0;
        this.timeSpent = 0;
        this.removedCount = 0;
    }

    protected synchronized void addRemovedCount(final int count) {
        this.removedCount += count;
    }

    /**
     * A startTime of -1 counts the holder without adding any elapsed time.
     */
    protected synchronized void recordRemoval(final long startTime) {
        if (startTime != -1) {
            final long endTime = System.currentTimeMillis();
            this.timeSpent += endTime - startTime;
        }
        this.count++;
    }

    protected String getQueueName() {
        return this.queueName;
    }

    public boolean isDisplayTimeSpent() {
        return this.displayTimeSpent;
    }
}
