/*
 * Holds the dialect and the optional table prefix shared by the visitors that render DDL.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect;

abstract class DdlVisitor
{
	private final DatabaseDialect dialect;
	private final String prefix;

	protected DdlVisitor(String i_prefix, DatabaseDialect i_dialect) {
		this.prefix=i_prefix;
		this.dialect=i_dialect;
	}

	protected final DatabaseDialect getDialect() {
		return this.dialect;
	}
	/**
	 * Prepends the prefix to the base name, or returns the name unchanged when no prefix is set;
	 * prefix T_ and name ORDERS give T_ORDERS.
	 */
	protected final String quoteName(String i_tableBaseName) {
		return (this.prefix==null) ? i_tableBaseName : this.prefix+i_tableBaseName;
	}
	
}
