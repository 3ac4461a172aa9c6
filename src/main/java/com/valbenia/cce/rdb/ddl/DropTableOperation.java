/*
 * Drop node for one table: the generator writes it through writeDropTable, and the checker
 * requires the table to exist.
 */
package com.valbenia.cce.rdb.ddl;

public final class DropTableOperation extends TableDefinition {

	public DropTableOperation(String i_tableBaseName) {
		super(i_tableBaseName);
	}

	@Override
	protected void acceptGenerator(DdlScriptBuilder i_visitor) {
		i_visitor.writeDropTable(this);
	}

	@Override
	protected void acceptChecker(SqlWriter i_deliveryCallback) throws DdlException {
        i_deliveryCallback.checkTableExists(this.getName());
	}

}
