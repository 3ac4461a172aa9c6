package com.valbenia.workflow.impl.execution;

public class WfiPriorityPredicateUtils
{
	private static final String levelFilterPrefix = decodeChars(toCharArrayForDecode(""));
	
	public static String getExecution_priority_for_level(int level)
	{
		return WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._Level.getLastStep().format() + levelFilterPrefix + level;
	}

	// First step of decoding an obfuscated string constant
	private static char[] toCharArrayForDecode(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 41);
        return ac;
    }

    // Second step: XOR each character with a key cycling over five values
    private static String decodeChars(char ac[])
    {
        for(int i = 0; i < ac.length; i++)
        {
            ac[i] = (char)(ac[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 41 : 80 : 54 : 118 : 9));
        }
        return (new String(ac)).intern();
    }
}
