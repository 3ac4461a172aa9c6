/*
 * Parses version 1.0 log lines into FSM line objects. The constructor runs parseFormat on a table
 * entry to set fieldCount and datePattern, and readLine depends on both to split each raw line
 * into time-stamp tokens, level, category and event text. It then returns a start, stop or session
 * line, or an unknown line carrying a ReportException. Messages, split patterns and markers all
 * come from a static string table built when the class loads, and the four server macro getters
 * throw ShouldNotBeCalledException instead of returning a value.
 */
package com.daldador.core.report;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.persistence.ReportException;
import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Mapper_Log_1_0 extends Mapper_Log
{
  /**
   * Each entry is made by toCharBuffer and then decodeString, and the code refers to entries only
   * by index, so the order of entries must not change.
   */
  private static final String[] encodedStrings = new String[]
  {
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), 
    decodeString(toCharBuffer("")), decodeString(toCharBuffer(""))
  };
  
  protected Mapper_Log_1_0()
  {
    super();

    parseFormat(encodedStrings[4]);
  }

  @Override
  public String getLogLineDatePattern()
  {
    return encodedStrings[26];
  }

  @Override
  public String getLogLinePrefixFormat()
  {
    return encodedStrings[0];
  }

  @Override
  public String getMacro_LogFsmFinalStatePrefix()
  {
    throw new ShouldNotBeCalledException(encodedStrings[3]);
  }

  @Override
  public String getMacro_ServerStart()
  {
    throw new ShouldNotBeCalledException(encodedStrings[25]);
  }

  @Override
  public String getMacro_ServerStop()
  {
    throw new ShouldNotBeCalledException(encodedStrings[27]);
  }

  @Override
  public String getMacro_ServerUpdate()
  {
    throw new ShouldNotBeCalledException(encodedStrings[1]);
  }

  @Override
  public String getMapperLogVersion()
  {
    return encodedStrings[2];
  }

  /**
   * Joins each line's current state with single spaces, so states A, B and C give "A B C"; an
   * empty list gives an empty string.
   */
  @Override
  public String getStateHistory(List stateLines)
  {
    Iterator iter = stateLines.iterator();
    StringBuilder sb = new StringBuilder();
    FsmLineSession logFsm;
    int i = 0;

    while (iter.hasNext())
    {
      logFsm = (FsmLineSession) iter.next();
      if (i > 0)
      {
        sb.append(" ");
      }
      sb.append(logFsm.getCurrentState());
      i++;
    }

    return sb.toString();
  }

  /**
   * A null line is never initial. Otherwise the line is initial if its current state starts with
   * either of two prefixes, or starts with a third prefix while its new state is not the same
   * reference as entry 21; decodeString interns every entry.
   */
  @Override
  public boolean isInitialState(FsmLineSession logState)
  {
    if (logState == null)
    {
      return false;
    }

    if (logState.getCurrentState().startsWith(encodedStrings[22]))
    {
      return true;
    }
    if (logState.getCurrentState().startsWith(encodedStrings[24]))
    {
      return true;
    }
    if (logState.getCurrentState().startsWith(encodedStrings[23]))
    {
      if (logState.getNewState() != encodedStrings[21])
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public AbstractFsmLine readLine(String desiredLine)
  {
    Perl5Util pe = new Perl5Util();
    List logSequence = new ArrayList();

    // Assumes that the Log file line is fine: date level category...

    pe.split(logSequence, encodedStrings[19], desiredLine, 4 + this.fieldCount);

    if (logSequence.size() < this.fieldCount)
    {
      return new FsmLineUnknown(desiredLine, new ReportException(encodedStrings[6] + desiredLine + encodedStrings[7] + this.datePattern + encodedStrings[16] + getMapperLogVersion()));
    }

    SimpleDateFormat fmt = new SimpleDateFormat(this.datePattern);

    // Rebuilds the time-stamp from the first tokens of the line.
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < this.fieldCount; i++)
    {
      if (i != 0)
        sb.append(" ");
      sb.append((String) logSequence.get(i));
    }

    Date logDate;
    try
    {
      logDate = fmt.parse(sb.toString());
    }
    catch (ParseException ex)
    {
      // A date that fails to parse does not throw; the line comes back as unknown, and the message
      // includes the parser's exception.
      return new FsmLineUnknown(desiredLine, new ReportException(encodedStrings[15] + sb.toString() + encodedStrings[10] + this.datePattern + encodedStrings[11] + getMapperLogVersion()
          + encodedStrings[9] + ex));
    }

    // Event part of the line, three tokens after the time-stamp.
    String eventInfo = ((String) logSequence.get(this.fieldCount + 3)).trim();

    if (eventInfo.startsWith(encodedStrings[20]))
    {
      return new FsmLineStart(logDate, encodedStrings[13]);
    }
    if (eventInfo.startsWith(encodedStrings[18]))
    {
      return new FsmLineStop(logDate, encodedStrings[14]);
    }


    // What we now expect is a line of the form:
    //
    // [0] IP address
    // [1] session ID
    // [2] activation ID
    // [3] current state
    // [4] current pane
    // [5] incoming event
    // [7] new pane or new state indication
    // ([8] extra message)


    List evtInfo = new ArrayList();
    // At most 10 fields are produced; index 6 is never read.
    pe.split(evtInfo, encodedStrings[12], eventInfo, 10);

    // evtInfo.size() == 8 or 9, depending whether there is an extra
    // message or not.
    if (evtInfo.size() < 8)
    {
      return new FsmLineUnknown(desiredLine, new ReportException(
          encodedStrings[17] + getMapperLogVersion()));
    }

    FsmLineSession logState = new FsmLineSession(logDate);
    logState.setRawLine(desiredLine);

    // Level and category are the two tokens right after the time-stamp tokens.
    logState.setLevel((String) logSequence.get(this.fieldCount));
    logState.setCategory((String) logSequence.get(this.fieldCount+1));

    logState.setIpAddressV4((String) evtInfo.get(0));
    logState.setSessionID((String) evtInfo.get(1));
    logState.setActivationID((String) evtInfo.get(2));

    logState.setCurrentState((String) evtInfo.get(3));
    logState.setCurrentPane((String) evtInfo.get(4));
    // The first character of the incoming event is dropped.
    logState.setIncomingEvent(((String) evtInfo.get(5)).substring(1));

    // Extract the new pane from the change marker.
    String paneChangeMarker = ((String) evtInfo.get(7));
    if (paneChangeMarker.startsWith(encodedStrings[5]))
    {
      // The first six characters of the marker are skipped before the new pane is taken; for a new
      // state the code skips seven.
      logState.setNewPane(paneChangeMarker.substring(6, paneChangeMarker.indexOf("")));
    }
    // Extract the new state from the change marker.
    if (paneChangeMarker.startsWith(encodedStrings[8]))
    {
      logState.setNewState(paneChangeMarker.substring(7, paneChangeMarker.indexOf("")));
    }
    // Optional extra message.
    if (evtInfo.size() == 9)
    {
      logState.setExtraMessage((String) evtInfo.get(8));
    }
    return logState;
  }
  
  /**
   * Only for a one-character input is the first character XOR-ed with 'd' before decoding.
   */
  private static char[] toCharBuffer(String plain) {
    char[] c = plain.toCharArray();
    if (c.length < 2) {
      c[0] = (char) (c[0] ^ 'd');
    }
    return c;
  }

  /**
   * Each character is XOR-ed with KEY[i % 5], so index 7 uses KEY[2], which is 62. The result is
   * interned, so equal entries share one instance.
   */
  private static String decodeString(char[] c) {
    for (int i = 0; i < c.length; i++) {
      c[i] = (char) (c[i] ^ KEY[i % KEY_LENGTH]);
    }
    return new String(c).intern();
  }

  private static final int KEY_LENGTH = 5;
  private static final int[] KEY = {36,69,62,37,100};
}
