/*
 * Runs queue entries on a fixed pool of daemon worker threads, handing each entry to one shared
 * QueueEntryHandler. submit wraps an entry in a QueueEntryTask and queues it on the pool; each
 * task then calls handleQueueEntry with a fresh execution context. stop shuts the pool down at
 * once, and allTasksCompleted compares the pool's completed and submitted task counts.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.misc.thread.ThreadUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowError;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class QueueExecutor<T> {

    private final WfiHelper helper;
    private final QueueEntryHandler<T> handler;
    private final ThreadPoolExecutor executor;

    QueueExecutor(String queueName, WfiHelper helper, QueueEntryHandler<T> handler,
            int nbWorkerThreads) {
        this.helper = helper;
        this.handler = handler;
        // Core and maximum size are both nbWorkerThreads with an unbounded LinkedBlockingQueue, so
        // the pool never grows beyond that count, never rejects work while running, and extra
        // entries wait in the queue.
        this.executor = new ThreadPoolExecutor(nbWorkerThreads, nbWorkerThreads, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new DaemonThreadFactory(queueName));
    }

    WfiHelper getHelper() {
        return helper;
    }

    QueueEntryHandler<T> getHandler() {
        return handler;
    }

    void submit(T entry) {
        // Null entries are dropped silently rather than queued, so no task ever receives a null
        // entry from here.
        if (entry == null) {
            return;
        }

        this.executor.execute(new QueueEntryTask<T>(entry, this.handler));
    }

    void stop() {
        // shutdownNow interrupts running workers and discards queued tasks; after it, execute
        // throws RejectedExecutionException under the default policy, so submit must not be called
        // on a stopped executor.
        this.executor.shutdownNow();
    }

    boolean allTasksCompleted() {
        // Both counts are snapshots taken while workers run, so a true result only means nothing
        // was pending at the moment of reading; e.g. 5 submitted and 5 completed gives true.
        return this.executor.getCompletedTaskCount() >= this.executor.getTaskCount();
    }


    /**
     * One queued unit of work: one entry paired with the handler that will process it.
     */
    private static class QueueEntryTask<T> implements Runnable {

        private final T entry;
        private final QueueEntryHandler<T> handler;
        private static final String errorSource = decodeString(decodeChars(""));

        QueueEntryTask(T entry, QueueEntryHandler<T> handler) {
            this.entry = entry;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                // Each run gets its own WfiQueueExecutionContext, so no context state is shared
                // between entries.
                this.handler.handleQueueEntry(this.entry, new WfiQueueExecutionContext(null));
            } catch (RuntimeException t) {
                new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError_Engine(),
                        errorSource, t).log();
            }
        }

        private static char[] decodeChars(String string) {
            char[] chars = string.toCharArray();
            if (chars.length < 2) {
                chars[0] ^= 'v';
                return chars;
            }
            return chars;
        }

        private static String decodeString(char[] chars) {
            int pathLength = chars.length;
            for (int i = 0; pathLength > i; ++i) {
                chars[i] ^= ((i % 5) == 0 ? 'j'
                        : (i % 5) == 1 ? '<' : (i % 5) == 2 ? '\027' : (i % 5) == 3 ? 'Y' : 'v');
            }
            return new String(chars).intern();
        }

    }


    /**
     * Names worker threads after the queue and makes them daemons, so idle workers do not keep the
     * JVM running.
     */
    private static class DaemonThreadFactory implements ThreadFactory {

        private AtomicInteger threadCounter = new AtomicInteger(0);
        private String namePrefix;

        DaemonThreadFactory(String namePrefix) {
            super();
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // getAndIncrement gives each thread its own number, starting at 0, even when the pool
            // creates threads concurrently.
            int tid = this.threadCounter.getAndIncrement();
            return ThreadUtils.newDaemonThread(this.namePrefix + "" + tid, r);
        }

    }
}
