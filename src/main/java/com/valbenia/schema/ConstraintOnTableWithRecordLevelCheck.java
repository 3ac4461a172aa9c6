/*
 * Table constraint that can also check one record at a time.
 */
package com.valbenia.schema;

import com.valbenia.instance.ValueContextForValidationOnRecord;

public interface ConstraintOnTableWithRecordLevelCheck extends com.valbenia.schema.ConstraintOnTable
{

  public abstract void checkRecord(ValueContextForValidationOnRecord valuecontextforvalidationonrecord);
}
