/*
 * Base for handlers that consume entries from a work queue, keeping a count of entries currently
 * being processed. handleQueueEntry wraps the subclass's processEntry between startUpdate and
 * endUpdate, so isUpdating reports true while any entry is in progress on any thread. Any
 * Throwable escaping processEntry is logged as a technical engine error and not rethrown, so one
 * bad entry does not stop the calling worker.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowError;

abstract class QueueEntryHandler<T>
{

    private static final String errorSource = decodeString(decodeChars(""));

    /**
     * Number of entries in flight; volatile so isUpdating sees the latest value without taking the
     * lock.
     */
    private volatile int updateCount = 0;

    public final void handleQueueEntry(T entry, WfiQueueExecutionContext queueExecutionContext)
    {
        // The increment happens before the try, so the matching decrement in finally runs exactly
        // once per call, even when processEntry throws.
        this.startUpdate();
        try
        {
            this.processEntry(entry, queueExecutionContext);
        }
        catch (Throwable throwable)
        {
            new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError_Engine(), errorSource, throwable).log();
        }
        finally
        {
            // Runs on success and on failure, keeping updateCount balanced; without it a failing
            // entry would leave isUpdating true for good.
            this.endUpdate();
        }
    }

    protected abstract void processEntry(T entry, WfiQueueExecutionContext queueExecutionContext);

    public boolean isUpdating()
    {
        // Unsynchronized read; e.g. with two entries started and one finished the count is 1 and
        // this returns true.
        return this.updateCount != 0;
    }

    /**
     * Synchronized because ++ on a volatile field is a read-then-write and would lose updates when
     * two workers start at once.
     */
    public synchronized void startUpdate()
    {
        this.updateCount++;
    }

    public synchronized void endUpdate()
    {
        this.updateCount--;
    }

    private static char[] decodeChars(String string)
    {
        char[] chars = string.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 'w';
            return chars;
        }
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        int pathLength = chars.length;
        for (int i = 0; pathLength > i; ++i)
        {
            chars[i] ^= ((i % 5) == 0 ? 'W' : (i % 5) == 1 ? '=' : (i % 5) == 2 ? 'g'
                    : (i % 5) == 3 ? 'g' : 'w');
        }
        return new String(chars).intern();
    }

}
