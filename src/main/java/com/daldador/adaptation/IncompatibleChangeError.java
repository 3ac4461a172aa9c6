/*
 * Illegal-state error for an incompatible change that may hold the affected record;
 * isRemovedInstance compares another adaptation with it and returns false when none was stored.
 */
package com.daldador.adaptation;

public final class IncompatibleChangeError extends IllegalStateException
{
	private final Adaptation originalAdaptation;

	public IncompatibleChangeError(String message)
	{
		this(message, null);
	}

	protected IncompatibleChangeError(String message, Adaptation record)
	{
		super(message);
		this.originalAdaptation = record;
	}

	public boolean isRemovedInstance(Adaptation otherAdaptation)
	{
		if (this.originalAdaptation == null)
		{
			return false;
		}
		return this.originalAdaptation.equalsToAdaptation(otherAdaptation);
	}

}
