package com.valbenia.eventbroker;

import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.SessionLayer;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryId;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.Date;
import java.util.Locale;

/**
 * The super class of all topic event.
 * 
 * 
 */
public abstract class Event
{

  public static boolean flag = false;

  private final String           actionName;

  private final CommonInformation             commonInformation;
  private final ProcedureInformation          procedureInformation;
  private final SessionInformation            sessionInformation;


  protected Event(final CommonInformation commonInformation,
      final ProcedureInformation procedureInformation,
      final SessionInformation sessionInformation)
  {
    actionName = getClass().getSimpleName();

    this.commonInformation = commonInformation;
    this.procedureInformation = procedureInformation;
    this.sessionInformation = sessionInformation;
  }

  /**
   * Gets the name of the action that triggered the event.
   * <br> The name is the simple name of the event class.
   * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
   * 
   */
  public final String getActionName()
  {
    return actionName;
  }

  /**
   * Gets common info for all kind of {@link com.valbenia.eventbroker.Event}s.
   * 
   * @return an unmodifiable {@link CommonInformation}.
   */
  public final CommonInformation getCommonInformation()
  {
    return commonInformation;
  }

  /**
   * Gets information about the underlying procedure.
   * 
   * @return <code>null</code> if the event is not attached to a procedure else an unmodifiable {@link ProcedureInformation}.
   */  
  public final ProcedureInformation getProcedureInformation()
  {
    return procedureInformation;
  }

  /**
   * Gets {@link SessionInformation} about the user that did start the action.
   * 
   * @return the {@link SessionInformation}.
   */
  public final SessionInformation getSessionInformation()
  {
    return sessionInformation;
  }


  /**
   * Define an unmodifiable {@link OperationException}.
   * 
   */
  public static final class UnmodifiableOperationException extends UnmodifiableThrowable
  {
    /**
     * The wrapped {@link OperationException}
     */
    private final OperationException operationException;

    /**
     * Creates an unmodifiable {@link OperationException}.
     * 
     * @param operationException - The {@link OperationException} to wrap.
     */
    protected UnmodifiableOperationException(final OperationException operationException)
    {
      super(operationException);
      this.operationException = operationException;
    }

    /**
     * @see com.valbenia.service.OperationException#getMessageForLocale(Locale)
     */
    public String getMessageForLocale(final Locale locale)
    {
      return operationException.getMessageForLocale(locale);
    }

  }

  /**
   * Define an unmodifiable {@link Throwable}.
   * 
   */
  public static class UnmodifiableThrowable
  {

    /**
     * The wrapped {@link Throwable}.
     */
    private final Throwable throwable;

    /**
     * The wrapped cause.
     */
    private UnmodifiableThrowable wrappedCause;


    /**
     * Creates an unmodifiable {@link Throwable}.
     * 
     * @param throwable - The {@link Throwable} to wrap.
     */
    protected UnmodifiableThrowable(final Throwable throwable)
    {
      this.throwable = throwable;
    }


    /**
     * @return the same result as {@link Throwable#getMessage()} method.
     */
    public String getMessage()
    {
      return throwable.getMessage();
    }


    /**
     * @return the same result as {@link Throwable#getLocalizedMessage()} method.
     */
    public String getLocalizedMessage()
    {
      return throwable.getLocalizedMessage();
    }


    /**
     * Returns the cause of this {@link Throwable} or <code>null</code> if the cause is nonexistent or unknown.
     *
     * @return the cause of this {@link Throwable} or <code>null</code> if the cause is nonexistent or unknown.
     */
    public UnmodifiableThrowable getCause()
    {
      if (throwable.getCause() == null)
      {
        return null;
      }

      if (wrappedCause == null)
      {
        wrappedCause = new UnmodifiableThrowable(throwable.getCause());
      }

      return wrappedCause;
    }


    /**
     * @return the same result as {@link Throwable#getStackTrace()} method.
     */
    public StackTraceElement[] getStackTrace()
    {
      return throwable.getStackTrace();
    }

  }

  /**
   * Define an unmodifiable {@link ConstraintViolationException}.
   * 
   */
  public static final class UnmodifiableConstraintViolationException extends UnmodifiableThrowable
  {

    /**
     * The wrapped constraint violation exception.
     */
    private final ConstraintViolationException constraintViolationException;


    /**
     * Creates an unmodifiable {@link ConstraintViolationException}.
     * 
     * @param constraintViolationException - The {@link ConstraintViolationException} to wrap.
     */
    protected UnmodifiableConstraintViolationException(
        final ConstraintViolationException constraintViolationException)
    {
      super(constraintViolationException);
      this.constraintViolationException = constraintViolationException;
    }


    /**
     * Gets an unmodifiable copy of the {@link UserMessage} of the underlying
     * constraintViolationException.
     * 
     * @return an unmodifiable copy of the {@link UserMessage} of the underlying
     *         constraintViolationException.
     */
    public UserMessage getUserMessage()
    {
      return UserMessageBridge.copyMessages(constraintViolationException.getUserMessage());
    }

    /**
     * @see com.valbenia.schema.ConstraintViolationException#getNode()
     */
    public String getNode()
    {
      return constraintViolationException.getNode().toString();
    }

    /**
     * @see com.valbenia.schema.ConstraintViolationException#getXPathExpression()
     */
    public String getXPathExpression()
    {
      return constraintViolationException.getXPathExpression();
    }

  }


  /**
   * Defines information about the underlying session.
   * 
   */
  public static final class SessionInformation
  {

    /**
     * The wrapped HttpSessionId.
     * 
     * @see com.valbenia.service.Session#getHttpSessionId()
     */
    private final String httpSessionId;

    /**
     * The wrapped user IP address.
     * 
     * @see com.valbenia.service.Session#getIpAddress()
     */
    private final String ipAddress;

    /**
     * The wrapped source {@link SessionLayer}.
     * 
     */
    private final SessionLayer source;

    /**
     * The wrapped tracking information.
     * 
     * @see com.valbenia.service.Session#getTrackingInfo()
     */
    private final String trackingInformation;

    /**
     * The wrapped user email
     * 
     * @see com.valbenia.service.Session#getUserEmail()
     */
    private final String userEmail;

    /**
     * The wrapped {@link UserReference}.
     * 
     * @see com.valbenia.service.Session#getUserReference()
     */
    private final UserReference userReference;


    /**
     * Creates a {@link SessionInformation} instance.
     * 
     * @param session - The {@link Session} that initiated the action.
     */
    protected SessionInformation(final Session session)
    {
      httpSessionId = session.getHttpSessionId();
      ipAddress = session.getIpAddress();
      source = ((SessionImpl) session).getSource();
      trackingInformation = session.getTrackingInfo();
      userReference = session.getUserReference();
      userEmail = session.getUserEmail();
    }


    /**
     * @see com.valbenia.service.Session#getHttpSessionId()
     */
    public final String getHttpSessionId()
    {
      return httpSessionId;
    }


    /**
     * @see com.valbenia.service.Session#getIpAddress()
     */
    public final String getIpAddress()
    {
      return ipAddress;
    }

    protected final SessionLayer getSource()
    {
      return source;
    }

    /**
     * @see com.valbenia.service.Session#getTrackingInfo()
     */
    public final String getTrackingInformation()
    {
      return trackingInformation;
    }

    /**
     * @see com.valbenia.service.Session#getUserEmail()
     */
    public final String getUserEmail()
    {
      return userEmail;
    }

    /**
     * @see com.valbenia.service.Session#getUserReference()
     */
    public final UserReference getUserReference()
    {
      return userReference;
    }

    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
      return new OToString(this).appendItem(getUserReference().getUserId()).finishWithHashCode();
    }

  }


  /**
   * Defines information about the procedure.
   * 
   */
  public static final class ProcedureInformation
  {

    /**
     * The wrapped constraint violation exception.
     * 
     * @see com.valbenia.service.ProcedureResult#getConstraintViolationException()
     */
    private final UnmodifiableConstraintViolationException constraintViolation;

    /**
     * The wrapped execution timestamp of the procedure.
     * 
     * @see com.valbenia.service.ProcedureResult#getExecutionTimestamp()
     */
    private final Date                                     executionTimestamp;
    
    /**
     * The default string value for the uuid.
     * 
     */
    private static final String defaultUuid = decodeString(toCharArray(""));
    
    /**
     * The wrapped UUID of the execution
     * 
     * @see com.valbenia.service.ProcedureResult#getExecutionUUIDString()
     */
    private final String executionUUIDString;

    /**
     * Indicates whether the procedure has failed or not.
     * 
     * @see com.valbenia.service.ProcedureResult#hasFailed()
     */
    private final boolean                                  failed;

    /**
     * The wrapped operation exception.
     * 
     * @see com.valbenia.service.ProcedureResult#getException()
     */
    private final UnmodifiableOperationException           operationException;


    /**
     * Constructor of the class ProcedureInformation where the user
     * did not start the event through a procedure.
     * 
     * @param exception - The initial trigger exception.
     */
    protected ProcedureInformation(final Exception exception)
    {
      this.constraintViolation = null;
      this.executionTimestamp = null;
      executionUUIDString = defaultUuid;
      
      if (exception == null)
      {
        failed = false;
        operationException = null;
      }
      else
      {
        failed = true;
        operationException = new UnmodifiableOperationException(OperationException
            .createError(exception));
      }
    }

    /**
     * Creates an {@link ProcedureInformation} instance.
     * 
     * @param procedureResult - The {@link ProcedureResult} from the underlying procedure.
     */
    protected ProcedureInformation(final ProcedureResult procedureResult)
    {
      this.constraintViolation = new UnmodifiableConstraintViolationException(procedureResult
          .getConstraintViolationException());
      this.executionTimestamp = procedureResult.getExecutionTimestamp();
      this.executionUUIDString = procedureResult.getExecutionUUIDString();
      this.failed = procedureResult.hasFailed();
      this.operationException = new UnmodifiableOperationException(procedureResult.getException());
    }


    /**
     * Gets an unmodifiable copy of the constraint violation exception wrapper.
     * 
     * @return an unmodifiable copy of the constraint violation exception wrapper.
     */
    public final UnmodifiableConstraintViolationException getConstraintViolationException()
    {
      return constraintViolation;
    }


    /**
     * Gets a copy of the execution timestamp.
     * 
     * @return the cloned execution timestamp.
     */
    public final Date getExecutionTimestamp()
    {
      return (Date) executionTimestamp.clone();
    }


    /**
     * @see com.valbenia.service.ProcedureResult#getExecutionUUIDString()
     */
    public final String getExecutionUUIDString()
    {
      return executionUUIDString;
    }


    /**
     * Gets an unmodifiable copy of the operation exception.
     * 
     * @return an unmodifiable copy of the operation exception, may be <code>null</code>.
     */
    public final UnmodifiableOperationException getOperationException()
    {
      return operationException;
    }


    /**
     * @return <code>true</code> if the procedure has failed.
     */
    public final boolean hasFailed()
    {
      return failed;
    }

    /**
     * Prepares an obfuscated string literal for decoding.
     */
    private static char[] toCharArray(final String string)
    {
      final char[] charArray = string.toCharArray();
      if (charArray.length < 2)
      {
        charArray[0] = (char) (charArray[0] ^ '\u0007');
      }
      return charArray;
    }

    /**
     * Decodes an obfuscated string literal with a rotating XOR key.
     */
    private static String decodeString(final char[] decodedCharArray)
    {
      int encodedType;
      for (int i = 0, length = decodedCharArray.length; i < length; i++)
      {
        final char currentChar = decodedCharArray[i];
        switch (i % 5)
        {
          case 0:
            encodedType = 59;
            break;
          case 1:
            encodedType = 15;
            break;
          case 2:
            encodedType = 44;
            break;
          case 3:
            encodedType = 122;
            break;
          default:
            encodedType = 7;
            break;
        }
        decodedCharArray[i] = (char) (currentChar ^ encodedType);
      }
      return new String(decodedCharArray).intern();
    }
  }


  /**
   * Provides common info for all kind of event.
   * 
   */
  public static final class CommonInformation
  {

    private static final String[] toStringParts = new String[] {
        decodeString(toCharArray("")),
        decodeString(toCharArray("")),
        decodeString(toCharArray(""))};

    /**
     * The wrapped number of milliseconds needed to complete the action, calculated from its starting.
     * 
     */
    private final long actionDuration;

    /**
     * The wrapped topic id of the publisher.
     * 
     * @see com.valbenia.eventbroker.registry.EvbPublisher#getTopicId()
     */
    private final String eventTopicName;

    /**
     * The wrapped date of the publication.
     * 
     */
    private final Date fireDate;

    /**
     * The wrapped {@link HomeKey}.
     * 
     */
    private final HomeKey homeKey;

    /**
     * The wrapped publisher information.
     * 
     * @see com.valbenia.eventbroker.registry.EvbPublisher#getInformation()
     */
    private final String publisherInformation;

    /**
     * The wrapped {@link RepositoryId}.
     * 
     */
    private final RepositoryId repositoryId;


    protected CommonInformation(final EvbPublisher publisher, final long actionStartTime,
        final RepositoryId repositoryId, final HomeKey homeKey)
    {
      final long currentTime = System.currentTimeMillis();

      this.actionDuration = currentTime - actionStartTime;

      this.eventTopicName = publisher.getTopicId();

      this.fireDate = new Date(currentTime);

      this.homeKey = homeKey;

      this.publisherInformation = publisher.getInformation();

      this.repositoryId = repositoryId;
    }


    /**
     * Gets the number of milliseconds that where needed to complete the action, calculated from its starting.
     * 
     */
    public final long getActionDuration()
    {
      return actionDuration;
    }


    /**
     * Gets the topic id of the publisher.
     * 
     */
    public final String getEventTopicName()
    {
      return eventTopicName;
    }


    /**
     * Gets a copy of the fire date.
     * 
     * @return the cloned fire date.
     */
    public final Date getFireDate()
    {
      return (Date) fireDate.clone();
    }


    /**
     * Gets the home key involved by the event.
     * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
     * 
     * @return the home key involved by the event.
     */
    public final HomeKey getHomeKey()
    {
      return homeKey;
    }


    /**
     * Gets publisher information.
     * 
     * @see EvbPublisher#getInformation()
     */
    public final String getPublisherInformation()
    {
      return publisherInformation;
    }


    /**
     * Gets the repository id.
     * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
     * 
     * @return the repository id involved by the event.
     */
    public final RepositoryId getRepositoryId()
    {
      return repositoryId;
    }

    @Override
    public final String toString()
    {
      return toStringParts[1] + getEventTopicName() + toStringParts[2] + actionDuration
          + toStringParts[0];
    }

    private static char[] toCharArray(final String string)
    {
      final char[] charArray = string.toCharArray();
      if (charArray.length < 2)
      {
        charArray[0] = (char) (charArray[0] ^ '\u007f');
      }
      return charArray;
    }

    @SuppressWarnings("fallthrough")
    private static String decodeString(final char[] decodedCharArray)
    {
      char encodedType = '\u0000';
      for (int i = 0, length = decodedCharArray.length; i < length; i++)
      {
        final char currentChar = decodedCharArray[i];
        switch (i % 5)
        {
          default:
            encodedType = '\u007f';
            break;
          case 0:
            encodedType = 'd';
            break;
          case 1:
            encodedType = 'm';
            break;
          case 2:
            encodedType = 'x';
            break;
          case 3:
            encodedType = 'w';
        }
        decodedCharArray[i] = (char) (currentChar ^ encodedType);
      }
      return new String(decodedCharArray).intern();
    }

  }
}
