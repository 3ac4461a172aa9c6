package com.daldador.core.report;

public class Mapper_Log_1_4 extends Mapper_Log_1_3
{
  /**
   * Constructor
   */
    protected Mapper_Log_1_4() 
    {
        parseFormat(STRINGS[5]);
    }

    /**
     * Date format used for log line reading 
     */
    public String getLogLineDatePattern()
    {
        return STRINGS[2];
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
     * Macro for detecting server start
     * @return Start message prefix macro
     */
   public String getMacro_ServerStart()
     {
       return STRINGS[4];
     }
   /** Macro for detecting stop message
   * @return Stop message prefix macro
   */
   public String getMacro_ServerStop()
     {
       return STRINGS[3];
     }
     /**
     * Macro for detecting server update
     * @return Update message prefix macro
     */
    public String getMacro_ServerUpdate()
     {
       return STRINGS[7];
     }
    /**
     * Update message macro
     */
    protected String getUpdateMacro()
     {
       return STRINGS[6];
     }
    /**
     * Version of this mapper
     */
    public String getMapperLogVersion() {return STRINGS[0];}

    /**
     * Turns an encoded string into the characters to be decoded.
     */
    private static char[] prepare(String encoded)
    {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0xb;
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
                    key = 22;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 11;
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
                decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare("")),
                decode(prepare("")), decode(prepare(""))
            };

}
