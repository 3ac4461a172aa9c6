package com.daldador.core.report;

import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.util.ArrayList;
import java.util.List;

public abstract class Mapper_Log
{
  protected int fieldCount;
  protected String datePattern;


  /**
   * Attempts to break a String line of the Log into a fsm line.
   * Lines that cannot be read are returned as unknown lines.
   * 
   * @param desiredLine the raw Log line
   * @return the fsm line read
   */

  abstract public AbstractFsmLine readLine(String desiredLine);

  abstract public boolean isInitialState(FsmLineSession logState);

  abstract public String getMacro_ServerStart();
  abstract public String getMacro_ServerStop();
  abstract public String getMacro_ServerUpdate();
  abstract public String getMacro_LogFsmFinalStatePrefix();

  /** Retrieves the version of Mapper in use*/
  abstract public String getMapperLogVersion();

  /**
   * Each Mapper has a specific date pattern for the time-stamp of the Log
   * line.
   * 
   * @return A String fit for instantiating a SimpleDateFormat
   */
  abstract public String getLogLineDatePattern();

  /**
   * Each Mapper has a specific prefix to format text logs lines.
   * 
   * @return the prefix format of a Log line
   */
  abstract public String getLogLinePrefixFormat();

  abstract public String getStateHistory(List stateLines);

  /**
   * Splits the format description into its tokens, keeps their count
   * and the date pattern made of these tokens joined by spaces.
   */
  protected void parseFormat(String formatInfo)
  {
    Perl5Util pe = new Perl5Util();
    List logSequence = new ArrayList();
    pe.split(logSequence, formatInfo);

    this.fieldCount = logSequence.size();

    for (int i = 0; i < logSequence.size(); i++)
    {
      if (i == 0)
      {
        this.datePattern = (String) logSequence.get(i);
      }
      else
      {
        this.datePattern += " " + (String) logSequence.get(i);
      }
    }
  }

  static public Mapper_Log MapperLogUndefined = new Mapper_Log_Undefined();

}
