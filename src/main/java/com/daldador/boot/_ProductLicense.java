/*
 * Abstract license status contract: implementations supply the licensee name and four yes-or-no
 * checks.
 */
package com.daldador.boot;

public abstract class _ProductLicense {
	protected abstract String getLicenseeName();
	protected abstract boolean isValid();
	protected abstract boolean isExpired();
	protected abstract boolean isEvaluation();
	protected abstract boolean isLimitReached();
}
