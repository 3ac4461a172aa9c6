package com.valbenia.addon;

public abstract class _AddonLicense
{
	public static int flowGuard;

	protected abstract String getLicenseKey();

	protected abstract boolean isValid();

	protected abstract boolean isExpired();

	protected abstract boolean isTrial();

	protected abstract boolean isActivated();

	/**
	 * @return the name of this kind of license as shown to the user, or <code>null</code> when nothing is licensed.
	 */
	protected String getDisplayLabel()
	{
		return getLicenseKey();
	}
}
