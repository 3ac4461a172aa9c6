/*
 * Column visitor that HistoryMapping.buildColumnList applies to primary-key terminal mappings. It
 * adds each column through appendAggregatedColumn, the helper used for aggregated-list columns.
 */
package com.valbenia.cce.history;

import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnVisitor;

/**
 * Appends the key columns to the column list.
 */
class KeyColumnVisitor implements ColumnVisitor
{
    final HistoryMapping owner;
    final StringBuilder w;

    KeyColumnVisitor(HistoryMapping owner, StringBuilder w)
    {
        this.owner = owner;
        this.w = w;
    }

    @Override
    public void visitColumn(ColumnMapping mapping)
    {
        HistoryMapping.appendAggregatedColumn(mapping.getColumnName(), w);
    }
}
