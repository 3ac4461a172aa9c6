/*
 * Typed iterator over validation items; call hasNext before each nextItem.
 */
package com.valbenia.service;

public interface ValidationReportItemIterator
{
	public abstract boolean hasNext();

	public abstract ValidationReportItem nextItem();
}
