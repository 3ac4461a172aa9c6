/*
 * Describes one column of a tabular view: its schema node, its header label and per-row label
 * text, the record or records a reference column links to for a Row, and the access permission
 * that applies.
 */
package com.valbenia.view;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

import java.util.List;

public interface Column  {

	public SchemaNode getSchemaNode();
	public String getHeaderLabel();
	public String getLabel(boolean unmalformedValue,Row currentRow,Session session);
	public boolean isTableReferenceColumn();

	public Adaptation getLinkedRecord(Row currentRow);
	
	public List getLinkedRecords(Row currentRow);
	
	public AccessPermission getPermission();
}
