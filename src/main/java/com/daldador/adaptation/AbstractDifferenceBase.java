/*
 * Base for Difference implementations that fixes a resolved-mode flag at construction and leaves
 * the emptiness check to subclasses.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.Difference;

abstract class AbstractDifferenceBase implements Difference {

	private final boolean resolvedMode;

	protected AbstractDifferenceBase(boolean resolvedMode) {
		super();
		this.resolvedMode = resolvedMode;
	}

	public abstract boolean isEmpty();

	public final boolean isResolvedMode() {
		return this.resolvedMode;
	}

}
