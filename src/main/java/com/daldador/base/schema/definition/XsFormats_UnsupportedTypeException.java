package com.daldador.base.schema.definition;

/**
 * Thrown in {@link XsFormats#parseString(String, Class)} when the class is not supported.
 *
 */
public class XsFormats_UnsupportedTypeException extends Exception
{

	private final Class unsupportedClass;

	XsFormats_UnsupportedTypeException(Class clazz)
	{

		super(encodedStrings[0] + clazz.getName() + encodedStrings[1]);
		unsupportedClass = clazz;

	}

	public Class getUnsupportedClass()
	{

		return unsupportedClass;

	}

	/**
	 * Decodes a string constant by xor-ing every character with a cyclic mask.
	 */
	private static String unscrambleString(final char s[])
	{
		final int length = s.length;
		for (int i = 0; i < length; i++)
			{

				int mask;

				switch (i % 5)
					{
						case 0:
							mask = 0x6c;
							break;
						case 1:
							mask = 0x42;
							break;
						case 2:
							mask = 0x1a;
							break;
						case 3:
							mask = 0x06;
							break;
						default:
							mask = 0x14;
					}

				s[i] = (char) (s[i] ^ mask);

			}

		return new String(s).intern();
	}

	private static char[] scrambleChars(String s)
	{
		final char sc[] = s.toCharArray();
		if (sc.length < 2)
			{
				sc[0] = (char) (sc[0] ^ 0x14);
			}
		return sc;
	}

	/** Encoded string constants, decoded at class initialization. */
	private static final String encodedStrings[] = {

	unscrambleString(scrambleChars("")),
		unscrambleString(scrambleChars("")) };
}
