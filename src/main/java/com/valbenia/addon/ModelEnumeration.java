/*
 * Enumeration constraint offering a fixed list of three values. It displays each occurrence with a
 * shared prefix in front of it, and it accepts every occurrence during validation.
 */
package com.valbenia.addon;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Constraint that contains the Enumeration of the available models
 * 
 */

public final class ModelEnumeration implements ConstraintEnumeration {

	/**
	 * Computed once at class initialization and prepended to every displayed occurrence.
	 */
	private static final String prefix = fromXorChars(toXorChars(""));

	/**
	 * Only arrays shorter than two characters get their first char XORed.
	 */
	private static char[] toXorChars(String str) {
		char[] result = str.toCharArray();
		if (result.length < 2)
			result[0] = (char) ((int) result[0] ^ 0x66);
		return result;
	}

	/**
	 * XORs each char in place with one of five keys chosen by its index modulo 5, then interns the
	 * string.
	 */
	private static String fromXorChars(char[] XorChars) {
		int length = XorChars.length;
		for (int i = 0; length > i; ++i)
			switch (i % 5) {
			case 0:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x2a);
				break;
			case 1:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0xa);
				break;
			case 2:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x76);
				break;
			case 3:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0xa);
				break;
			default:
				XorChars[i] = (char) ((int) XorChars[i] ^ 0x66);
			}
		return new String(XorChars).intern();
	}

	public ModelEnumeration() {
	}

	@Override
	public final String displayOccurrence(Object _occurrence,
			ValueContext _context, Locale _locale)
					throws InvalidSchemaException {
		// A null occurrence is displayed as an empty string, without the prefix.
		if (_occurrence == null)
			return "";
		// The occurrence is cast to String, so a value of another type throws ClassCastException.
		return prefix + (String) _occurrence;
	}

	@Override
	public void checkOccurrence(Object _occurrence,
			ValueContextForValidation _context) throws InvalidSchemaException {
	}

	@Override
	public final String toUserDocumentation(Locale _locale,
			ValueContext _contextOnOccurrence) throws InvalidSchemaException {
		// No user documentation is supplied for any locale.
		return null;
	}

	@Override
	public List<String> getValues(ValueContext _context)
			throws InvalidSchemaException {
		// Each call returns a new list of three fixed entries, so callers may change it without
		// affecting later calls.
		List<String> result = new ArrayList<String>();
		result.add("");
		result.add("");
		result.add("");
		return result;
	}

	@Override
	public void setup(ConstraintContext _contextOnEnumerationConstraint) {
	}
}
