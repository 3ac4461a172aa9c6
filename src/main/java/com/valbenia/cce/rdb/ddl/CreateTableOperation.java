/*
 * Table-creation node: the generator visitor writes it as a table, and the checker verifies the
 * table name, that the table does not exist yet and its column count, in that order.
 */
package com.valbenia.cce.rdb.ddl;

public final class CreateTableOperation extends TableDefinition {

	protected CreateTableOperation(String i_tableBaseName) {
		super(i_tableBaseName);
	}

	@Override
	protected void acceptGenerator(DdlScriptBuilder i_visitor) {
		i_visitor.writeTable(this);
	}

	@Override
	protected void acceptChecker(SqlWriter i_deliveryCallback) throws DdlException {
        i_deliveryCallback.checkTableName(this.getName());
        i_deliveryCallback.checkTableDoesNotExist(this.getName());
        i_deliveryCallback.checkColumnCount(this.getName(), getColumnNames().size());
	}

}
