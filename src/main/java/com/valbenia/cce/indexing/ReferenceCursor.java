/*
 * Cursor for a BoundedReferenceIndex. It keeps that index under its narrower type so the current
 * value can be wrapped in a ReferenceIterator by createHolder. The iterator's references can then
 * be copied through the index, or added into a CachedRequestResult by the index's accept.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.CachedRequestResult;
import com.daldador.adaptation.CfTableCache;
import com.daldador.adaptation.OccurrenceCache;

/**
 * Cursor over an index whose keys may map to several references.
 */
public final class ReferenceCursor extends AbstractIndexCursor
{
  public ReferenceCursor(BoundedReferenceIndex source, CfTableCache cache, boolean direction)
  {
    super(source,cache,direction);
    // The base class holds the source privately and only as an AbstractReferenceIndex, so this
    // field keeps the typed reference.
    this.table = source;
  }
  
  public ReferenceIterator peekReferences()
  {
    return BoundedReferenceIndex.createHolder(getCurrentValue());
  }

  public OccurrenceCache[] copyReferences(ReferenceIterator iter)
  {
    return iter.copy(table);
  }
  
  public void addReferencesToResult(ReferenceIterator iter, CachedRequestResult result)
  {
    table.accept(iter,result);
  }

  
  private final BoundedReferenceIndex table;
}
