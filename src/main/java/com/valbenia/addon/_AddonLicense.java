package com.valbenia.addon;

public abstract class _AddonLicense
{
	public static int flowGuard;

	protected abstract String getLicenseKey();

	protected abstract boolean isValid();

	protected abstract boolean isExpired();

	protected abstract boolean isTrial();

	protected abstract boolean isActivated();
}
