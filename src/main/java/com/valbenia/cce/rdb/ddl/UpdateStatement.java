/*
 * Data statement that applies a stored SET clause text to one table, rendered by the generator's
 * update method; the table must already exist.
 */
package com.valbenia.cce.rdb.ddl;

final class UpdateStatement extends DmlStatement
{
	private final String m_setClause;

	protected UpdateStatement(String i_tableBaseName, String i_setClause) {
		super(i_tableBaseName);
		this.m_setClause = i_setClause;
	}

	@Override
	protected void acceptGenerator(DdlScriptBuilder i_visitor) {
		i_visitor.performSqlUpdate(this);
	}

	public String getSetString() {
		return m_setClause;
	}
}
