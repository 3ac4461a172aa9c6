package com.valbenia.dataservices;

import com.daldador.base.misc.ExceptionUtils;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.net.SocketException;

/**
 * Exception thrown by data services components.
 */
public final class DataServicesException extends Exception
{
  /**
   * technical : will be true if the exception is from a technical error (generally
   * coming from another exception chaining)
   */
  private final boolean technical;
  /**
   * authorizedForReplay : in case of technical error, if this flag at true, it means
   * the exception can result from an occasionnal technical problem: it meant to try again.
   */
  private final boolean authorizedForReplay;

  /**
   * Default constructor.
   *
   * @param message the detail message.
   */
  public DataServicesException(String message)
  {
    super(message);
    technical = false;
    authorizedForReplay = false;
  }

  /**
   * Constructor with setting if this exception may be replayed. The exception is not
   * marked as technical.
   *
   * @param message the detail message.
   * @param authorizedForReplayIfTechical if the exception is thrown because of a transient technical
   * problem, authorizedForReplay is meant to say if it is worth to try again without changing the
   * failing operation.
   */
  public DataServicesException(String message, boolean authorizedForReplayIfTechical)
  {
    super(message);
    technical = false;
    authorizedForReplay = authorizedForReplayIfTechical;
  }

  /**
   * Constructor with a causing {@link Throwable}. The exception is authorized for replay
   * if a {@link SocketException} is found in the cause chain; otherwise the flag of the first
   * nested {@link DataServicesException} is used, if any.
   *
   * @param message the detail message.
   * @param cause the causing {@link Throwable}.
   */
  public DataServicesException(String message, Throwable cause)
  {
    super(message, cause);
    technical = true;
    Throwable socketException = ExceptionUtils.getFirstCauseInstanceOfClassOrNull(cause,
        SocketException.class);
    if (socketException != null)
    {
      authorizedForReplay = true;
    }
    else
    {
      DataServicesException dsException = (DataServicesException) ExceptionUtils
          .getFirstCauseInstanceOfClassOrNull(cause, DataServicesException.class);
      if (dsException != null)
      {
        authorizedForReplay = dsException.isAuthorizedForReplay();
      }
      else
      {
        authorizedForReplay = false;
        if (countingEnabled)
        {
          MdpEntityOnOccurrence.counter++;
        }
      }
    }
  }

  /**
   * If the exception is thrown because of a transient technical problem, authorizedForReplay is meant
   * to say if it is worth to try again without changing the failing operation.
   *
   * @return <code>true</code> if this exception is authorized for replay.
   */
  public boolean isAuthorizedForReplay()
  {
    return authorizedForReplay;
  }

  /**
   * technical : will be true if the exception is from a technical error (generally
   * coming from another exception chaining)
   *
   * @return <code>true</code> if this exception is technical.
   */
  public boolean isTechnical()
  {
    return technical;
  }

  public static boolean countingEnabled;
}
