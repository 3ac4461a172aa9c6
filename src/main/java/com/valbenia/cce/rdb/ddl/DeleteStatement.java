/*
 * Data statement that deletes the rows of one table matching a stored WHERE clause text; the
 * generator's delete method renders it.
 */
package com.valbenia.cce.rdb.ddl;

final class DeleteStatement extends DmlStatement
{
	private final String m_whereClause;

	protected DeleteStatement(String i_tableBaseName, String i_whereClause) {
		super(i_tableBaseName);
		m_whereClause = i_whereClause;
	}

	@Override
	protected void acceptGenerator(DdlScriptBuilder i_visitor) {
		i_visitor.performSqlDelete(this);
	}

	public String getWhereClause() {
		return m_whereClause;
	}


}
