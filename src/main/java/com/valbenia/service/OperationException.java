package com.valbenia.service;

import com.daldador.adaptation.UnitOfWorkHelper;
import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.adaptation.UowWrapperError;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessage;

import java.util.Locale;

/**
 * Exception thrown by data operations.
 * <p>
 * Instances are created through the <code>createError</code> factory methods.
 */
public abstract class OperationException
    extends Exception
{
    public static boolean debugMode;
    public static boolean fallbackFlag;
    public static int flowFlag;
    /**
     * Debug flag, <code>false</code> by default.
     */
    public static boolean debug = false;

    /**
     * Creates an operation exception which will pack an {@link UserMessage} and an
     * {@link java.lang.Throwable}.
     *
     * @param message
     *          the user message
     * @param cause
     *          the root cause of the exception
     * @return an operation exception
     */
    public static final OperationException createError(UserMessage message, Throwable cause)
    {
      return new UowErrorWithUserMessage(message, cause);
    }

    /**
     * Creates an operation exception which will pack an {@link UserMessage}.
     *
     * @param message
     *          the user message
     * @return an operation exception
     */
    public static final OperationException createError(UserMessage message)
    {
      return new UowErrorWithUserMessage(message);
    }

    /**
     * Creates an operation exception which will pack a {@link java.lang.String}.
     *
     * @param message
     *          an information message
     * @return an operation exception
     */
    public static final OperationException createError(String message)
    {
      return new UowErrorWithUserMessage(UserMessage.createInfo(message));
    }

    /**
     * Creates an operation exception which will pack a {@link java.lang.String} and a
     * {@link java.lang.Throwable}.
     *
     * @param message
     *          an information message
     * @param cause
     *          the root cause of the exception
     * @return an operation exception
     */
    public static final OperationException createError(String message, Throwable cause)
    {
      return new UowErrorWithUserMessage(message, cause);
    }

    /**
     * Creates an operation exception wrapping a generic {@link java.lang.Throwable}.
     *
     * @param throwable
     *          an exception
     * @return that Throwable seen as a {@link OperationException operation exception}
     */
    public static final OperationException createError(Throwable throwable)
    {
      return new UowWrapperError(throwable);
    }

    protected OperationException(String message)
    {
      super(message);
    }

    protected OperationException(String message, Throwable cause)
    {
      super(message, cause);
    }

    /**
     * Get a string representation of the exception in the given locale.
     *
     * @param locale
     *          the string locale
     *
     * @return the string representation of the exception
     */
    public String getMessageForLocale(Locale locale)
    {
    	return UnitOfWorkHelper.getStringFor(this,DisplayPolicyFactory.getPolicyForLocale(locale));     
    }

  }
