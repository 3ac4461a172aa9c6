/*
 * Defines a single callback that implementers answer by updating their cases.
 */
package com.valbenia.cce.rm;

public interface CaseUpdatable 
{
	public void updateCases();
}
