package com.valbenia.cce.indexing;

import com.daldador.adaptation.CfTableCache;

/**
 * Creates the cursors on the indexes of a table, and writes their trees for inspection.
 */
public final class IndexCursorFactory
{
  private IndexCursorFactory()
  {
  }

  /** @return a cursor on the primary key index, from its last key when descending. */
  public static SingleReferenceCursor getCursorForPrimaryKeyIndex(PrimaryKeyIndex index, CfTableCache cache,
      boolean descending)
  {
    return new SingleReferenceCursor(index, cache, descending);
  }

  /** Writes the tree of the index to a file, in the graph format of the dumps. */
  public static void toDotFormat(AbstractReferenceIndex index)
  {
    NodeDumper.dumpTo(index);
  }
}
