/*
 * Two-valued identifier telling a release branch from an edition branch, each carrying a
 * one-character flag and a label. The only instances are the constants RELEASE with flag '0' and
 * EDITION with flag '1'; the constructor is private, so isRelease and isEdition can compare by
 * identity. toParsableString returns the flag as a string, which parseFlag turns back into the
 * same constant.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;

public final class CfBranchId
{
	public static CfBranchId forRelease(boolean isRelease)
	{
		// forRelease(true) gives RELEASE; forEdition(true) calls forRelease(false) and so gives
		// EDITION.
		return isRelease ? RELEASE : EDITION;
	}

	public static CfBranchId forEdition(boolean isEdition)
	{
		return forRelease(!isEdition);
	}

	public static CfBranchId parseFlag(String flag)
	{
		// Only the first character is read: "0" gives RELEASE, and "1" or "1x" gives EDITION. Any
		// other first character raises EbxRuntimeException with the flag appended to the message,
		// an empty string raises StringIndexOutOfBoundsException and null raises
		// NullPointerException.
		switch(flag.charAt(0))
		{
			case RELEASE_FLAG:
				return RELEASE;
			case EDITION_FLAG:
				return EDITION;
			default:
				throw new EbxRuntimeException(unknownFlagMessage + flag);
		}
	}

	public String getLabel()
	{
		return this.label;
	}

	public char getFlag()
	{
		return this.flag;
	}

	public String toParsableString()
	{
		// The one-character string cached in the constructor, so parseFlag(x.toParsableString())
		// returns x.
		return this.flagString;
	}

	@Override
	public String toString()
	{
		return new OToString(this).appendBasic(this.label).finish();
	}

	public boolean isRelease()
	{
		return this == RELEASE;
	}

	public boolean isEdition()
	{
		return this == EDITION;
	}

	private final char flag;
	private final String flagString;
	private final String label;

	private CfBranchId(char flag, String label)
	{
		this.flag = flag;
		// Cached once so toParsableString does not build a new string on each call.
		this.flagString = String.valueOf(flag);
		this.label = label;
	}

	/**
	 * Compile-time char constants, which is what allows them as case labels in parseFlag.
	 */
	private static final char RELEASE_FLAG = '0';
	private static final char EDITION_FLAG = '1';
	public static final CfBranchId RELEASE = new CfBranchId(RELEASE_FLAG,
			xorCharsToString(stringToXorChars("")));
	public static final CfBranchId EDITION = new CfBranchId(EDITION_FLAG,
			xorCharsToString(stringToXorChars("")));

	private static final String unknownFlagMessage = xorCharsToString(stringToXorChars(""));

	private static char[] stringToXorChars(String s)
	{
		char[] xorChars = s.toCharArray();
		if (xorChars.length < 2)
		{
			xorChars[0] ^= 0x2D;
		}
		return xorChars;
	}

	// decodes an obfuscated string constant with a five-key XOR cycle
	private static String xorCharsToString(char[] xorChars)
	{
		for (int c = 0, s; c < (s = xorChars.length); c++)
		{
			int toXor;

			switch (c % 5)
			{
				case 0:
					toXor = 0x4B;
					break;
				case 1:
					toXor = 0x11;
					break;
				case 2:
					toXor = 0x57;
					break;
				case 3:
					toXor = 0x57;
					break;
				default:
					toXor = 0x2D;
					break;
			}
			xorChars[c] ^= toXor;
		}
		return new String(xorChars).intern();
	}
}
