/*
 * The concrete RmsTable that RmsFactory creates; its only addition is a column count of 3.
 */
package com.valbenia.cce.rm.purge;

import com.valbenia.cce.rm.ExternalizedTableDelegate;

final class RmsDefaultTable extends RmsTable
{
    protected RmsDefaultTable(ExternalizedTableDelegate externalizedTableDelegate)
    {
        super(externalizedTableDelegate);
    }

    @Override
    protected int getColumnCount()
    {
        // This equals the three columns that RmsTable.addSpecificProjections projects.
        return 3;
    }
}
