/*
 * Read interface for a record reached through an index: content, position, schema, the loaded
 * record, node values, and creation of a CfOccurrence bound to a table cache.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

interface RecordSource {
	
	String getName2();
	
	TableBlocHolder getSchema();
	
	int getPosition();
	
	Object getContent();
	
	ContentOccurrence getRecord(boolean thisThreadOnly);
	
	boolean isAccessible();
	
	CfOccurrence createOccurrence(ContentOccurrence occurrence,CfTableCache tableCache);
	
	Object getNodeContent(boolean optimizeIfNotLoaded,TNode node,ContentOccurrence occurrence,CfTableCache tableCache);

}
