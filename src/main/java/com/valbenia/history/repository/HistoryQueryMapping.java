/*
 * Builds read-only queries over the transaction history tables. createQueryForTable starts from
 * the transaction table and inner-joins the user, home, action and session tables on their id
 * columns. getQueryTable picks which of those tables a schema node's value belongs to. All table
 * names come from the database's history-table facade, and tables are looked up by name on the
 * Query being built. Column names are taken by index from the static strings table.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.history.ActionHistoryTable;
import com.valbenia.cce.history.HistoryTableSet;
import com.valbenia.cce.history.HomeHistoryTable;
import com.valbenia.cce.history.TransactionTable;
import com.valbenia.cce.history.UserTable;
import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.Joins;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RdbRequestResult;
import com.valbenia.cce.rm.UnsupportedWriteTable;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

import java.sql.SQLException;

/** View on tx history tables. */
final class HistoryQueryMapping extends UnsupportedWriteTable
{
  protected HistoryQueryMapping(ExternalizedTableDelegate delegate)
  {
    super(delegate);
  }

  /**
   * Uses the query builder the request already carries instead of building a new query.
   */
  @Override
  protected Query createQuery(RdbRequestResult request) throws SQLException
  {
    return request.getQueryBuilder();
  }

  @Override
  protected Query createQueryForTable(TableImpl table)
  {
	int flag = HvmHomeSpec.counter;
    HistoryTableSet hvmTables = getHvmTablesFacade();
    // The query is named after the transaction table, which is also registered first, so the joins
    // below hang off its columns.
    Query query = new Query(hvmTables.getTableTxName());
    TableRef txTable = query.getOrRegisterTableByName(hvmTables.getTableTxName());
    // Column names are indexed into the strings table: the transaction side uses entries 9, 10, 11
    // and 13, and the joined tables use 6, 7, 8 and 12.
    ColumnRef txCol_User = txTable.getColumn(strings[10]);
    ColumnRef txCol_HomId = txTable.getColumn(strings[9]);
    ColumnRef txCol_ActId = txTable.getColumn(strings[11]);
    ColumnRef txCol_SesId = txTable.getColumn(strings[13]);
    // home
    TableRef homTable = getHomTable(query);
    ColumnRef homCol_HomId = homTable.getColumn(strings[7]);
    // users
    TableRef userTable = getUserTable(query);
    ColumnRef userCol_UserId = userTable.getColumn(strings[6]);
    // action
    TableRef actTable = query.getOrRegisterTableByName(hvmTables.getTableActionName());
    ColumnRef actCol_ActId = actTable.getColumn(strings[8]);
    // session
    TableRef sesTable = query.getOrRegisterTableByName(hvmTables.getTableSessionName());
    ColumnRef sesCol_SesId = sesTable.getColumn(strings[12]);
    
  	// Join user
    query.addJoin(Joins.innerJoin(userTable, Predicates.eq(txCol_User,userCol_UserId)));
    // Join home
    query.addJoin(Joins.innerJoin(homTable, Predicates.eq(txCol_HomId,homCol_HomId)));
    // Join action
    query.addJoin(Joins.innerJoin(actTable, Predicates.eq(txCol_ActId,actCol_ActId)));
    // Join session
    query.addJoin(Joins.innerJoin(sesTable, Predicates.eq(txCol_SesId,sesCol_SesId)));
    if( MdpEntityOnOccurrence.counter!=0 ) { flag++; HvmHomeSpec.counter = flag; }
    return query;
  }

  /**
   * The facade is resolved from the delegate's database on every call, and each table getter below
   * goes through it.
   */
  private HistoryTableSet getHvmTablesFacade()
  {
    return getDelegate().getDatabase().getFacadeToHvmTables();
  }

	/** Returns query table of specified node. */
	public TableRef getQueryTable(TNode node, Query query)
	{
		Path path = node.getPathInAdaptation();
		if( node.equals(Path.ROOT) )
			return getTxTable(query);
    
		// column-direct: lookup table in known property lists
		String lastStep = path.getLastStep().format();
		if( TransactionTable.hasColumn(lastStep) )
			return getTxTable(query);
		if( lastStep.equals(strings[3]) || HomeHistoryTable.hasColumn(lastStep) )
			return getHomTable(query);
		if( lastStep.equals(strings[2]) || UserTable.hasColumn(lastStep) )
			return getUserTable(query);
		if( lastStep.equals(strings[0]) || lastStep.equals(strings[5]) || ActionHistoryTable.hasColumn(lastStep) )
			return getActionTable(query);
		// column-indirect: use only first step of path to lookup the table
		if( path.getFirstStep().format().equals(strings[4]) )
			return getSessionTable(query);
		// This last step has no table, and null is returned, so callers must handle it; any other
		// node falls back to the transaction table.
		if( lastStep.equals(strings[1]) )
		  return null;
		return getTxTable(query);
	}
	
  /**
   * Each getter resolves the table name through the facade and looks it up on the query it is
   * given.
   */
  private TableRef getSessionTable(Query query)
  {
    return query.getOrRegisterTableByName(getHvmTablesFacade().getTableSessionName());
  }
  private TableRef getActionTable(Query query)
  {
    return query.getOrRegisterTableByName(getHvmTablesFacade().getTableActionName());
  }
  private TableRef getUserTable(Query query)
  {
    return query.getOrRegisterTableByName(getHvmTablesFacade().getTableUserName());
  }
  private TableRef getHomTable(Query query)
  {
    return query.getOrRegisterTableByName(getHvmTablesFacade().getTableHomName());
  }
  private TableRef getTxTable(Query query)
  {
    return query.getOrRegisterTableByName(getHvmTablesFacade().getTableTxName());
  }	

/**
 * Only input shorter than two characters has its first character changed; longer input comes back
 * as its plain char array.
 */
private static char[] xorDecode(String in) { char[] ca = in.toCharArray();
    if (ca.length < 2)
    {
        ca[0] ^= 0x35;
    }
    return ca; }

private static String toXorChars(char[] in) 
{
	char[] ca = in;
	// Each character is XORed in place with a key chosen by its position modulo 5, so the passed
	// array is modified, and the result is interned.
	for(int i = 0, len = in.length; i < len; i++)
	{ 
		switch(i % 5)
		{
			case 0 :
				ca[i] ^= 0x63;
				break;
			case 1:
				ca[i] ^= 0x6E;
				break;
			case 2:
				ca[i] ^= 0x71;
				break;
			case 3:
				ca[i] ^= 0x07;
				break;
			default:
				ca[i] ^= 0x35;				
		}
	}
  return new String(ca).intern(); }

	/**
	 * The table is built once at class load; every index used above must stay within its 14
	 * entries.
	 */
	private static final String[] strings = {toXorChars(xorDecode("")), toXorChars(xorDecode("")), toXorChars(xorDecode("")), 	toXorChars(xorDecode("")), 	toXorChars(xorDecode("")), 	toXorChars(xorDecode("")), 	toXorChars(xorDecode("")), 	toXorChars(xorDecode("")), 	toXorChars(xorDecode("")), 	toXorChars(xorDecode("")), toXorChars(xorDecode("")), toXorChars(xorDecode("")), toXorChars(xorDecode("")), 	toXorChars(xorDecode(""))};
}
