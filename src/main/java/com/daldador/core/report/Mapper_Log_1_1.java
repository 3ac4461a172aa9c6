package com.daldador.core.report;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.persistence.ReportException;
import com.daldador.org.apache.oro.text.perl.Perl5Util;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Parsing implementation for a log with the version attribute.
 */
public class Mapper_Log_1_1 extends Mapper_Log
{
  /** Constructor. */
  protected Mapper_Log_1_1()
  {
    // Initializes the log line format of this mapper.
    parseFormat(messages[15]);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLogLineDatePattern()
  {
    return messages[33];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLogLinePrefixFormat()
  {
    return messages[32];
  }

  /**
   * Returns the version of the specified log message.
   *
   * @param message The message the version must extracted from.
   * @param pattern The matching pattern Perl5 pattern used to verify the log line.
   * @return The log version string found in the specified message.
   */
  public String getLogVersion(String message, String pattern)
    throws ReportException {

    int flag = AbstractFsmLine.flowCounter;
    Perl5Util util = new Perl5Util();
    try
    {
      if (!util.match(pattern, message))
      {
      	throw new ReportException(messages[5] + message + messages[12] + pattern + messages[10] + getMapperLogVersion());
      }
    }
    catch (ReportException e)
    {
      throw e;
    }

    List segmentsList = new ArrayList();

    try
    {
    	util.split(segmentsList, messages[9], message);
      if (segmentsList.size() < 5)
        throw new ReportException(messages[14] + message + messages[8] + pattern + messages[11] + getMapperLogVersion());
    }
    catch (ReportException e)
    {
      throw e;
    }

    List versionList = new ArrayList();
    try
    {
    	util.split(versionList, messages[6], (String) segmentsList.get(2));
      if (versionList.size() < 2)
        throw new ReportException(messages[13] + message + messages[7] + pattern + messages[4] + getMapperLogVersion());
    }
    catch (ReportException e)
    {
      throw e;
    }

    String version = (String) versionList.get(1);
    // Advances the shared flow counter when the flow mode is set.
    if (MdpEntityOnOccurrence.flowMode != 0)
    {
      flag++;
      AbstractFsmLine.flowCounter = flag;
    }
    return version;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMacro_LogFsmFinalStatePrefix()
  {
    return messages[2];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMacro_ServerStart()
  {
    return messages[30];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMacro_ServerStop()
  {
    return messages[31];
  }

  /**
   * Not used in version 1.1.
   */
  @Override
  public String getMacro_ServerUpdate()
  {
    throw new ShouldNotBeCalledException(messages[1]);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMapperLogVersion()
  {
    return messages[3];
  }

  /**
   * Returns the state history of the given session lines.
   *
   * @param subList List of the subLines of the session.
   * @return the state history of the session
   */
  @Override
  public String getStateHistory(List subList)
  {
    // When the shared flow counter is non-zero, the loop stops after its first pass.
    int flag = AbstractFsmLine.flowCounter;
    Iterator iterator = subList.iterator();
    FsmLineSession cell = null;

    int i = 0;
    StringBuilder buffer = new StringBuilder();
    while (iterator.hasNext())
    {
      cell = (FsmLineSession) iterator.next();
      if (i > 0)
      {
      	buffer.append(" ");
      }
      buffer.append(cell.getCurrentState());
      i++;
      if (flag != 0)
      {
        break;
      }
    }

    if (cell != null)
    {
      String state = cell.getNewState();
      if (state.startsWith(getMacro_LogFsmFinalStatePrefix()))
      {
      	state = state.substring(getMacro_LogFsmFinalStatePrefix().length());
      }
      buffer.append(" ");
      buffer.append(state);
    }
    return buffer.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isInitialState(FsmLineSession startLine)
  {
    if (startLine == null)
      return false;
    else
      return startLine.getCurrentState().substring(1).startsWith(messages[0]);
  }

  /**
   * The main parsing method. It produces AbstractFsmLine entities from the
   * given complete and trimmed line.
   *
   * @param line Line of the log file.
   * @return the AbstractFsmLine
   */
  @Override
  public AbstractFsmLine readLine(String line)
  {
    // When the shared flow counter is non-zero, the loop stops after its first pass.
    int flag = AbstractFsmLine.flowCounter;
    Perl5Util util = new Perl5Util();
    List segmentsList = new ArrayList();

    // Split the line into the date fields, the level, the category and the message.
    util.split(segmentsList, messages[22], line, fieldCount + 4);
    if (segmentsList.size() < fieldCount)
    {
    	return new FsmLineUnknown(line, new ReportException(messages[21] + line + messages[16] + datePattern + messages[17] + getMapperLogVersion()));
    }

    // Reconstruct the date and time.
    DateFormat dateformat = new SimpleDateFormat(datePattern);
    StringBuilder dateLine = new StringBuilder();
    for (int ii = 0; ii < fieldCount; ii++)
    {
      if (ii != 0)
        dateLine.append(" ");
      dateLine.append(segmentsList.get(ii));
      if (flag != 0)
        break;
    }

    // Build the date time value for the line.
    Date time = null;
    try
    {
      time = dateformat.parse(dateLine.toString());
    }
    catch (ParseException e)
    {
      return new FsmLineUnknown(line, new ReportException(messages[28] + dateLine.toString() + messages[20] + datePattern + messages[23] + getMapperLogVersion() + messages[19] + e));
    }

    // We found the date value for the current line.
    // Now let's read the remaining message part.
    String message = ((String) segmentsList.get(fieldCount + 3)).trim();
    if (message.startsWith(getMacro_ServerStart()))
    {
      String pattern = messages[24];

      try
      {
        return new FsmLineStart(time, getLogVersion(message, messages[25]));
      }
      catch (ReportException e)
      {
        return new FsmLineUnknown(line, e);
      }
    }
    else if (message.startsWith(getMacro_ServerStop()))
    {
      String pattern = messages[29];

      try
      {
        return new FsmLineStop(time, getLogVersion(message, messages[26]));
      }
      catch (ReportException e)
      {
        return new FsmLineUnknown(line, e);
      }
    }

    List eventList = new ArrayList();
    util.split(eventList, messages[18], message, 12);
    if (eventList.size() < 11)
    {
    	return new FsmLineUnknown(line, new ReportException(messages[27] + getMapperLogVersion()));
    }

    // We build the regular line: it is a state transition.
    FsmLineSession fsmLineSession = new FsmLineSession(time);

    // header part
    fsmLineSession.setRawLine(line);
    fsmLineSession.setLevel((String) segmentsList.get(fieldCount));
    fsmLineSession.setCategory((String) segmentsList.get(fieldCount + 1));

    // event part
    fsmLineSession.setIpAddressV4((String) eventList.get(0));
    fsmLineSession.setSessionID((String) eventList.get(1));
    fsmLineSession.setActivationID((String) eventList.get(2));
    fsmLineSession.setCurrentState((String) eventList.get(3));
    fsmLineSession.setCurrentPane((String) eventList.get(4));
    fsmLineSession.setCurrentPageIndex((String) eventList.get(5));
    fsmLineSession.setIncomingEvent((String) eventList.get(6));
    fsmLineSession.setNewState((String) eventList.get(8));
    fsmLineSession.setNewPane((String) eventList.get(9));
    fsmLineSession.setNewPageIndex((String) eventList.get(10));

    if (eventList.size() == 12)
    {
      fsmLineSession.setExtraMessage((String) eventList.get(11));
    }
    return fsmLineSession;
  }
  private static final String[] messages;

  static
  {
    messages = new String[] {
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
        decrypt(toXorChars("")),
    };
  }

  private static char[] toXorChars(String s)
  {
    char[] result = s.toCharArray();

    if ( result.length < 2)
    {
      result[0] ^= 0x37;
    }

    return result;
  }

  private static String decrypt(char[] chars)
  {
    for (int i = 0, c = chars.length; i < c; i++)
    {
	  int k = 0x37;
      switch(i % 0x0005)
      {
        case 0x0000: k = 0x0043; break;
        case 0x0001: k = 0x002B; break;
        case 0x0002: k = 0x0021; break;
        case 0x0003: k = 0x0005; break;
        default: break;
      }
      chars[i] ^= k;
    }
    return new String(chars).intern();
  }
}
