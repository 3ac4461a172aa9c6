/*
 * Ant job that logs a header, validates its definition, and then generates one file for each
 * generator in AllMessages.getAllJavaClassGenerators(). When TaskElement.singlePass is set, it
 * stops after the first generator. initTask must come first because log and generateFile act on
 * the task it binds.
 */
package com.daldador.tools.ant;

import com.daldador.tools.JavaClassGeneratorForUserMessages;
import com.valbenia.i18n.AllMessages;

import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public final class Job_GenerateAllClassMessages extends Job_GenerateFile
{
	private final static String header = decodeString(toXorChars(""));

	@Override
	public void executeIn(Task pTask) throws BuildException
	{
		initTask(pTask);
		log(header);
		checkValidDefinition();

		// The cast is unchecked, so a list holding another element type fails at this loop with a
		// ClassCastException.
		for (JavaClassGeneratorForUserMessages it : (List<JavaClassGeneratorForUserMessages>) AllMessages.getAllJavaClassGenerators())
		{
			generateFile(it);
			if (TaskElement.singlePass)
				break;
		}
	}

	/**
	 * Single-character input gets an extra XOR with 0x5b before decodeString runs.
	 */
	private static char[] toXorChars(String pString)
	{
		char[] lBuffer = pString.toCharArray();
		// Single-character strings get an extra XOR on their only character
		if (lBuffer.length < 2)
			lBuffer[0] = (char)(lBuffer[0] ^ 0x5b);
		return lBuffer;
	}

	/**
	 * Uses the same five-step cyclic XOR scheme as the other tasks, but with its own key
	 * characters; the buffer is changed in place.
	 */
	private static String decodeString(char[] pBuffer)
	{
		for (int i = 0, l = pBuffer.length; i < l; i++)
		{
			pBuffer[i] ^= (i % 5) == 0 ? '=' : (i % 5) == 1 ? '-' : (i % 5) == 2 ? 'p'
					: (i % 5) == 3 ? '"' : '[';
		}
		return new String(pBuffer).intern();
	}

}
