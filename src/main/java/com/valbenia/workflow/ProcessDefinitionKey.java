/*
 * Immutable value key that pairs a HomeKey with an AdaptationName and is built only through the
 * static factory. Both parts are required. The hash is computed once at construction, so equality
 * and hashing depend on the two parts' own equals and hashCode staying stable while the key is in
 * use.
 */
package com.valbenia.workflow;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.OToString;
import com.valbenia.instance.HomeKey;

public final class ProcessDefinitionKey {

	private final HomeKey homeKey;

	private final AdaptationName adaptationName;

	private final int cachedHash;

	public static ProcessDefinitionKey forHomeKeyAndAdaptationName(HomeKey homeKey, AdaptationName adaptationName) {
		return new ProcessDefinitionKey(homeKey, adaptationName);
	}

	/**
	 * Rejects a null part with IllegalArgumentException before any field is set, so every instance
	 * holds two non-null parts; equals and the cached hash rely on that.
	 */
	private ProcessDefinitionKey(HomeKey aHomeKey, AdaptationName anAdaptationName) {

		if (aHomeKey == null) {
			throw new IllegalArgumentException(messages[0]);
		}
		if (anAdaptationName == null) {
			throw new IllegalArgumentException(messages[1]);
		}

		this.homeKey = aHomeKey;
		this.adaptationName = anAdaptationName;
		// Sum of the two part hashes. Keys that are equal under equals have equal parts, so they
		// get equal sums.
		this.cachedHash = this.homeKey.hashCode() + this.adaptationName.hashCode();
	}

	public HomeKey getHomeKey() {
		return this.homeKey;
	}

	public AdaptationName getAdaptationName() {
		return this.adaptationName;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The class is final, so no subclass can make this check asymmetric.
		if (obj instanceof ProcessDefinitionKey) {
			ProcessDefinitionKey other = (ProcessDefinitionKey) obj;
			return this.homeKey.equals(other.homeKey) && this.adaptationName.equals(other.adaptationName);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return cachedHash;
	}

	@Override
	public String toString() {
		OToString instance = new OToString(this);
		instance.appendItem(this.homeKey);
		instance.appendItem(this.adaptationName);
		return instance.finishWithHashCode();
	}

	/**
	 * Error texts for the constructor checks: index 0 for a null home key, index 1 for a null
	 * adaptation name. Both are built once at class initialization.
	 */
	private static final String[] messages = { decodeString(toCharBuffer("")), decodeString(toCharBuffer("")) };

	/**
	 * A one-character input has its only char XORed here; longer input is passed through
	 * unchanged.
	 */
	private static char[] toCharBuffer(String param) {
		char[] cs = param.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 0x59);
		}
		return cs;
	}

	/**
	 * Rewrites each char in place by XOR with a value picked by its index modulo 5, then returns
	 * the interned string.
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
				j = 116;
				break;
			case 1:
				j = 34;
				break;
			case 2:
				j = 9;
				break;
			case 3:
				j = 89;
				break;
			default:
				j = 89;
			}

			param[i2] = (char) (c ^ j);
		}
		return new String(param).intern();
	}

}
