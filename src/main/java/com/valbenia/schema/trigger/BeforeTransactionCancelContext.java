/*
 * Adds nothing of its own; AutoIncrement receives it to reset its counter when a transaction is
 * cancelled.
 */
package com.valbenia.schema.trigger;

public abstract interface BeforeTransactionCancelContext extends TableTriggerExecutionContext
{
}
