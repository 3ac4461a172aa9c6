/*
 * Subject variant that gives a TNode and a path in the adaptation rather than a schema node.
 */
package com.valbenia.service;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

public interface ValidationReportItemSubjectTNodeAware extends ValidationReportItemSubject
{
	public abstract TNode getTNode();

	public abstract Path getPathInAdaptation();
}
