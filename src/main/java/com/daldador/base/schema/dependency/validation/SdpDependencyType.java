/*
 * Fixed set of values that classify a dependency as local, explicit or unknown. The constructor is
 * private, so only the three constants exist, and the is-methods compare by identity.
 * isConcernedByScope picks one of three caller flags according to the kind. The name is used only
 * by toString.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.base.misc.OToString;

public final class SdpDependencyType {

	private final String name;

	private SdpDependencyType(String name) {
		this.name = name;
	}

	public final static SdpDependencyType LOCAL = new SdpDependencyType(decodeText(toCharArray("")));
	public final static SdpDependencyType EXPLICIT = new SdpDependencyType(decodeText(toCharArray("")));
	public final static SdpDependencyType UNKNOWN = new SdpDependencyType(decodeText(toCharArray("")));

	public boolean isLocalDependency() {
		return (this == LOCAL);
	}

	public boolean isExplicitDependency() {
		return (this == EXPLICIT);
	}

	public boolean isUnknownDependency() {
		return (this == UNKNOWN);
	}

	/**
	 * Example: LOCAL with (true, false, false) returns true. Any instance that is neither LOCAL
	 * nor EXPLICIT falls through to unknownScope.
	 */
	public boolean isConcernedByScope(final boolean localScope, final boolean explicitScope, final boolean unknownScope) {
		if (isLocalDependency())
			return localScope;
		else if (isExplicitDependency())
			return explicitScope;
		else
			return unknownScope;
	}

	@Override
	public String toString() {
		// Formats the instance through OToString with its name as the only item.
		OToString toString = new OToString(this);
		toString.appendItem(this.name);
		return toString.finish();
	}

    private static char[] toCharArray(String s) {
        char[] k = s.toCharArray();
        if (k.length < 2) {
            k[0] ^= 0x4f;
        }
        return k;
    }

    // Decodes an obfuscated string constant
    private static String decodeText(char[] chars) {

        // Works in place with a key chosen by i % 5 and interns the result, so each constant's
        // name is a shared String.
        char[] arr = chars;
        for (int i = 0; i < arr.length; i++) {
            char c = arr[i];
            switch (i % 5) {
                case 0:
                    c ^= 0x14;
                    break;
                case 1:
                    c ^= 0x68;
                    break;
                case 2:
                    c ^= 0x27;
                    break;
                case 3:
                    c ^= 0x6e;
                    break;
                default:
                    c ^= 0x4f;
                    break;
            }
            arr[i] = c;
        }
        return new String(arr).intern();
    }
}
