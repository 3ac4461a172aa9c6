package com.daldador.core.report;

import com.daldador.base.persistence.ReportException;
import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Parsing implementation for a log with the version attribute.
 */
public class Mapper_Log_1_2 extends Mapper_Log_1_1
{
  /** Constructor. */
  protected Mapper_Log_1_2()
  {
    // Initializes the log line format of this mapper.
    parseFormat(messages[2]);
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
  public String getMacro_LogFsmFinalStatePrefix()
  {
    return messages[6];
  }

  /**
   * Returns the prefix of a server update line. See the readLine.
   */
  protected String getUpdateMacro()
  {
    return messages[3];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMacro_ServerStart()
  {
    return messages[0];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMacro_ServerStop()
  {
    return messages[5];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMacro_ServerUpdate()
  {
    return messages[4];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMapperLogVersion()
  {
    return messages[1];
  }

  /**
   * Predicate checking if the given state is final.
   *
   * @param newState The new state to be checked.
   * @return True if and only if the new state is final, false otherwise. If the
   *         newState is null, false is returned.
   */
  public boolean isFinalState(String newState)
  {
    if (newState == null)
      return false;
    else
      return newState.startsWith(getMacro_LogFsmFinalStatePrefix());
  }

  /**
   * Main parsing method. An line is given to the mapper implementation for it
   * to parse it and then builds the correct FsmLineXXX implementation to wrap
   * the data found in the given line.
   *
   * @param line Complete and trimmed line as it has been read in the log file.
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
    util.split(segmentsList, messages[7], line, fieldCount + 4);

    if (segmentsList.size() < fieldCount)
      return new FsmLineUnknown(line, new ReportException(messages[14] + line + messages[26] + datePattern + messages[16] + getMapperLogVersion()));

    DateFormat dateformat = new SimpleDateFormat(datePattern, Locale.US);
    StringBuilder dateLine = new StringBuilder();

    // Reconstruct the date and time.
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
    catch (ParseException ex)
    {
      return new FsmLineUnknown(line, new ReportException(messages[12] + dateLine.toString() + messages[27] + datePattern + messages[32] + getMapperLogVersion() + messages[19] + ex));
    }

    // Let's check for the level: it must match the expected one.
    String level = (String) segmentsList.get(fieldCount);
    if (!level.equalsIgnoreCase(messages[15]))
      return new FsmLineUnknown(line, messages[18] + level + messages[10] + messages[29] + messages[8]);

    // Now we check for the second part of the log item: the category.
    String category = (String) segmentsList.get(fieldCount + 1);
    if (!category.equalsIgnoreCase(messages[30]))
      return new FsmLineUnknown(line, messages[23] + category + messages[11] + messages[9] + messages[20]);

    // at this point, level and category are the expected ones
    String message = ((String) segmentsList.get(fieldCount + 3)).trim();

    if (message.startsWith(getMacro_ServerStart()))
    {
      String pattern = messages[21];

      try
      {
        return new FsmLineStart(time, getLogVersion(message, messages[17]));
      }
      catch (ReportException e)
      {
        return new FsmLineUnknown(line, e);
      }
    }
    else if (message.startsWith(getMacro_ServerStop()))
    {
      String pattern = messages[28];

      try
      {
        return new FsmLineStop(time, getLogVersion(message, messages[22]));
      }
      catch (ReportException e)
      {
        return new FsmLineUnknown(line, e);
      }
    }
    else if (message.startsWith(getUpdateMacro()))
    {
      String pattern = messages[13];

      try
      {
        return new FsmLineUpdate(time, getLogVersion(message, messages[24]));
      }
      catch (ReportException e)
      {
        return new FsmLineUnknown(line, e);
      }
    }
    else
    {
      List eventList = new ArrayList();
      util.split(eventList, messages[31], message, 14);

      if (eventList.size() < 13)
        return new FsmLineUnknown(line, new ReportException(messages[25] + getMapperLogVersion() + ""));

      // Finally we may build the log line instance.
      // We find a regular state transition.
      FsmLineSession fsmLineSession = new FsmLineSession(time);

      // Header part of the log line
      fsmLineSession.setRawLine(line);
      fsmLineSession.setLevel(level);
      fsmLineSession.setCategory(category);
      // event part
      fsmLineSession.setIpAddressV4((String) eventList.get(0));
      fsmLineSession.setSessionID((String) eventList.get(1));
      fsmLineSession.setActivationID((String) eventList.get(2));
      fsmLineSession.setActivationType((String) eventList.get(3));
      fsmLineSession.setCustomizationVersion((String) eventList.get(4));
      fsmLineSession.setCurrentState((String) eventList.get(5));
      fsmLineSession.setCurrentPane((String) eventList.get(6));
      fsmLineSession.setCurrentPageIndex((String) eventList.get(7));
      fsmLineSession.setIncomingEvent((String) eventList.get(8));
      fsmLineSession.setNewState((String) eventList.get(10));
      fsmLineSession.setNewPane((String) eventList.get(11));
      fsmLineSession.setNewPageIndex((String) eventList.get(12));

      // Optional extra message field.
      if (eventList.size() == 14)
        fsmLineSession.setExtraMessage((String) eventList.get(13));

      return fsmLineSession;
    }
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
      result[0] ^= 0x56;
    }

    return result;
  }

  private static String decrypt(char[] chars)
  {
    for (int i = 0, c = chars.length; i < c; i++)
    {
	  int k = 0x56;
      switch(i % 0x0005)
      {
        case 0x0000: k = 0x001B; break;
        case 0x0001: k = 0x0050; break;
        case 0x0002: k = 0x001F; break;
        case 0x0003: k = 0x0063; break;
        default: break;
      }
      chars[i] ^= k;
    }
    return new String(chars).intern();
  }
}
