package com.valbenia.service.directory;

import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

/**
 * 
 * This exception indicates that a problem occurred during the user authentication.
 */
public class AuthenticationException extends RuntimeException
{

    /**
     * The constructor.
     * @param message a user message clearly explaining the error is mandatory. 
     * @param cause the true exception
     */
    public AuthenticationException(UserMessage message, Throwable cause)
    {
        super(message.formatMessage(VM.getLocalization().getDefaultLocale()), cause);
        this.userMessage=message;
    }

    /**
     * The constructor.
     * @param message a user message clearly explaining the error is mandatory. 
     */
    public AuthenticationException(UserMessage message)
    {
        this.userMessage=message;
    }

    /**
     * The constructor.
     * @param message a simplified message explaining the exception. 
     */
    public AuthenticationException(String message)
    {
        this.userMessage=UserMessage.createError(message);
    }

    /**
     * Gets the message to dispay to the user.
     * @return The message to display to the user.
     */
    public UserMessage getUserMessage()
    {
        return userMessage;
    }
    
    @Override
    public String getMessage()
    {
        UserMessage m=getUserMessage();
        return DisplayPolicyFactory.FOR_LOG.formatUserMessage(m);
    }

    private final UserMessage userMessage;
}
