package com.valbenia.cce.rm.ddl;

import com.valbenia.cce.rdb.xsdeclaration.TableDeclaration;
import com.valbenia.cce.rdb.xsmapping.TableMapping;

final class TableBuilder {

	protected static final String getHtmTableName(final TableDeclaration table, final TableMapping mapping) {
		return mapping.getDatabase().getNamingPolicyV5().getActualNameForTableHTM(table.getTableNameInDB());
	}

	protected static final String getImgTableName(final TableDeclaration table, final TableMapping mapping) {
		return mapping.getDatabase().getNamingPolicyV5().getActualNameForTableIMG(table.getTableNameInDB());
	}
}
