package com.valbenia.scheduler;

/**
 * Exception that ends the <i>Task</i> execution when the task is interrupted
 * or when pausing, resuming or interrupting it fails.
 */
public final class ScheduledTaskInterruption extends Exception
{
    
    protected ScheduledTaskInterruption()
    {
        super();    
    }

    
    protected ScheduledTaskInterruption(final String message)
    {
        super(message);    
    }

    
    protected ScheduledTaskInterruption(final Throwable cause)
    {
        super(cause);    
    }

    
    protected ScheduledTaskInterruption(final String message, final Throwable cause)
    {
        super(message,cause);    
    }

}
