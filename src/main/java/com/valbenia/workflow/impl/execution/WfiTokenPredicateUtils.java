/*
 * Builds the predicate text that WfiProcessInstance.getTokenOrNull uses to query tokens: the
 * token's process path, an operator, and the instance's formatted primary key. The operator is
 * decoded once when the class loads, using its own XOR helpers.
 */
package com.valbenia.workflow.impl.execution;

public final class WfiTokenPredicateUtils
{
	private static String operator = decode(decodeChars(""));

	
	private static char[] decodeChars(String in)
	{
		char[] data = in.toCharArray();
		if (data.length < 2)
		{
			data[0] = (char) (data[0] ^ 22);
		}
		return data;
	}
	
	private static String decode(char[] data)
	{
		for(int i=0,size=data.length ; i <size ; i++)
		{
			switch(i % 5)
			{
				case 0:
					data[i] = (char) (data[i] ^ 94);
					break;
				case 1:
					data[i] = (char) (data[i] ^ 4);
					break;
				case 2:
					data[i] = (char) (data[i] ^ 50);
					break;
				case 3:
					data[i] = (char) (data[i] ^ 89);
					break;
				case 4:
				default:
					data[i] = (char) (data[i] ^ 22);
					break;
			}
		}
		return new String(data).intern();
	}
	
	public static String forProcess(final WfiProcessInstance processInstance)
	{
		// The primary key is formatted the same way that WfiProcessInstance stores keys, so the
		// query compares against the token's stored process reference.
		return new StringBuffer().append(WfiPaths._Execution_Token._Process.format()).append(operator).append(processInstance.getPrimaryKey().format()).append(("")).toString();
	}
	
}
