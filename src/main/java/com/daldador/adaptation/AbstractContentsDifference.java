package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenContents;

/**
 * <p>
 * Abstract class to implement the <code>DifferenceBetweenContents</code> interface.
 * </p>
 * 
 */
abstract class AbstractContentsDifference extends AbstractDifferenceBase implements
		DifferenceBetweenContents {
	/*
	 * Constructor.
	 * 
	 * @param resolved Are values resolved ?
	 */
	protected AbstractContentsDifference(final boolean resolved) {
		super(resolved);
	}
}
