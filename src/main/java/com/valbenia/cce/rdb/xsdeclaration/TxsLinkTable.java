/*
 * Records links between a master table and the auxiliary tables that hold its aggregated lists;
 * each link has a master TXS id, a list path, an auxiliary TXS id and an HV column name.
 * insertLink writes a link from a ColumnDeclaration, and loadChildLinks rebuilds those
 * declarations when a master table is loaded. findMasterTxsId answers the reverse lookup for an
 * auxiliary table, and deleteLinks removes one table's link to its master. SQL text comes from
 * decoded constants that the static initializer fills before the instance field initializers use
 * them. purge runs masterPurgeStatement and then auxPurgeStatement, both built with a reference to
 * the TXS table.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.base.misc.SQLWrappingException;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TableResource;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

final class TxsLinkTable extends TableResource {
	/**
	 * Every method closes its statement, and its result set where one is opened, through this
	 * repository in a finally block.
	 */
	private final RdbDatabase database = this.repository;
	public static final String LIST_PATH;
	public static final String AUX_TXS_ID;
	public static final String HV_COLUMN_NAME;
	public static final String MASTER_TXS_ID;
	private static final String[] STRINGS;
	/**
	 * Four parameters, in the order insertLink binds them: master TXS id, list path, auxiliary TXS
	 * id and HV column name.
	 */
	private final StatementTemplate insertStatement=new StatementTemplate(STRINGS[11]+getTableName()+STRINGS[18]);
	/**
	 * One parameter, the master TXS id; loadChildLinks reads the list path, auxiliary TXS id and
	 * HV column name from result columns 1 to 3.
	 */
	private final StatementTemplate selectLinksStatement=new StatementTemplate(STRINGS[13]+getTableName()+STRINGS[25]+STRINGS[19]+STRINGS[20]);
	private final StatementTemplate selectMasterStatement=new StatementTemplate(STRINGS[26]+getTableName()+STRINGS[8]+STRINGS[14]+STRINGS[4]);
	/**
	 * Two parameters, bound by deleteLinks: the master's TXS id, then the table's own TXS id.
	 */
	private final StatementTemplate deleteStatement=new StatementTemplate(STRINGS[15]+getTableName()+STRINGS[21]+STRINGS[27]+STRINGS[6]+STRINGS[23]+STRINGS[7]+STRINGS[12]);
	private final StatementTemplate masterPurgeStatement;
	private final StatementTemplate auxPurgeStatement;

	protected TxsLinkTable(RdbDatabase db)
	{
		super(db.getNamingPolicyV5().getTableLXS(),db);
		// Both purge statements reuse this reference, the TXS table name preceded by a decoded
		// fragment.
		String txsTableReference=STRINGS[5]+db.getNamingPolicyV5().getTableNameWithFullPrefix_TXS()+"";
		masterPurgeStatement=new StatementTemplate(STRINGS[22]+getTableName()+STRINGS[10]+STRINGS[17]+txsTableReference);
		auxPurgeStatement=new StatementTemplate(STRINGS[16]+getTableName()+STRINGS[9]+STRINGS[24]+txsTableReference);
	}
	
	/**
	 * The master id comes from declaration.getTable() and the auxiliary id from getAuxTable(). Any
	 * exception, including a runtime failure while reading the declaration, is rethrown as a
	 * SQLWrappingException.
	 */
	protected void insertLink(ColumnDeclaration declaration,Connection connection) throws SQLException
	{
		PreparedStatementWrapper statement=null;
		try {
			statement=this.insertStatement.getPreparedStatement(connection);
			statement.setInt(1,declaration.getTable().getTxsId());
			statement.setString(2,declaration.getListPath().format());
			statement.setInt(3,declaration.getAuxTable().getTxsId());
			statement.setString(4,declaration.getHvColumnName());
			statement.executeUpdate();
		} catch(Exception exception) {
			throw new SQLWrappingException(STRINGS[0],exception);
		} finally {
			database.closePreparedStatement(statement);
		}
	}

	/**
	 * Returns the single master TXS id linked to txsId, or -1 when no row matches; a second row
	 * throws IllegalStateException. For example, txsId 12 with one row whose first column is 4
	 * returns 4.
	 */
	protected int findMasterTxsId(int txsId,Connection connection) throws SQLException {
		PreparedStatementWrapper statement=null;
		ResultSet resultSet=null;
		try {
			statement=selectMasterStatement.getPreparedStatement(connection);
			statement.setInt(1,txsId);
			resultSet=statement.executeQuery();
			if(resultSet.next()) {
				int masterTxsId=resultSet.getInt(1);
				if(resultSet.next())
					throw new IllegalStateException(STRINGS[1]);
				return masterTxsId;
			} else {
				return -1;
			}
		} finally {
			database.closeResultSetAndStatement(resultSet,statement);
		}
	}
	
	/**
	 * For each link row of masterTable, loads the auxiliary table through loader, sets masterTable
	 * as its master and registers a new ColumnDeclaration on the master, rebuilding what
	 * insertLink stored.
	 */
	protected void loadChildLinks(MappedTable masterTable,TsaTablesFacade facade,TableMetaDataLoader loader,Connection connection) throws SQLException {
		boolean debugMode=MappedTable.debugMode;
		PreparedStatementWrapper statement=null;
		ResultSet resultSet=null;
		try {
			statement=selectLinksStatement.getPreparedStatement(connection);
			statement.setInt(1,masterTable.getTxsId());
			resultSet=statement.executeQuery();
			while(resultSet.next()) {
				Path listPath=Path.parse(resultSet.getString(1));
				int auxTxsId=resultSet.getInt(2);
				String hvColumnName=resultSet.getString(3);
				MappedTable auxTable=loader.loadTableAt(auxTxsId,facade);
				auxTable.setMasterTable(masterTable);
				masterTable.registerAggregatedList(new ColumnDeclaration(masterTable,auxTable,listPath,hvColumnName));
				// With MappedTable.debugMode set, only the first link row is processed.
				if(debugMode)
					break;
			}
		} finally {
			database.closeResultSetAndStatement(resultSet,statement);
		}
	}
	
	/**
	 * The table must already have a master table, because that master's TXS id is read before the
	 * statement is prepared; the deleted count goes only to the repository debug log.
	 */
	protected void deleteLinks(MappedTable table,Connection connection) throws SQLException {
		int masterTxsId=table.getMasterTable().getTxsId();
		int txsId=table.getTxsId();
		PreparedStatementWrapper statement=null;
		try {
			statement=this.deleteStatement.getPreparedStatement(connection);
			statement.setInt(1,masterTxsId);
			statement.setInt(2,txsId);
			int deletedCount=statement.executeUpdate();
			this.getRepository().logDebug(STRINGS[3]+deletedCount+STRINGS[2]+this.getTableName());
		} finally {
			database.closePreparedStatement(statement);
		}
	}

	static {
		String[] strings=new String[30];
		LIST_PATH=decode(toChars(""));
		AUX_TXS_ID=decode(toChars(""));
		HV_COLUMN_NAME=decode(toChars(""));
		MASTER_TXS_ID=decode(toChars(""));
		strings[0]=decode(toChars(""));
		strings[1]=decode(toChars(""));
		strings[2]=decode(toChars(""));
		strings[3]=decode(toChars(""));
		strings[4]=decode(toChars(""));
		strings[5]=decode(toChars(""));
		strings[6]=decode(toChars(""));
		strings[7]=decode(toChars(""));
		strings[8]=decode(toChars(""));
		strings[9]=decode(toChars(""));
		strings[10]=decode(toChars(""));
		strings[11]=decode(toChars(""));
		strings[12]=decode(toChars(""));
		strings[13]=decode(toChars(""));
		strings[14]=decode(toChars(""));
		strings[15]=decode(toChars(""));
		strings[16]=decode(toChars(""));
		strings[17]=decode(toChars(""));
		strings[18]=decode(toChars(""));
		strings[19]=decode(toChars(""));
		strings[20]=decode(toChars(""));
		strings[21]=decode(toChars(""));
		strings[22]=decode(toChars(""));
		strings[23]=decode(toChars(""));
		strings[24]=decode(toChars(""));
		strings[25]=decode(toChars(""));
		strings[26]=decode(toChars(""));
		strings[27]=decode(toChars(""));
		strings[28]=decode(toChars(""));
		strings[29]=decode(toChars(""));
		STRINGS=strings;
	}
	/**
	 * Same rule as in DimensionLinkResolver, but with this class's own XOR constant for strings
	 * shorter than two characters.
	 */
	private static char[] toChars(String text) {
		char[] chars=text.toCharArray();
		if(chars.length<2)
			chars[0]=(char)(chars[0]^78);
		return chars;
	}
	
	/**
	 * The auxiliary purge runs only if the master purge completes, because a failure in the first
	 * throws before the second call.
	 */
	protected void purge(CfRepositoryPurgeContext context,Connection connection) throws OperationException {
		executePurge(this.masterPurgeStatement,context,connection);
		executePurge(this.auxPurgeStatement,context,connection);
	}
	
	/**
	 * Returns quietly when no rows are affected. With a context, the message goes to
	 * context.logInfo and reaches VM.log only in debug mode; without a context it always goes to
	 * VM.log. An SQLException is rethrown as an OperationException.
	 */
	private void executePurge(StatementTemplate template,CfRepositoryPurgeContext context,Connection connection) throws OperationException
	{
		PreparedStatementWrapper statement=null;
		try {
			statement=template.getPreparedStatement(connection);
			int purgedCount=statement.executeUpdate();
			if(purgedCount==0)
				return;
			String message=STRINGS[29]+purgedCount+STRINGS[28]+this.getTableName();
			if(context!=null) {
				context.logInfo(message,2);
				if(!MappedTable.debugMode)
					return;					
			}
			VM.log.persistenceInfo(message);
		} catch(SQLException exception) {
			throw OperationException.createError(exception);
		} finally {
			database.closePreparedStatement(statement);
		}
	}

	// Removes the rolling XOR mask from an encoded string constant.
	private static String decode(char[] chars) {
		// Same five-step index-modulo key cycle as in DimensionLinkResolver but with different key
		// characters, so neither class's decoder fits the other's constants.
		int length=chars.length;
		char[] buffer=chars;
		for(int index=0;length>index;index++) {
			char current=buffer[index];
			char key;
			switch(index%5) {
			case 0: key='p'; break;
			case 1: key='y'; break;
			case 2: key='9'; break;
			case 3: key='\"'; break;
			default: key='N';
			}
			buffer[index]=((char)(current^key));
		}
		return new String(buffer).intern();
	}
}
