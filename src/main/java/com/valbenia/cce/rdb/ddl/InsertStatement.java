/*
 * Data statement that inserts a stored values string into one table, rendered by the generator's
 * insert method; the table must exist.
 */
package com.valbenia.cce.rdb.ddl;

final class InsertStatement extends DmlStatement
{
	private final String m_insertValues;

	protected InsertStatement(String i_tableBaseName, String i_insertValues) {
		super(i_tableBaseName);
		m_insertValues = i_insertValues;
	}

	public String getInsertValuesString() {
		return m_insertValues;
	}

	@Override
	protected void acceptGenerator(DdlScriptBuilder i_visitor) {
		i_visitor.performSqlInsert(this);
	}

}
