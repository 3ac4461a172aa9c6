/*
 * Queries validation items by severity, either an exact level or that level and above, as boolean
 * checks or as iterators, and tells whether a severity has too many items.
 */
package com.valbenia.service;

import com.daldador.base.text.Severity;

public interface ValidationReport
{
	public abstract boolean hasItemsOfSeverity(Severity severity);

	public abstract boolean hasItemsOfSeverityOrMore(Severity severity);

	public abstract ValidationReportItemIterator getItemsOfSeverity(Severity severity);

	public abstract ValidationReportItemIterator getItemsOfSeverityOrMore(Severity severity);

	public abstract boolean hasTooManyItemsOfSeverity(Severity severity);
}
