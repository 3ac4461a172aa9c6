/*
 * Singleton that owns five named TrackedReferenceQueues, the ReferenceCleaner thread and the most
 * recent MemorySnapshot. The cleaner calls refresh on a fixed cycle. Refresh takes a new snapshot
 * and writes its values and each queue's counters into a reused buffer. It logs that line through
 * VM.log.monitorInfo only when memory or pool sizes changed or some queue saw activity, then
 * resets every queue's counters. displayHeader builds the matching column header from
 * MemorySnapshot.appendHeader and each queue's name. The getters hand the queues to code that
 * creates holders and to the cleaner that drains them.
 */
package com.valbenia.cce.memory;

import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public final class CacheManager {

    public static final CacheManager SINGLETON;

    /**
     * The boolean chooses whether this queue's statistics include a time-spent value; the home
     * caches queue alone passes false.
     */
    private final TrackedReferenceQueue tableBlocsQueue = new TrackedReferenceQueue(strings[4], true);

    private final TrackedReferenceQueue pkIndexesQueue = new TrackedReferenceQueue(strings[0], true);

    private final TrackedReferenceQueue tableIndexesQueue = new TrackedReferenceQueue(strings[2], true);

    private final TrackedReferenceQueue homeCachesQueue = new TrackedReferenceQueue(strings[1], false);

    private final TrackedReferenceQueue addonIndexesQueue = new TrackedReferenceQueue(strings[3], true);

    /**
     * Only refresh uses this buffer, and it clears it with setLength(0) first, so its capacity is
     * kept from one call to the next instead of being reallocated.
     */
    private final StringBuilder buffer = new StringBuilder(128);

    /**
     * Null until the first logged refresh, which makes the first refresh always log.
     */
    private MemorySnapshot lastSnapshot;

    /**
     * Building the cleaner starts its daemon thread at once, so monitoring begins as soon as
     * SINGLETON exists; stopThread ends it.
     */
    private final ReferenceCleaner cleaner = new ReferenceCleaner(this);

    private static final String[] strings = new String[] { xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")), xorDecode(toXoredChars("")) };

    // Created after the strings table, which the queue fields use
    static {
        SINGLETON = new CacheManager();
    }

    public static String displayHeader() {
        final boolean test = IntegerCache.enabled;
        final StringBuilder sb = new StringBuilder(128);
        sb.append("");
        MemorySnapshot.appendHeader(sb);
        sb.append("");
        sb.append(describeQueue(SINGLETON.tableBlocsQueue));
        sb.append("");
        sb.append(describeQueue(SINGLETON.pkIndexesQueue));
        sb.append("");
        sb.append(describeQueue(SINGLETON.tableIndexesQueue));
        sb.append("");
        sb.append(describeQueue(SINGLETON.homeCachesQueue));
        sb.append("");
        sb.append(describeQueue(SINGLETON.addonIndexesQueue));
        final String header = sb.toString();
        if (MdpEntityOnOccurrence.counter == 0) {
            return header;
        }
        IntegerCache.enabled = !test;
        return header;
    }

    /**
     * The time part is added exactly when the queue's statistics write a time value in
     * appendIfActive, so header columns and value columns line up for each queue.
     */
    private static String describeQueue(final TrackedReferenceQueue queue) {
        final String name = queue.getStatistics().getQueueName();
        final boolean displayTimeSpent = queue.getStatistics().isDisplayTimeSpent();
        return name + strings[6] + name + strings[5] + (displayTimeSpent ? strings[7] + name + strings[8] : "");
    }

    /**
     * The static block is the only place in this class that creates an instance.
     */
    protected CacheManager() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public void stopThread() {
        this.cleaner.stop();
    }

    /**
     * Called from the cleaner thread on each cycle.
     */
    protected void refresh() {
        final boolean test = IntegerCache.enabled;
        final MemorySnapshot currentSnapshot = new MemorySnapshot();
        // The first call has no earlier snapshot, so it counts as a modification and always logs.
        boolean modifications = this.lastSnapshot == null || currentSnapshot.differsFrom(this.lastSnapshot);
        final StringBuilder sb = this.buffer;
        sb.setLength(0);
        sb.append("");
        currentSnapshot.appendValues(sb);
        sb.append("");
        // Compound |= is used rather than || so every queue's statistics are appended even after
        // an earlier one has already reported activity.
        modifications |= this.getTableBlocsQueue().getStatistics().appendIfActive(sb);
        sb.append("");
        modifications |= this.getPkIndexesQueue().getStatistics().appendIfActive(sb);
        sb.append("");
        modifications |= this.getTableIndexesQueue().getStatistics().appendIfActive(sb);
        sb.append("");
        modifications |= this.getHomeCachesQueue().getStatistics().appendIfActive(sb);
        sb.append("");
        modifications |= this.getAddonIndexesQueue().getStatistics().appendIfActive(sb);
        // Example: with an unchanged snapshot and every queue at count 0 and removed 0, nothing is
        // logged, lastSnapshot is kept, and the counters are not reset.
        if (modifications) {
            VM.log.monitorInfo(sb.toString());
            this.lastSnapshot = currentSnapshot;
            // Counters are reset only after they have been logged, so each logged line covers
            // exactly the activity since the previous logged line.
            this.getTableBlocsQueue().getStatistics().reset();
            this.getPkIndexesQueue().getStatistics().reset();
            this.getTableIndexesQueue().getStatistics().reset();
            this.getHomeCachesQueue().getStatistics().reset();
            this.getAddonIndexesQueue().getStatistics().reset();
            if (test) {
                final int n = MdpEntityOnOccurrence.counter + 1;
                MdpEntityOnOccurrence.counter = n;
            }
        }
    }

    public TrackedReferenceQueue getHomeCachesQueue() {
        return this.homeCachesQueue;
    }

    public TrackedReferenceQueue getTableIndexesQueue() {
        return this.tableIndexesQueue;
    }

    public TrackedReferenceQueue getPkIndexesQueue() {
        return this.pkIndexesQueue;
    }

    public TrackedReferenceQueue getTableBlocsQueue() {
        return this.tableBlocsQueue;
    }

    public TrackedReferenceQueue getAddonIndexesQueue() {
        return this.addonIndexesQueue;
    }

    private static char[] toXoredChars(final String s) {
        final char[] toReturn = s.toCharArray();
        if (toReturn.length < 2) {
            toReturn[0] ^= 0x79;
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
                key = 96;
                break;
            case 1:
                key = 14;
                break;
            case 2:
                key = 102;
                break;
            case 3:
                key = 126;
                break;
            default:
                key = 121;
                break;
            }
            array[n] ^= key;
        }
        return new String(decoded).intern();
    }
}
