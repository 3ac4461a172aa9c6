/*
 * One row of a tabular view, giving a value and permission per Column and the backing record when
 * one exists.
 */
package com.valbenia.view;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.AccessPermission;

public interface Row {

	public Object getValue(Column col);
	public Adaptation getRecordIfAny();
	public AccessPermission getPermission(Column col);
}
