/*
 * Generates names for new branches and versions of a repository. Both public methods build a name
 * from a UUID seeded with the current time and the repository id, formatted as 32 characters. The
 * name is checked against HomeKey's length limit and a required pattern, then wrapped as the
 * matching key type.
 */
package com.valbenia.d3.common;

import com.daldador.base.misc.UUID;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;

import java.util.Date;

public final class HomeKeyUtils {
	private static final String[] STRINGS = {decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars(""))};

	private HomeKeyUtils() {

	}

	public static BranchKey generateBranchKey(Repository repo) {
		String keyName = generateKeyName(repo);
		return BranchKey.forBranchName(keyName);
	}

	public static VersionKey generateVersionKey(Repository repo) {
		String keyName = generateKeyName(repo);
		return VersionKey.forVersionName(keyName);
	}

	/**
	 * Generate key name for home(branch, version)
	 */
	private static String generateKeyName(Repository repo) {
		UUID uuid = UUID.createFrom(new Date(), repo.getDeclaration().getRepositoryId());
		String keyName = uuid.format32Characters();
		// key name length must not exceed 32
		if (keyName.length() > HomeKey.MAX_KEY_LENGTH)
			throw new IllegalArgumentException(STRINGS[2] + keyName
					+ STRINGS[0] + HomeKey.MAX_KEY_LENGTH + STRINGS[7]);
		// String.matches requires the whole name to match the pattern in STRINGS[4]; otherwise an
		// IllegalArgumentException is thrown.
		if (!keyName.matches(STRINGS[4]))
			throw new IllegalArgumentException(STRINGS[5] + keyName
					+ STRINGS[1] + STRINGS[6] + STRINGS[3]);

		return keyName;
	}

	// Decodes the obfuscated string constants.
	private static char[] toChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x55;
		return chars;
	}

	/**
	 * XORs each character in place with a key chosen by index mod 5, then interns the result.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 25;
				break;
			case 1:
				key = 16;
				break;
			case 2:
				key = 116;
				break;
			case 3:
				key = 125;
				break;
			default:
				key = 85;
				break;
			}
			chars[i] ^= key;
		}
		return new String(chars).intern();
	}
}
