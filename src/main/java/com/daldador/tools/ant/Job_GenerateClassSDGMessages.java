/*
 * Three fixed generators are built from pairs and triples of entries in messageTexts, and each is
 * passed to generateFile in turn. Afterwards, TaskElement.singlePass is set to the opposite of its
 * value on entry, unless MdpEntityOnOccurrence.counter is still zero. InitProductPropertiesTask
 * bumps that counter in non-GA single-pass builds.
 */
package com.daldador.tools.ant;

import com.daldador.tools.JavaClassGeneratorForUserMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * JavaClassGenerator to dedicated SDG JavaClasses.
 */
public class Job_GenerateClassSDGMessages extends Job_GenerateFile
{
	private final static String[] messageTexts = new String[] {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")) };

	@Override
	public void executeIn(Task pTask) throws BuildException
	{
		// The flag is captured before any work, so the later toggle is based on its value at
		// entry.
		boolean lSinglePass = TaskElement.singlePass;
		initTask(pTask);
		log(messageTexts[1]);
		checkValidDefinition();

		generateFile(new JavaClassGeneratorForUserMessages(messageTexts[5],
				messageTexts[4], true, messageTexts[7], true));

		generateFile(new JavaClassGeneratorForUserMessages(messageTexts[3],
				messageTexts[8], true, messageTexts[9], true));

		generateFile(new JavaClassGeneratorForUserMessages(messageTexts[6],
				messageTexts[0], true, messageTexts[2], true));

		// A zero counter leaves the flag as it is.
		if (MdpEntityOnOccurrence.counter == 0)
		{
			return;
		}
		// For example, a flag that is false at entry with a counter of 1 ends up true, and
		// Job_GenerateAllClassMessages reads it to stop after its first generator.
		TaskElement.singlePass = !lSinglePass;
	}

	/**
	 * Single-character input gets an extra XOR with 0x5 before decodeString runs.
	 */
	private static char[] toXorChars(String pString)
	{
		char[] lBuffer = pString.toCharArray();
		// Single-character strings get an extra XOR on their only character
		if (lBuffer.length < 2)
			lBuffer[0] = (char)(lBuffer[0] ^ 0x5);
		return lBuffer;
	}

	/**
	 * XORs each character with a key chosen by its index modulo 5 and interns the result; the
	 * passed array is changed in place.
	 */
	private static String decodeString(char[] pBuffer)
	{
		for (int i = 0, l = pBuffer.length; i < l; i++)
		{
			pBuffer[i] ^= (i % 5) == 0 ? '[' : (i % 5) == 1 ? 'z' : (i % 5) == 2 ? '`'
					: (i % 5) == 3 ? 'i' : 0x5;
		}
		return new String(pBuffer).intern();
	}

}
