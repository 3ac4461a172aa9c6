/*
 * Immutable identifier of a process instance, made of an int id and a non-null suffix. format
 * joins the two into one string, and parse splits such a string at the position found by indexOf
 * and rebuilds the key through create. parse rejects null input, empty input and input with no
 * split point, each with its own IllegalArgumentException.
 */
package com.valbenia.workflow;

import com.daldador.base.misc.OToString;

public final class ProcessInstanceKey {

	private final int instanceId;

	private final String suffix;

	public static ProcessInstanceKey parse(String value) {

		if (value == null) {
			throw new IllegalArgumentException(messages[2]);
		}

		if (value.length() == 0) {
			throw new IllegalArgumentException(messages[1]);
		}

		int indexSep = value.indexOf("");

		if (indexSep < 0) {
			throw new IllegalArgumentException(messages[3]);
		}

		// Integer.parseInt throws NumberFormatException if the text before the split point is not
		// a decimal int, for example 2147483648, and that exception reaches the caller unwrapped.
		int id = Integer.parseInt(value.substring(0, indexSep));
		// Skips exactly one character at indexSep and keeps the rest as the suffix, which may be
		// empty.
		String suffix = value.substring(indexSep + 1, value.length());

		return create(id, suffix);
	}

	/**
	 * Builds a key without going through text, while the constructor still enforces a non-null
	 * suffix.
	 */
	protected static ProcessInstanceKey create(int aId, String aSuffix) {
		return new ProcessInstanceKey(aId, aSuffix);
	}

	private ProcessInstanceKey(int anId, String aSuffix) {

		// Any int is accepted as the id, including zero and negative values.
		this.instanceId = anId;

		if (aSuffix == null) {
			throw new IllegalArgumentException(messages[0]);
		}

		this.suffix = aSuffix;
	}

	public String format() {
		return this.instanceId + "" + this.suffix;
	}

	public int getId() {
		return this.instanceId;
	}

	protected String getSuffix() {
		return this.suffix;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		int result = 31 * 1 + this.instanceId;
		return 31 * result + (this.suffix == null ? 0 : this.suffix.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj instanceof ProcessInstanceKey) {
			ProcessInstanceKey other = (ProcessInstanceKey) obj;
			// The suffix cannot be null here because the constructor rejects it.
			return (this.instanceId == other.instanceId) && (this.suffix.equals(other.suffix));
		}
		return false;
	}

	@Override
	public String toString() {
		// Only the id is appended, so two keys that differ only in suffix show the same field
		// content.
		OToString instance = new OToString(this);
		instance.appendItem(this.instanceId);
		return instance.finishWithHashCode();
	}

	/**
	 * Index 0 is for a null suffix, 1 for empty text, 2 for null text and 3 for text with no split
	 * point.
	 */
	private static final String[] messages = { decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer("")) };

	/**
	 * A one-character input has its only char XORed here; longer input is returned unchanged.
	 */
	private static char[] toCharBuffer(String param) {
		char[] cs = param.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 0x6D);
		}
		return cs;
	}

	/**
	 * XORs each char in place with a value chosen by its index modulo 5 and returns the interned
	 * result.
	 */
	private static String decodeString(char[] param) {
		int j;
		for (int i = 0, test = j = param.length; test > i; ++i) {
			char[] cs = param;
			int i2 = i;
			char c = cs[i2];
			int i3 = i % 5;
			switch (i3) {
			case 0:
				j = 65;
				break;
			case 1:
				j = 100;
				break;
			case 2:
				j = 31;
				break;
			case 3:
				j = 38;
				break;
			default:
				j = 109;
			}

			param[i2] = (char) (c ^ j);
		}
		return new String(param).intern();
	}

}
