/*
 * Represents the DDL script of one mapped table so that an execution pending for it can be
 * resumed. It builds no operations of its own. It reports the mapping's table id as its mapped
 * table, and it describes itself with a fixed prefix followed by the mapping's id.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.valbenia.cce.rdb.ddl.DdlScript;
import com.valbenia.cce.rdb.ddl.TableReference;

/**
 * DDL script of a table mapping; its pending execution, if any, is resumed
 * before the mapping evolutions are compiled.
 */

final class PendingMappingExecution extends DdlScript {
	private final TableMappingContext mapping;
	private static final String prefix = xorDecode(toXorChars("")); //$NON-NLS-1$


	/**
	 * The store comes from the mapping's database, so the mapping must already have a database
	 * when this is built.
	 */
	protected PendingMappingExecution(TableMappingContext mapping) {
		super(mapping.getDatabase().getStore());
		this.mapping = mapping;
	}

	@Override
	public String getRepositoryPatchId() {
		// No repository patch is tied to this script, so it returns null.
		return null;
	}

	@Override
	public int getMappedTableId() {
		// Needs the mapping's MappedTable to be set, because the id is read from it.
		return mapping.getTxsId();
	}
	
	protected void addStatement(String sqlText, String comment) {
		addStatement(new TableReference(sqlText, comment));
	}

	@Override
	protected void buildOperations() {
	}

    @Override
    protected void appendDescription(StringBuilder sb) {
        sb.append(prefix + mapping.toStringId());
    }

	private static char[] toXorChars(String src) {
		char[] cs = src.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 123);
		}
		return cs;
	}

	/**
	 * Same in-place cycle as in MappingMessages, with its own five keys chosen by index modulo 5.
	 */
	private static String xorDecode(char[] cs) {
		int wi = 0, wl = cs.length;
		while (wi < wl) {
			char xorChar;
			switch (wi % 5) {
			case 0:
				xorChar = 107;
				break;
			case 1:
				xorChar = 101;
				break;
			case 2:
				xorChar = 122;
				break;
			case 3:
				xorChar = 117;
				break;
			default:
				xorChar = 123;
				break;
			}
			cs[wi] = (char) (cs[wi] ^ xorChar);
			++wi;
		}
		return new String(cs).intern();
	}
}
