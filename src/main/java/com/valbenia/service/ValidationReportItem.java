/*
 * One validation finding: its user message, its severity with shortcut tests for fatal, error,
 * warning and info, and its subject, read generically or as an adaptation or table subject.
 */
package com.valbenia.service;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;

public interface ValidationReportItem
{
	public abstract UserMessage getMessage();

	public abstract ValidationReportItemSubject getSubject();

	public abstract ValidationReportItemSubjectForAdaptation getSubjectForAdaptation();

	public abstract ValidationReportItemSubjectForTable getSubjectForTable();

	public abstract Severity getSeverity();

	public abstract boolean isFatal();

	public abstract boolean isError();

	public abstract boolean isWarning();

	public abstract boolean isInfo();

	public abstract boolean isOfSeverity(Severity severity);
}
