/*
 * Immutable row of the patch record table: a patch id and its end time. A null end time means the
 * patch was recorded but never finished.
 */
package com.valbenia.cce.rdb.installation;

import java.sql.Timestamp;

final class PatchRecord
{
    private final String patchId;
    private final Timestamp endTime;

    protected PatchRecord( String patchId, Timestamp endTime)
    {
        this.patchId = patchId;
        this.endTime = endTime;
    }

    protected String getPatchId()
    {
        return patchId;
    }

    protected Timestamp getEndTime()
    {
        return endTime;
    }
}
