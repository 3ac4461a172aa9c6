/*
 * Handles a SOAP operation that locks a branch for the calling session. It resolves the branch
 * from the request and rejects a missing branch or a version. It reads an optional wait duration
 * in seconds from the request header and, if another user holds the lock, polls once a second
 * until the lock is released or the wait runs out. It then takes the lock with an optional user
 * message, writes a status-only response and, when info logging is on, logs the outcome.
 * writeRequestType and writeResponseType describe the request and response shapes for the WSDL,
 * and every string constant is built once by the static initializer.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;

import java.util.Locale;

public final class DsvBranch_LockOperationHandler extends DsvRepositoryOperationHandler
{
  private static final String RC_INTERNAL_LOCK_OPERATION_ALREADY_LOCKED_BY_SAME_USER;

  private static final String OPTIONAL_PARAMETER_DURATION_TO_WAIT_FOR_LOCK;

  private static final String OPTIONAL_PARAMETER_MESSAGE;

  /**
   * A zero wait is returned when the request has no duration, and timedWaitForUnlockBranch then
   * returns at once instead of polling.
   */
  private static final long DEFAULT_PARAMETER_WAIT_FOR_LOCK_DURATION = 0;

  /**
   * Holds the 43 constants used as the operation name, WSDL element names, log fragments, error
   * messages and outcome codes; the code below uses fixed indexes, so entries must not be
   * reordered.
   */
  private static final String[] STRINGS;

  /**
   * Runs once at class load: each constant goes through toChars and then decode, and decode
   * interns the result.
   */
  static
  {
    // INTERNAL SOAP RETURN CODES / WARNINGS
    RC_INTERNAL_LOCK_OPERATION_ALREADY_LOCKED_BY_SAME_USER = decode(toChars(""));

    // OPTIONAL SOAP PARAMETERS

    OPTIONAL_PARAMETER_MESSAGE = decode(toChars(""));
    OPTIONAL_PARAMETER_DURATION_TO_WAIT_FOR_LOCK = decode(toChars(""));

    String[] strings = new String[43];
    strings[0] = decode(toChars(""));
    strings[1] = decode(toChars(""));
    strings[2] = decode(toChars(""));
    strings[3] = decode(toChars(""));
    strings[4] = decode(toChars(""));
    strings[5] = decode(toChars(""));
    strings[6] = decode(toChars(""));
    strings[7] = decode(toChars(""));
    strings[8] = decode(toChars(""));
    strings[9] = decode(toChars(""));
    strings[10] = decode(toChars(""));
    strings[11] = decode(toChars(""));
    strings[12] = decode(toChars(""));
    strings[13] = decode(toChars(""));
    strings[14] = decode(toChars(""));
    strings[15] = decode(toChars(""));
    strings[16] = decode(toChars(""));
    strings[17] = decode(toChars(""));
    strings[18] = decode(toChars(""));
    strings[19] = decode(toChars(""));
    strings[20] = decode(toChars(""));
    strings[21] = decode(toChars(""));
    strings[22] = decode(toChars(""));
    strings[23] = decode(toChars(""));
    strings[24] = decode(toChars(""));
    strings[25] = decode(toChars(""));
    strings[26] = decode(toChars(""));
    strings[27] = decode(toChars(""));
    strings[28] = decode(toChars(""));
    strings[29] = decode(toChars(""));
    strings[30] = decode(toChars(""));
    strings[31] = decode(toChars(""));
    strings[32] = decode(toChars(""));
    strings[33] = decode(toChars(""));
    strings[34] = decode(toChars(""));
    strings[35] = decode(toChars(""));
    strings[36] = decode(toChars(""));
    strings[37] = decode(toChars(""));
    strings[38] = decode(toChars(""));
    strings[39] = decode(toChars(""));
    strings[40] = decode(toChars(""));
    strings[41] = decode(toChars(""));
    strings[42] = decode(toChars(""));
    STRINGS = strings;
  }

  @Override
  public UserMessage getDocumentation(Object key)
  {
    return DataServicesMessages.get_Dataservices_Handler_LockBranch_MessagePattern();
  }

  @Override
  public UserMessage getLabel()
  {
    return (UIDataServicesMessages.get_Ds_DataSpace_Operations_LockDataSpace());
  }

  @Override
  public String getOperationName()
  {
    // The same name is used to open and close the SOAP response and to name the WSDL request and
    // response types.
    return STRINGS[26];
  }

  /**
   * Builds the log line from a fixed prefix, a fragment chosen by the outcome and the optional
   * user message, then delegates to createLogWithDetail to add the branch, session and elapsed
   * time since startTime.
   */
  private String createLog(String statusOperation, AdaptationHome h, UserMessage userMessage,
    Session userSession, long startTime)
  {
    boolean isDebugTraceEnabled = DsvRepositoryOperationHandler.traceEnabled;

    StringBuilder sb = new StringBuilder();
    sb.append(STRINGS[25]);

    // With tracing off, a status matching STRINGS[20] or STRINGS[19] appends one fragment and
    // leaves the block. With tracing on, every matching fragment is appended and STRINGS[24]
    // follows it; an unmatched status always gets only STRINGS[24].
    appendOutcome:
    {
      if (STRINGS[20].equals(statusOperation))
      {
        sb.append(STRINGS[22]);
        if(!isDebugTraceEnabled) break appendOutcome;
      }
      if (STRINGS[19].equals(statusOperation))
      {
        sb.append(STRINGS[21]);
        if(!isDebugTraceEnabled) break appendOutcome;
      }
      sb.append(STRINGS[24]);
    }

    // add message to log if not null
    if (userMessage != null)
    {
      // The message is always formatted with Locale.US, whatever locale the session uses.
      sb
        .append(STRINGS[23]).append(userMessage.formatMessage(Locale.US)).append("");
    }
    return super.createLogWithDetail(h, sb.toString(), userSession, startTime);
  }

  /**
   * Converts the optional duration in seconds to milliseconds. Null gives the default of 0; for
   * example "5" gives 5000. A negative number or non-numeric text raises DataServicesException;
   * the negative case is not caught by the NumberFormatException handler, so it propagates
   * unchanged.
   */
  private long getWaitForLockDuration(String waitForLockingDuration)
    throws DataServicesException
  {
    long l = DEFAULT_PARAMETER_WAIT_FOR_LOCK_DURATION;

    if (waitForLockingDuration != null)
    {
      try
      {
        l = Long.parseLong(waitForLockingDuration);
        if (l < 0)
        {
          throw new DataServicesException(STRINGS[10]);
        }
        l = l * 1000; // Time parameter is in seconds, convert to milliseconds.
      } catch (NumberFormatException e)
      {
        throw new DataServicesException(STRINGS[9], e);
      }
    }
    return l;
  }

  @Override
  public void handleSOAPBody(
    XMLStreamResponseWriterImpl responseStreamWriter,
    SOAPElement requestBody,
    Session userSession,
    SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // The checks run in order (branch name present, branch found, not a version), and each failure
    // throws before any wait or lock.
    String uid = DsvOperationHandlerHelper.getBranchName(requestBody);
    if (uid == null) throw new DataServicesException(STRINGS[34]);
    AdaptationHome f = RepositoryFacade.getInstance().getRepository().lookupHome(
      getBranchKeyChecked(uid, (SessionImpl) userSession));
    if (f == null) throw new DataServicesException(STRINGS[30]);
    
    if (f.isVersion()) throw new DataServicesException(STRINGS[36]);

    // The start time is taken after the lookup, so the logged time covers the wait and the lock
    // but not the branch lookup.
    long startOperationTime = System.currentTimeMillis();
    String logOutcome;
    String operationReturnCode;
    LockSpec lockSpec;
    UserMessage userMessage = null;
    
    // The duration is read from the header, not the body, and is parsed before any waiting, so a
    // bad value fails without touching the lock.
    String waitForLockingDuration = DsvOperationHandlerHelper.extractDataFromHeader(requestBody,
      STRINGS[29]);
    long waitForLockDuration = getWaitForLockDuration(waitForLockingDuration);

    // STRINGS[28] is the outcome when the branch is not locked; otherwise timedWaitForUnlockBranch
    // replaces it.
    logOutcome = STRINGS[28];
    if (f.isLockedBranch())
    {
      // wait, up to the requested duration, for the current lock to be released
      logOutcome = timedWaitForUnlockBranch(userSession, f, waitForLockDuration);
    }
    // only lock if not already locked.
    if (logOutcome == STRINGS[32])
    {
      // The lock is taken only when the outcome matches STRINGS[32]; every other outcome skips
      // locking but still gets a status response.
      lockSpec = new LockSpec();
      userMessage = extractUserMessage(requestBody, STRINGS[35]);
      if (userMessage != null)
      {
        lockSpec.setDescription(userMessage);
      }

      try
      {
        // A failed lock is rethrown as DataServicesException carrying the branch name, so no
        // status response is written.
        lockSpec.lock(f, userSession);
      } catch (OperationException oe)
      {
        throw new DataServicesException(
          STRINGS[31] + f.getKey().getName() + "", oe);
      }
    }


    // The reply normally repeats the outcome, but STRINGS[27] is reported as STRINGS[33] unless
    // tracing is on; the log always gets the raw outcome.
    operationReturnCode = logOutcome;
    if (STRINGS[27].equals(operationReturnCode))
    {
      operationReturnCode = STRINGS[33];
      if (DsvRepositoryOperationHandler.traceEnabled)
      {
        operationReturnCode = logOutcome;
      }
    }

    // write the status response
    responseStreamWriter.writeStartOperationResponse(this.getOperationName(), null);
    responseStreamWriter.writeStatus(operationReturnCode);
    responseStreamWriter.writeEndOperationResponse(this.getOperationName(), null);

    if (VM.log.dataServicesIsInfo())
    {
      VM.log.dataServicesInfo(createLog(logOutcome, f, userMessage, userSession,
        startOperationTime));
    }

  }
  
  /**
   * Tells whether this handler provides WSDL for the given mode.
   * 
   * @param wsdlMode the WSDL mode
   * @return true if available for this mode
   */
  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode wsdlMode)
  {
    // The operation is listed in the WSDL for the all and dataspace modes.
    return (wsdlMode.isAll() || wsdlMode.isDataSpace());
  }

  /**
   * Returns an outcome code: STRINGS[18] if no locking profile is found, STRINGS[17] if the
   * session's user holds the lock, STRINGS[12] for a zero wait, STRINGS[11] if still locked after
   * waiting, and STRINGS[14] if the lock was released.
   */
  private String timedWaitForUnlockBranch(
    Session session,
    AdaptationHome f,
    long waitForLockDuration)
  {
    // Elapsed time is measured from here, so the profile lookup counts toward the wait.
    long start = System.currentTimeMillis();

    // profile of the user who locked the dataspace
    Profile profile = LockSpecBridge.getProfileHasLockedDataSpace(f);
    if (profile == null) return STRINGS[18];
    
    // check this is the same profile.
    if (profile.isUserReference())
    {
      // check if user of this profile is the same as the one in the current session
      UserReference user = (UserReference) profile;
      if (user.getUserId().equals(session.getUserReference().getUserId()))
      {
        return STRINGS[17];
      }
    }

    if (waitForLockDuration == 0) return STRINGS[12];

    VM.log.dataServicesInfo(STRINGS[13]
      + f.getKey().getName() + STRINGS[16] + waitForLockDuration + STRINGS[15]);
    // Polls every 1000 ms: a 3000 ms wait sleeps at most about three times and leaves the loop
    // early once the branch is unlocked.
    while (System.currentTimeMillis() - start < waitForLockDuration)
    {
      ThreadUtils.sleepCatchingInterrupt(1000);
      if (!f.isLockedBranch()) break;
    }
    // The lock state is read again here, so a release just after the loop ends still counts as
    // released.
    if (f.isLockedBranch())
    {
      return (STRINGS[11]);
    }
    return (STRINGS[14]);
  }

  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    // Each writeStart must keep its matching writeEnd, because the braces mirror the element
    // nesting written into the WSDL.
    writer.addAttribute(STRINGS[6], this.getOperationName() + STRINGS[0]);
    {
      writer.writeStart(STRINGS[2], "");
      {
        writer.writeStart(STRINGS[7], "");
        {
          // The generic request elements come first, followed by the wait duration and the lock
          // message.
          writeGenericRequest(writer);
          // parameters of this operation
          // duration to wait for lock
          DsaOperationHandler.writeSimpleElement(
            writer,
            STRINGS[5],
            false,
            DataServicesMessages.get_Dataservices_Handler_Repository_WaitForLockingDuration(),
            STRINGS[1],
            null);

          // message to attach to the locked branch
          writeUserMessageRequest(
            writer,
            STRINGS[8],
            false,
            DataServicesMessages.get_Dataservices_Handler_Repository_LockedMessage());
        }
        writer.writeEnd(STRINGS[4], "");
      }
      writer.writeEnd(STRINGS[3], "");
    }
  }

  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    // The response type holds only the status element, which matches what handleSOAPBody writes.
    writer.addAttribute(STRINGS[39], this.getOperationName() + STRINGS[41]);
    {
      writer.writeStart(STRINGS[42], "");
      {
        writer.writeStart(STRINGS[38], "");
        {
          writeStatus(writer);
        }
        writer.writeEnd(STRINGS[37], "");
      }
      writer.writeEnd(STRINGS[40], "");
    }
  }

  // First step of decoding the class's string constants
  private static char[] toChars(String s)
  {
    // Arrays shorter than two characters get their first character XORed with 0x4e before decode
    // runs.
    char[] cs = s.toCharArray();
    if (cs.length < 2)
    {
      cs[0] ^= 0x4e;
    }
    return cs;
  }

  // Second step of decoding the class's string constants
  private static String decode(char[] cs)
  {
    // XORs each character with a key that cycles by position modulo 5 through 49, 113, 122, 8, 78;
    // for example, index 7 gives 7 % 5 = 2, so its key is 122.
    int length = cs.length;
    for (int i = 0; length > i; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 49;
          break;
        case 1:
          key = 113;
          break;
        case 2:
          key = 122;
          break;
        case 3:
          key = 8;
          break;
        default:
          key = 78;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
