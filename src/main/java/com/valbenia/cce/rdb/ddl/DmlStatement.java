/*
 * Base of row-level statements; the checker requires only that the target table already exists.
 */
package com.valbenia.cce.rdb.ddl;

abstract class DmlStatement extends DdlStatement
{
	protected DmlStatement(String i_tableBaseName) {
		super(i_tableBaseName);
	}

	@Override
	protected void acceptChecker(SqlWriter i_deliveryCallback) throws DdlException {
		i_deliveryCallback.checkTableExists(this.getName());
	}

}
