/*
 * Carries a UserMessage describing a task configuration error; the constructor sets that message's
 * own severity to ERROR, so a null message fails during construction.
 */
package com.valbenia.scheduler;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;

/**
 * Thrown when an error occurs while configuring a <i>Scheduled Task</i>.
 */
public final class ScheduledTaskConfigurationException extends Exception
{
    
    private final UserMessage errorMessage;

    
    public ScheduledTaskConfigurationException(final UserMessage errorMessage)
    {
        super();
        
        this.errorMessage = errorMessage;
        this.errorMessage.setSeverity(Severity.ERROR);
    }

    
    public UserMessage getErrorMessage()
    {
        return this.errorMessage;
    }
}
