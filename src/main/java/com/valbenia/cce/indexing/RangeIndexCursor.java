/*
 * Cursor over a MultiValueIndex. It adds nothing to the base cursor and passes the source, cache
 * and direction flag straight through.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.CfTableCache;

public final class RangeIndexCursor extends AbstractIndexCursor
{
  public RangeIndexCursor(MultiValueIndex source, CfTableCache cache, boolean direction)
  {
    super(source,cache,direction);
  }


}
