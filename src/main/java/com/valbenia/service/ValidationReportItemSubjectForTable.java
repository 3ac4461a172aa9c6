/*
 * Subject for an item about table records: the table, an XPath predicate that selects the records,
 * and those records as a RequestResult.
 */
package com.valbenia.service;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;

public interface ValidationReportItemSubjectForTable extends ValidationReportItemSubject
{
	public abstract AdaptationTable getAdaptationTable();

	public abstract String getXPathPredicateOfRecords();

	public abstract RequestResult getRecords();
}
