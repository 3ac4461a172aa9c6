/*
 * Subject for an item about an adaptation: the schema node concerned, the adaptation, and the path
 * of the value inside it.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

public interface ValidationReportItemSubjectForAdaptation extends ValidationReportItemSubject
{
	public abstract SchemaNode getSchemaNode();

	public abstract Adaptation getAdaptation();

	public abstract Path getPathInAdaptation();
}
