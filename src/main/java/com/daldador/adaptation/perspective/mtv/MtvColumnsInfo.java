/*
 * Keeps at most one table-qualified column per column name and adds each one to a relational
 * request as an ORDER BY item. Names are stored as "table.column" strings built when a column is
 * added. Adding a column whose name is already present replaces the earlier entry, even when the
 * table differs. The order of ORDER BY items follows HashMap iteration, not insertion order.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.base.misc.OToString;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rm.RelationalRequest;
import com.valbenia.cce.rm.RelationalTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*
 * classe gerant la liste des colonnes
 */
public final class MtvColumnsInfo
{

	private Map columnsByName ; //[column name, QualifiedColumnName]
	public MtvColumnsInfo()
	{
		super();
		this.columnsByName = new HashMap();
	}
	/**
	 * Example: table "T" and column "C" store "T.C" under key "C"; a later "U"/"C" replaces it
	 * with "U.C".
	 */
	public void addColumn(ColumnMapping column, RelationalTable joinTableTable)
	{
		String colName = column.getColumnName();
		MtvColumnsInfo.QualifiedColumnName vQualifiedColumn = this.new QualifiedColumnName(joinTableTable, colName);
		this.columnsByName.put(colName, vQualifiedColumn);
	}
	/**
	 * Items are added in the map's value order, which is unspecified, so the sort priority between
	 * columns is not fixed by the order of addColumn calls.
	 */
	protected void addOrderByColumns(RelationalRequest requestRem)
	{
		for (Iterator vIterator = this.columnIterator(); vIterator.hasNext();)
		{
			final MtvColumnsInfo.QualifiedColumnName cName = (MtvColumnsInfo.QualifiedColumnName) vIterator.next();
			requestRem.addOrderBy(cName.getQualifiedName());
			if (MtvResult.debugFlag)
			{
				break;
			}
		}
	}
	private Iterator columnIterator()
	{
		return this.columnsByName.values().iterator();
	}
	private final class QualifiedColumnName
	{
		private final String qualifiedName;

		private QualifiedColumnName(RelationalTable joinTableTable, String columnName)
		{
			StringBuffer sfb = new StringBuffer();
			sfb.append(joinTableTable.getTableName());
			sfb.append(".");
			sfb.append(columnName);
			this.qualifiedName = sfb.toString();
		}
		private String getQualifiedName()
		{
			return this.qualifiedName;
		}
		public final String toString()
		{
			OToString vToString = new OToString(this);
			vToString.appendItem(this.getQualifiedName());
			return vToString.finishWithHashCode();
		}
	}
	public final String toString()
	{
		OToString vToString = new OToString(this);
		vToString.appendItem(this.columnsByName.toString());
		return vToString.finishWithHashCode();
	}
}
