package com.daldador.core.report;

import com.daldador.base.persistence.ReportException;
import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Mapper that reads session log lines.
 */
public class Mapper_Log_1_3 extends Mapper_Log_1_2
{
  /**
   * Constructor
   */
    protected Mapper_Log_1_3() 
    {
        parseFormat(STRINGS[4]);
    }

    /**
     * Date format used for log line reading 
     */
    public String getLogLineDatePattern()
    {
        return STRINGS[3];
    }  
    
    /**
     * Macro for detecting final state
     * @return FSM final state prefix macro
     */
    public String getMacro_LogFsmFinalStatePrefix()
    {
      return STRINGS[1];
    }
    /**
     * Macro for detecting server update
     * @return Update message prefix macro
     */
    protected String getUpdateMacro()
     {
       return STRINGS[6];
     }
    /**
     * Macro for detecting server start
     * @return Start message prefix macro
     */
   public String getMacro_ServerStart()
     {
       return STRINGS[5];
     }
   /** Macro for detecting stop message
   * @return Stop message prefix macro
   */
   public String getMacro_ServerStop()
     {
       return STRINGS[0];
     }
     /* Macro for detecting Update messages.
      * @return Update message prefix macro
      */
    public String getMacro_ServerUpdate()
     {
       return STRINGS[7];
     }
    /**
     * Version of this mapper
     */
    public String getMapperLogVersion() {return STRINGS[2];}

    /**
     * Reads one raw line of the log file and returns the object
     * that represents it.
     *
     * @param rawLogLine String object describing raw log line
     * @return AbstractFsmLine object that handles this log line
     */
    public AbstractFsmLine readLine(String rawLogLine)  
    {
        Perl5Util quoteSplit = new Perl5Util();

        String logLine = rawLogLine;
        // first check if it is at least valid line
        java.util.List<String> lineParts = new ArrayList<String>();
        quoteSplit.split(lineParts, STRINGS[32], logLine, fieldCount + 5);
        if (lineParts.size() < fieldCount + 5)
        {
            ReportException x =
                new ReportException(
                    STRINGS[34]
                    + logLine
                    + STRINGS[25]
                    + datePattern
                    + STRINGS[12]
                    + getMapperLogVersion());
            return new FsmLineUnknown(logLine, x);
        }
        int firstDatePartIndex = 0;
        int lastDatePartIndex = fieldCount;  // first part after the date
        // join first parts of the log line to obtain date string
        java.text.SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.US);
        StringBuilder dateString = new StringBuilder();
        for (int i = firstDatePartIndex; i < lastDatePartIndex; i++)
        {
            if (i != firstDatePartIndex)
                dateString.append(" ");
            dateString.append(lineParts.get(i));
        }
        
        Date logRecordDate = null;
        try
        {
            logRecordDate = sdf.parse(dateString.toString());
        }
        catch(ParseException x)
        {
            ReportException rx =
                new ReportException(
                    STRINGS[23]
                    + dateString.toString()
                    + STRINGS[35]
                    + datePattern
                    + STRINGS[20]
                    + getMapperLogVersion()
                    + STRINGS[13]
                    + x );
            return new FsmLineUnknown(logLine, rx);
        }

        // log level follows the date
        String logLevel = lineParts.get(lastDatePartIndex);
        if (!logLevel.equalsIgnoreCase(STRINGS[31]))
        {
            return new FsmLineUnknown(logLine,
                    STRINGS[8]
                    + logLevel
                    + STRINGS[26]
                    + STRINGS[14]
                    + STRINGS[19]);
        }
        String logCategory = lineParts.get(lastDatePartIndex + 1);
        if (!logCategory.equalsIgnoreCase(STRINGS[15]))
        {
            return new FsmLineUnknown(logLine,
                    STRINGS[24]
                    + logCategory
                    + STRINGS[9]
                    + STRINGS[28]
                    + STRINGS[22]);
        }
        String versionOfLog = lineParts.get(lastDatePartIndex + 2);
        if(!versionOfLog.equalsIgnoreCase(getMapperLogVersion()))
        {
            FsmLineUnknown unknown = new FsmLineUnknown(logLine, 
            		STRINGS[18] 
					+ versionOfLog + STRINGS[33] + getMapperLogVersion());
            unknown.setState(versionOfLog);
            return unknown;
        }
        String logMessage = lineParts.get(lastDatePartIndex + 4); // Rest of the line is the message
        logMessage = logMessage.trim();
        // Check if this is a magic line
        if (logMessage.startsWith(getMacro_ServerStart()))
        {
            String logState = STRINGS[30];
            String logActivationID = "";
            try
            {
                logActivationID = getLogVersion(logMessage, STRINGS[10]);
            }
            catch(ReportException x)
            {
                return new FsmLineUnknown(logLine, x);
            }
            return new FsmLineStart(logRecordDate, logActivationID);
        }
        
        if (logMessage.startsWith(getMacro_ServerStop()))
        {
            String logState = STRINGS[27];
            String logActivationID = "";
            try
            {
                logActivationID = getLogVersion(logMessage, STRINGS[29]);
            }
            catch(ReportException x)
            {
                return new FsmLineUnknown(logLine, x);
            }
            return new FsmLineStop(logRecordDate, logActivationID);
        }
        
        if (logMessage.startsWith(getUpdateMacro()))
        {
            String logState = STRINGS[11];
            String logActivationID = "";
            try
            {
                logActivationID = getLogVersion(logMessage, STRINGS[16]);
            }
            catch(ReportException x)
            {
                return new FsmLineUnknown(logLine, x);
            }
            return new FsmLineUpdate(logRecordDate, logActivationID);
        }
        // Otherwise, analyze contents of this line
        java.util.List<String> valueParts = new ArrayList<String>();
        quoteSplit.split(valueParts, STRINGS[17], logMessage, 14);
        
        if (valueParts.size() < 13)
        {
            ReportException x =
                new ReportException(
                    STRINGS[21]
                    + getMapperLogVersion() + "");
            return new FsmLineUnknown(logLine, x);
        }
        FsmLineSession fsmLine = new FsmLineSession(logRecordDate);
        fsmLine.setRawLine(rawLogLine);
        fsmLine.setLevel(logLevel);
        fsmLine.setCategory(logCategory);
        fsmLine.setIpAddressV4(valueParts.get(0));
        fsmLine.setSessionID(valueParts.get(1));
        fsmLine.setActivationID(valueParts.get(2));
        fsmLine.setActivationType(valueParts.get(3));
        fsmLine.setCustomizationVersion(valueParts.get(4));
        fsmLine.setCurrentState(valueParts.get(5));
        fsmLine.setCurrentPane(valueParts.get(6));
        fsmLine.setCurrentPageIndex(valueParts.get(7));
        fsmLine.setIncomingEvent(valueParts.get(8));
        // value valueParts.get(9) is not used
        fsmLine.setNewState(valueParts.get(10));
        fsmLine.setNewPane(valueParts.get(11));
        fsmLine.setNewPageIndex(valueParts.get(12));
        // optional additional text at the end of the line
        if (valueParts.size() == 14)
        {
            fsmLine.setExtraMessage(valueParts.get(13));
        }
        return fsmLine;
     }

    /**
     * Turns an encoded string into the characters to be decoded.
     */
    private static char[] prepare(String encoded)
    {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 1;
        }
        return chars;
    }

    /**
     * Decodes the given characters with a repeating five-value XOR key.
     */
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Encoded string constants, decoded when the class is loaded.
     */
    private static final java.lang.String[] STRINGS = new String[]
            {
                decode(prepare("")), decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
                decode(prepare(""))
            };

}
