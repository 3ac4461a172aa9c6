/*
 * Derives the real database names of a mapped table's child and main tables by passing the table's
 * stored name through the naming policy of the mapping's database.
 */
package com.valbenia.cce.rm.ddl;

import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;

final class TableBuilder {

	/**
	 * Each call reads the naming policy afresh from the mapping context, so nothing is cached
	 * here.
	 */
	protected static final String buildChildTableName(final MappedTable table, final TableMappingContext mapping) {
		return mapping.getDatabase().getNamingPolicyV5().getActualNameForTableHTM(table.getTableNameInDB());
	}

	protected static final String buildMainTableName(final MappedTable table, final TableMappingContext mapping) {
		return mapping.getDatabase().getNamingPolicyV5().getActualNameForTableIMG(table.getTableNameInDB());
	}
}
