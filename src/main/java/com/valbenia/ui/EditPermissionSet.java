/*
 * Builds permission sets where each capability check passes one entry of a static string table to
 * the inherited any test. The static initializer fills that table, and the labels, once by running
 * decodeChars and then decodeString. forEditing and forViewing create an instance and set include
 * or exclude mode, and parse hands a fresh instance to the inherited parseFilter. getValues lists
 * eight other table entries in a fixed order, and isAllGranted combines five of the single checks.
 */
package com.valbenia.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Permissions of an "edit" (interactive) access profile.
 */
class EditPermissionSet extends FilterExpression {

	/**
	 * Sixteen entries, filled only by the static block: indexes 0 to 4 and 13 to 15 back the
	 * capability checks, and indexes 5 to 12 make up the list from getValues.
	 */
	private static final String[] encodedTable;
	static final String labelK;
	static final String labelJ;
	static final String labelN;
	static final String labelL;
	static final String labelG;
	static final String labelM;
	static final String labelH;
	static final String labelI;

	//Creates a permission set in include mode.
	
	static final EditPermissionSet forEditing() {
		EditPermissionSet MyPermission = new EditPermissionSet();



		// Include mode is set before the instance is returned, so callers never see an
		// unconfigured set.
		MyPermission.setModeInclude();

		return MyPermission;
	}


	static final EditPermissionSet forViewing() {
		EditPermissionSet MyPermission = new EditPermissionSet();


		MyPermission.setModeExclude();

		return MyPermission;
	}

	//Creates a FilterExpression from its string form value.

	static final FilterExpression parse(String valeur_Str) throws IllegalArgumentException {

		// Each call supplies a new EditPermissionSet to the inherited parseFilter, so separate
		// parses start from separate instances.
		return parseFilter(valeur_Str, new EditPermissionSet());
	}

	final boolean canExport() {
		return any(encodedTable[15]);
	}

	final boolean canRead() {
		return any(encodedTable[3]);
	}

	final boolean canPreview() {
		return any(encodedTable[2]);
	}

	final boolean canUpdateOrDelete() {
		// Short-circuit: entry 14 is only tested when canDelete is false, so delete permission
		// alone is enough.
		return canDelete() || any(encodedTable[14]);
	}

	final boolean canDelete() {
		return any(encodedTable[4]);
	}

	final boolean canCopy() {

		return any(encodedTable[13]);
	}

	final boolean canSort() {
		return any(encodedTable[1]);
	}

	final boolean canFilter() {
		return any(encodedTable[0]);
	}

	final boolean isAllGranted() {
		// Only five checks take part; canFilter, canCopy and the entry-14 test in
		// canUpdateOrDelete are not required, and evaluation stops at the first false.
		return canRead() && canExport() && canPreview() && canDelete() && canSort();
	}

	@Override
	final List getValues() {
		// A new list on every call, so changing it does not touch the table; the order is 9, 11,
		// 7, 6, 5, 8, 12, 10.
		List values = new ArrayList();
		values.add(encodedTable[9]);
		values.add(encodedTable[11]);
		values.add(encodedTable[7]);
		values.add(encodedTable[6]);
		values.add(encodedTable[5]);
		values.add(encodedTable[8]);
		values.add(encodedTable[12]);
		values.add(encodedTable[10]);

		return values;

	}

	static {
		// The array must exist before the assignments below; labels are decoded first, then
		// entries 0 through 15, each through decodeChars and then decodeString.
		encodedTable = new String[16];


		labelK = decodeString(decodeChars(""));
		labelJ = decodeString(decodeChars(""));
		labelN = decodeString(decodeChars(""));
		labelL = decodeString(decodeChars(""));
		labelG = decodeString(decodeChars(""));
		labelM = decodeString(decodeChars(""));
		labelH = decodeString(decodeChars(""));
		labelI = decodeString(decodeChars(""));
		encodedTable[0] = decodeString(decodeChars(""));
		encodedTable[1] = decodeString(decodeChars(""));
		encodedTable[2] = decodeString(decodeChars(""));
		encodedTable[3] = decodeString(decodeChars(""));
		encodedTable[4] = decodeString(decodeChars(""));
		encodedTable[5] = decodeString(decodeChars(""));
		encodedTable[6] = decodeString(decodeChars(""));
		encodedTable[7] = decodeString(decodeChars(""));
		encodedTable[8] = decodeString(decodeChars(""));
		encodedTable[9] = decodeString(decodeChars(""));
		encodedTable[10] = decodeString(decodeChars(""));
		encodedTable[11] = decodeString(decodeChars(""));
		encodedTable[12] = decodeString(decodeChars(""));
		encodedTable[13] = decodeString(decodeChars(""));
		encodedTable[14] = decodeString(decodeChars(""));
		encodedTable[15] = decodeString(decodeChars(""));
	}

	/**
	 * Copies the input into a new array; only an array shorter than two chars has its first char
	 * XORed with '\036', and longer input passes through unchanged.
	 */
	private static char[] decodeChars(String encodedStr) {
		char[] characters = encodedStr.toCharArray();
		if (characters.length < 2) {
			characters[0] ^= '\036';
		}
		return characters;
	}

	/**
	 * XORs each char in place with a key chosen by position modulo 5, e.g. positions 0 and 5 use
	 * '\005' and position 4 uses '\036'; interning makes equal results share one String instance.
	 */
	private static String decodeString(char[] characters) {
		int i = 0;
		for (int length = characters.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				characters[i] = (char) (characters[i] ^ '\005');
				break;
			case 1:
				characters[i] = (char) (characters[i] ^ 'a');
				break;
			case 2:
				characters[i] = (char) (characters[i] ^ 'd');
				break;
			case 3:
				characters[i] = (char) (characters[i] ^ 't');
				break;
			default:
				characters[i] = (char) (characters[i] ^ '\036');
			}
		}

		return new String(characters).intern();
	}
}
