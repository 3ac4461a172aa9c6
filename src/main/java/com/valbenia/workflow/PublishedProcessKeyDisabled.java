package com.valbenia.workflow;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.OToString;

public final class PublishedProcessKeyDisabled extends PublishedProcessKey {

	/**
	 * Return a correspondent disabled published workflow for a primary key of a workflow in the repository.
	 * @param primaryKey primary key of the disabled workflow
	 * @return corresponding PublishedProcessKey
	 */
	public static PublishedProcessKey forPrimaryKey(PrimaryKey primaryKey) {
		if (primaryKey == null) {
			throw new IllegalArgumentException(nullKeyMessage);
		}
		return new PublishedProcessKeyDisabled(primaryKey);
	}

	private final PrimaryKey primaryKey;

	private PublishedProcessKeyDisabled(PrimaryKey primaryKey) {
		super(null, primaryKey.hashCode());
		this.primaryKey = primaryKey;
	}

	/**
	 * always returns true
	 */
	@Override
	public boolean isDisabled() {
		return true;
	}

	/**
	 * @return the primary key of the disabled workflow
	 */
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		PublishedProcessKeyDisabled other = (PublishedProcessKeyDisabled) obj;
		if(!primaryKey.equals(other.primaryKey)) return false;
		return true;
	}

	@Override
	public String toString() {
		OToString out = new OToString(this);
		out.appendItem(primaryKey.toString());
		return out.finishWithHashCode();
	}

	private static final String nullKeyMessage = xorDecode(toXorChars(""));

	private static char[] toXorChars(String source) {
		char[] ctab = source.toCharArray();
		if (ctab.length < 2) ctab[0] ^= 0x3B;
		return ctab;
	}

	private static String xorDecode(char[] ctab) {
		for (int i = 0, len = ctab.length; i < len; ++i) ctab[i] ^= (";\r6d;".toCharArray())[i % 5];
		return new String(ctab).intern();
	}

}
