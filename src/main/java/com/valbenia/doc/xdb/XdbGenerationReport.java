/*
 * Collects error and warning messages in two lists, each with its own counter that goes up with
 * every append. hasErrors and hasWarnings test the lists for emptiness, while the count getters
 * return the counters. The list getters return the live lists, so changes made through them bypass
 * the counters.
 */
package com.valbenia.doc.xdb;

import java.util.LinkedList;
import java.util.List;

public class XdbGenerationReport
{

	public XdbGenerationReport()
	{
		errors = new LinkedList();
		errors_count = 0;
		warnings = new LinkedList();
		warnings_count = 0;
	}

	public void appendError(XdbErrorMessage error)
	{
		errors.add(error);
		errors_count++;
	}

	public void appendWarning(XdbErrorMessage warning)
	{
		warnings.add(warning);
		warnings_count++;
	}

	public List getErrors()
	{
		return errors;
	}

	public List getWarnings()
	{
		return warnings;
	}

	public boolean hasErrors()
	{
		return !errors.isEmpty();
	}

	public boolean hasWarnings()
	{
		return !warnings.isEmpty();
	}

	public int getErrorsCount()
	{
		return errors_count;
	}

	public int getWarningsCount()
	{
		return warnings_count;
	}

	private List errors;
	private List warnings;
	private int errors_count;
	private int warnings_count;
}
