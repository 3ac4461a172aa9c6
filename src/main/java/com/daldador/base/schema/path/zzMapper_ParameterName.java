/*
 * Persists ParameterName values as a PersistenceMapper. store writes the name field as a string
 * attribute, and create rebuilds the value through ParameterName.forName from an attribute read
 * back. load does nothing, because create already returns a complete object. The attribute names
 * and the version string come from strings, filled once in the static initializer.
 */
package com.daldador.base.schema.path;

import com.daldador.base.persistence.PersistenceMapper;
import com.daldador.base.persistence.PersistenceReader;
import com.daldador.base.persistence.PersistenceWriter;

public class zzMapper_ParameterName implements PersistenceMapper {
	private static final String PARAMETER_NAME_TAG;
	private static final String[] strings;

	/**
	 * Builds the object in one step from the attribute; the class argument and context are not
	 * used.
	 */
	public Object create(Class value, Object context, PersistenceReader in) {
		return ParameterName.forName(in.getAttributeString(strings[2]));
	}

	/**
	 * Nothing left to restore, because the object from create is complete.
	 */
	public void load(Object instance, PersistenceReader in) {
	}

	public String getVersion() {
		// The version string comes from strings[0].
		return strings[0];
	}

	public void store(Object instance, PersistenceWriter out) {
		ParameterName pn = (ParameterName)instance;
		// Stores only the name; forName in create needs nothing else to rebuild the value.
		out.storeAttributeString(strings[1], pn.name);
	}

	static {
		// PARAMETER_NAME_TAG is decoded first, then the three array entries in index order.
		String[] values = new String[3];
		int index = 0;
		PARAMETER_NAME_TAG = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		strings = values;
	}

	/**
	 * For a one-character input, that character is first XORed with 35, the same value as the
	 * fifth key in decode's cycle.
	 */
	private static char[] decodeToChars(String s) {
		char[] result = s.toCharArray();
		if(result.length < 2) {
			result[0] = (char)(result[0] ^ 35);
		}

		return result;
	}

	// Decodes an XOR-masked string constant.
	private static String decode(char[] s) {
		int len = s.length;
		char[] chars = s;

		// Keys cycle by index mod 5 through 7, 113, 75, 119, 35; for example index 5 uses 7 again.
		// The array is changed in place and the result is interned.
		for(int index = 0; len > index; ++index) {
			char c = chars[index];
			char key;
			switch(index % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 75;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 35;
			}

			chars[index] = (char)(c ^ key);
		}

		return (new String(chars)).intern();
	}
}
