/*
 * Date-and-time variant of OGenericDateFormat. Each instance sets the inherited pattern to a fixed
 * constant and reports TypeDateTime as its schema type. It selects the date-time format from a
 * formatting policy and dispatches to the matching visitor method. Input text is passed through
 * normalizeInput, which first applies the inherited appendDefaultSuffix.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeDateTime;
import com.daldador.base.schema.definition.TypeGenericDate;

/**
 * A format for date and time values.
 * 
 * @see TypeDateTime
 */

public final class ODateTimeFormat extends OGenericDateFormat {
	/**
	 * Assigned to the inherited pattern field by every ODateTimeFormat constructor.
	 */
	private static final String pattern3 = decodeString(decodeChars(""));
	private static final String displayPattern = decodeString(decodeChars(""));
	/**
	 * A single TypeDateTime is shared by all instances through getDateType.
	 */
	private static final TypeDateTime dateTimeType = new TypeDateTime();

	public ODateTimeFormat() {
		this.pattern = pattern3;
	}

	@Override
	public void accept(FormatWriter visitor) {
		visitor.visitODateTimeFormat(this);
	}

	@Override
	public Class getAssociatedTypeClass() {
		return TypeDateTime.class;
	}

	/**
	 * The raw text first goes through the inherited appendDefaultSuffix, and the regex replacement
	 * is applied to that result.
	 */
	@Override
	protected String normalizeInput(String toParse) {
		return appendDefaultSuffix(toParse).replaceAll("", "");
	}

	/**
	 * Chooses the policy's date-time format, unlike ODateFormat, which uses the date format.
	 */
	@Override
	public OFormat getFormatFromPolicy(FormattingPolicy policy) {
		return policy.getDateTimeFormat();
	}

	@Override
	protected TypeGenericDate getDateType() {
		return dateTimeType;
	}

	// Decodes an obfuscated string constant.
	private static char[] decodeChars(String data) {
		char[] stringChars = data.toCharArray();
		if (stringChars.length < 2) {
			stringChars[0] ^= 0x37;
		}
		return stringChars;
	}

	private static String decodeString(char[] chars) {
		StringBuilder stringBuffer = new StringBuilder(chars.length);
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			switch (i % 5) {
			case 0:
				c = (char) (c ^ 0x28);
				break;
			case 1:
				c = (char) (c ^ 0x31);
				break;
			case 2:
				c = (char) (c ^ 0x5C);
				break;
			case 3:
				c = (char) (c ^ 0x20);
				break;
			default:
				c = (char) (c ^ 0x37);
			}
			stringBuffer.append(c);
		}
		return stringBuffer.toString().intern();
	}
}
