/*
 * Operation on one table that the visitor renders through writeAlterColumnType, and whose body
 * checks that its listed columns exist in that table.
 */
package com.valbenia.cce.rdb.ddl;

public final class IndexOperation extends TableStatement
{
	public IndexOperation(String i_tableOrSpace) {
		super(i_tableOrSpace);
	}
	
	@Override
	protected void acceptGenerator(DdlScriptBuilder i_visitor) {
		i_visitor.writeAlterColumnType(this);
	}

	@Override
	protected void writeBody(SqlWriter i_deliveryCallback) throws DdlException {
        i_deliveryCallback.checkColumnsExist(this.getName(), getColumnNames());
        i_deliveryCallback.checkColumnsExist(this.getName(), getColumnNames());
	}

}
