/*
 * Extends Column for table-reference columns, exposing the reference facet, an iterator over its
 * parts, and whether it holds a list.
 */
package com.valbenia.view;

import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.Iterator;

public interface ColumnOnTableReference extends Column {

	public SchemaFacetTableRef getTableReference();
	
	public Iterator getTableReferenceParts();
	public boolean isList();

}
