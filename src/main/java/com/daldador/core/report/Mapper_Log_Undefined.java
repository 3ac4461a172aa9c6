package com.daldador.core.report;

import com.daldador.base.misc.ShouldNotBeCalledException;

import java.util.List;

/**
 * It is an "undefined" file analyzing mapper. Since there is nothing to parse here,
 * all methods are made "stubs". <br><br>
 */
public class Mapper_Log_Undefined extends Mapper_Log 
{
	
   /**
    * Date format used for log line reading 
    */
   public String getLogLineDatePattern()
    {
        return null;
    }  
    
    
   /**
    * Format of the log line (prefix) which comes before the message.
    * It is used for parsing user friendly error messages which contains
    * information what exactly happened wrong and how to fix this.
    * @return Log line format.
    */
   public String getLogLinePrefixFormat() 
   {
       return null;
   }

   /**
    * Version of this mapper
    */
   public String getMapperLogVersion() 
   {
       return STRINGS[4];
   }
   
   /**
    * Macro for detecting final state
    * @return FSM final state prefix macro
    */
   public String getMacro_LogFsmFinalStatePrefix()
   {
        throw new ShouldNotBeCalledException(STRINGS[0]);
   }  
    
   /**
    * Macro for detecting server start
    * { @see getLogLinePrefixFormat }
    * @return Start message prefix macro
    */
   public String getMacro_ServerStart()
   {
     throw new ShouldNotBeCalledException(STRINGS[3]);
   }

   /**
    * Macro for detecting server stop
    *  { @see getLogLinePrefixFormat }
    * @return Stop message prefix macro
    */
    public String getMacro_ServerStop()
   {
     throw new ShouldNotBeCalledException(STRINGS[1]);
   }

   /**
    * Macro for detecting server update
    *  { @see getLogLinePrefixFormat }
    * @return Update message prefix macro
    */
    public String getMacro_ServerUpdate()
   {
     throw new ShouldNotBeCalledException(STRINGS[2]);
   }
    
    /**
     * For all non-trivial mappers, getStateHistory method is overloaded
     * to return parsed string representation of detected log states.
     * @param stateList - List of AbstractFsmLine objects
     * @return Analyzed states. For trivial mappers, such items are returned blank.
     */
    public String getStateHistory(List stateList)
    {
        return "";
    }
    
    /**
     * Custom method to check if this is an initial state.
     * @param line AbstractFsmLine object
     * @return always false for this mapper.
     */
    public boolean isInitialState(FsmLineSession line)
    {
        return false;
    }
    
    /** 
     * No log format is defined for this mapper.
     * @return always null
     */
    public AbstractFsmLine readLine(String rawLogLine)
    {
        return null;
    }

    /**
     * Turns an encoded string into the characters to be decoded.
     */
    private static char[] prepare(String encoded)
    {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0xa;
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
                    key = 101;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Encoded string constants, decoded when the class is loaded.
     */
    private static final String[] STRINGS = new String[]
            {
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare(""))
            };

}
