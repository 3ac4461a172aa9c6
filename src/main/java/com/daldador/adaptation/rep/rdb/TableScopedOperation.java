/*
 * Base for operations bound to one table: the constructor resolves the given name once through the
 * context's store, and getTableName returns that resolved name.
 */
package com.daldador.adaptation.rep.rdb;

abstract class TableScopedOperation extends RdbStatementBase {

    private final String tableName;

    protected TableScopedOperation(String tableName, RdbTableSetResource context) {
        super(context);
        this.tableName = context.getStore().resolveTableName(tableName);
    }

    protected final String getTableName() {
        return tableName;
    }

 }
