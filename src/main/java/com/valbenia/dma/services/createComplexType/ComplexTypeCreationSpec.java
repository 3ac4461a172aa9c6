/*
 * Holds the name and documentation for a new complex type, and cannot be built without a name. The
 * constructor throws IllegalArgumentException for an empty name, using a message built once when
 * the class loads.
 */
package com.valbenia.dma.services.createComplexType;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.bean.LabelDescription;

public final class ComplexTypeCreationSpec
{
	private final String typeName;
	private final LabelDescription documentation;


    public ComplexTypeCreationSpec(final String typeName, final LabelDescription documentation)
	{
		super();
		// Only the name is validated; documentation is stored as given, including null.
		if (StringUtils.isEmpty(typeName))
		{
            throw new IllegalArgumentException(illegalNameMessage);
		}

		this.typeName      = typeName;
		this.documentation = documentation;
	}

	public String getTypeName()
	{
		return this.typeName;
	}
	
	public LabelDescription getDocumentation()
	{
		return this.documentation;
	}

    public static int guardCounter = 0;
    private static final String illegalNameMessage = decodeString(prepareChars(""));

    private static char[] prepareChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x69;
        }
        return chars;
    }

    /**
     * Changes the given array in place: character i is XORed with one of five constants chosen by
     * i % 5, so the pattern repeats every five characters. The resulting string is interned.
     */
    private static String decodeString(char[] input) {
        char[] result = input;
        for (int i = 0, len = input.length; i < len; i++) {
            result[i] ^= switch (i % 5) {
                case 0 -> 0x6F;
                case 1 -> 0x2D;
                case 2 -> 0x23;
                case 3 -> 0x3F;
                default -> 0x69;
            };
        }
        return new String(result).intern();
    }
}
