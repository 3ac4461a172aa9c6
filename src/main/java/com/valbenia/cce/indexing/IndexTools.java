package com.valbenia.cce.indexing;

import com.daldador.adaptation.CfTableCache;

/**
 * This class provides tools and utilities for index cursor management.
 */
public final class IndexTools
{
    /**
     * Returns a cursor on the given index using the primary key.
     */
    public static SingleReferenceCursor getCursorForPrimaryKeyIndex(
        AbstractReferenceIndex referenceIndex, CfTableCache cache, boolean readOnly)
    {
        final SingleReferenceCursor cursor = new SingleReferenceCursor(referenceIndex, cache,
            readOnly);

        if (!readOnly)
        {
            referenceIndex.applyCursorUpdate(cursor);
            if (AbstractIndexCursor.recoveryMode != 0) referenceIndex.applyCursorUpsert(cursor);
        }
        else
            referenceIndex.applyCursorUpsert(cursor);

        return cursor;
    }

    public static void toDotFormat(AbstractReferenceIndex referenceIndex)
    { NodeDumper.dumpTo(referenceIndex); }
}
