package com.valbenia.cce.indexing;

import com.daldador.adaptation.CfTableCache;
import com.daldador.adaptation.OccurrenceCache;

/**
 * Cursor over an index whose keys map to a single reference.
 */
public final class SingleReferenceCursor extends AbstractIndexCursor
{  
  protected SingleReferenceCursor(AbstractReferenceIndex source, CfTableCache cache, boolean direction)
  {
    super(source,cache,direction);
  }

  public OccurrenceCache peekReference() 
  {
    return (OccurrenceCache)getCurrentValue();
  }

}
