/*
 * Holds public and protected string constants, each built once when the class is initialized by
 * passing a literal through encodeChars and then decodeChars. encodeChars turns the literal into a
 * char array and masks the first char when there are fewer than two. decodeChars XORs every char
 * in place with a repeating five-value key and returns the interned result. Both helpers are
 * static and read no fields, so the field initializers can call them while the class is still
 * loading.
 */
package com.daldador.boot;

public final class _Boot {
	/**
	 * The static initializers run in the order the fields are declared, and each value is fixed
	 * from then on.
	 */
	public static final String BOOT_PROPERTIES_FILE = decodeChars(encodeChars(""));

	public static final String REPOSITORY_DIR = decodeChars(encodeChars(""));

	/**
	 * The MAIL_ group, like the groups below, uses the same two calls; only the literal passed in
	 * differs.
	 */
	public static final String MAIL_SMTP_DATASOURCE = decodeChars(encodeChars(""));
	public static final String MAIL_SMTP_HOST = decodeChars(encodeChars(""));
	public static final String MAIL_SMTP_PORT = decodeChars(encodeChars(""));
	public static final String MAIL_ACTIVATE = decodeChars(encodeChars(""));
	public static final String MAIL_POLLING_INTERVAL = decodeChars(encodeChars(""));
	public static final String MAIL_SMTP_LOGIN = decodeChars(encodeChars(""));
	public static final String MAIL_SMTP_PASSWORD = decodeChars(encodeChars(""));
	public static final String MAIL_SSL_ACTIVATE = decodeChars(encodeChars(""));
	public static final String MAIL_SSL_PROVIDER = decodeChars(encodeChars(""));
	public static final String MAIL_SSL_FACTORY = decodeChars(encodeChars(""));

	public static final String DIRECTORY_FACTORY = decodeChars(encodeChars(""));
	public static final String DIRECTORY_DISABLE_BUILTIN_ADMINISTRATOR = decodeChars(encodeChars(""));
	public static final String DIRECTORY_DEFAULT_PWD_REMIND = decodeChars(encodeChars(""));

	public static final String INCREMENT_DISABLE_TABLE_CHECK = decodeChars(encodeChars(""));

	public static final String LOCALES_AVAILABLE = decodeChars(encodeChars(""));

	// Single-character strings are pre-masked before the main XOR pass
	private static char[] encodeChars(final String s) {
		// toCharArray returns a new array, so the XOR steps that follow change this copy and not
		// the literal.
		final char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			final char[] array = charArray;
			final int n = 0;
			// For a one-char input, the char is XORed with 57 here and again with 7 in decodeChars
			// at index 0, a net mask of 57 ^ 7 = 62.
			array[n] ^= '9';
		}
		return charArray;
	}

	// XORs the characters in place with a 5-byte repeating key
	private static String decodeChars(final char[] array) {
		// The loop writes into the array it was given, so the caller's array ends up holding the
		// result chars.
		final int length = array.length;
		for (int i = 0; i < length; ++i) {
			final char[] array3 = array;
			final int n = i;
			// The key repeats every five positions: index 0 uses 7, 1 uses 25, 2 uses 37 and 3
			// uses 90. Index 7, for example, gives 7 % 5 = 2 and so 37.
			array3[n] ^= switch (i % 5) {
			// Only remainder 4 reaches this default, because i is never negative.
			default -> (short) 57;
			case 0 -> (short)7;
			case 1 -> (short)25;
			case 2 -> (short)37;
			case 3 -> (short)90;
			};
		}
		// intern returns the pooled instance, so constants with equal content are the same object
		// and compare equal with ==.
		return new String(array).intern();
	}

	/**
	 * Because the class is final, protected access here only widens use to this package. These
	 * fields are built the same way as the public ones.
	 */
	protected static final String bootString1 = decodeChars(encodeChars(""));
	protected static final String bootString2 = decodeChars(encodeChars(""));
	protected static final String bootString3 = decodeChars(encodeChars(""));
	protected static final String bootString4 = decodeChars(encodeChars(""));

	protected static final String bootString5 = decodeChars(encodeChars(""));
	protected static final String bootString6 = decodeChars(encodeChars(""));
	protected static final String bootString7 = decodeChars(encodeChars(""));
	protected static final String bootString8 = decodeChars(encodeChars(""));
	protected static final String bootString9 = decodeChars(encodeChars(""));
	protected static final String bootString10 = decodeChars(encodeChars(""));
	protected static final String bootString11 = decodeChars(encodeChars(""));
	protected static final String bootString12 = decodeChars(encodeChars(""));
	protected static final String bootString13 = decodeChars(encodeChars(""));
	protected static final String bootString14 = decodeChars(encodeChars(""));
	protected static final String bootString15 = decodeChars(encodeChars(""));
	protected static final String bootString16 = decodeChars(encodeChars(""));
	protected static final String bootString17 = decodeChars(encodeChars(""));
	protected static final String bootString18 = decodeChars(encodeChars(""));
	protected static final String bootString19 = decodeChars(encodeChars(""));
	protected static final String bootString20 = decodeChars(encodeChars(""));
	protected static final String bootString21 = decodeChars(encodeChars(""));
	protected static final String bootString22 = decodeChars(encodeChars(""));
	protected static final String bootString23 = decodeChars(encodeChars(""));
	protected static final String bootString24 = decodeChars(encodeChars(""));
	protected static final String bootString25 = decodeChars(encodeChars(""));
	protected static final String bootString26 = decodeChars(encodeChars(""));
	protected static final String bootString27 = decodeChars(encodeChars(""));
	protected static final String bootString28 = decodeChars(encodeChars(""));

}
