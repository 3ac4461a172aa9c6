/*
 * A home key whose isBranch is true, so format prefixes its name with 'B'.
 */
package com.valbenia.instance;

public final class BranchKey extends HomeKey {

	protected BranchKey(String name) {
		super(name);
	}

	@Override
	public boolean isBranch() {
		return true;
	}

}
