/*
 * Pairs an OccurrenceCache with the table cache it came from, so occurrences and node values built
 * through it resolve against that source cache as well as the caller's cache. Content, name,
 * schema, position and record lookups go straight to the wrapped source. Equality and hash follow
 * the wrapped source, so two wrappers over the same source are equal whatever their table caches.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

final class RecordSourceWrapper implements RecordSource {
	
	 private final CfTableCache tableCache;
	 private final OccurrenceCache source;
	
	public RecordSourceWrapper(final OccurrenceCache source,final CfTableCache tableCache) {
		this.source = source;
		this.tableCache=tableCache;
	}
	
	public Object getContent() {
		return this.source.getContent();
	}
	
	public final boolean isAccessible() {
		return true;
	}
	
	public final CfOccurrence createOccurrence(final ContentOccurrence occurrence,final CfTableCache tableCache) {
		// Two caches are passed: this.tableCache, the source's own cache, and the parameter, the
		// requesting cache.
		return new InheritingOccurrence( occurrence, this.tableCache, tableCache);
	}
	
	public Object getNodeContent(final boolean optimizeIfNotLoaded,final TNode node,final ContentOccurrence occurrence,final CfTableCache tableCache) {
		return node.getNodeContentGetter().getFromRevisionWithParent( optimizeIfNotLoaded, occurrence, tableCache, this.tableCache, node);
	}
	
	@ Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (( this.source == null) ? 0 : this.source.hashCode());
		return result;
	}
	
	@ Override
	public boolean equals(final Object obj) {
		if ( this == obj) return true;
		if (obj == null) return false;
		if (!( obj instanceof RecordSourceWrapper)) return false;
		final RecordSourceWrapper other = (RecordSourceWrapper) obj;
		// The other side is compared through unwrap, so only the wrapped sources are compared.
		return this.source.equals( other.unwrap());
	}
			
	@ Override
	public String toString() {
		return this.source.toString();
	}

	@ Override
	public String getName2() {
		return	this.source.getName2();
	}

	@ Override
	public TableBlocHolder getSchema() {
		return this.source.getSchema();
	}

	@ Override
	public int getPosition() {
		return this.source.getPosition();
	}

	@ Override
	public ContentOccurrence getRecord(boolean thisThreadOnly) {
		return this.source.getRecord( thisThreadOnly);
	}

	public RecordSource unwrap() {
		return this.source;
	}

}
