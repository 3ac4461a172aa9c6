/*
 * Stores and reads replication records in a database table, each keyed by an XS id from a
 * SchemaDefinition and a replication name, and each carrying a data space, a data set and a
 * refresh-policy flag. Each statement's SQL text is assembled from decoded string constants placed
 * around the table name. The static initializer must fill STRINGS before any instance field
 * initializer reads it. insertReplication writes one row, while replicationExists and
 * loadReplication run the same select, bound first by name and then by id. purgeReplications runs
 * a statement built against both this table and the TXR-prefixed table, then commits.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.SchemaDefinition;
import com.valbenia.cce.rdb.TableNameBuilder;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TableResource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

final class DimensionLinkResolver extends TableResource {
	/**
	 * Holds the repository inherited from TableResource; every method closes its statement through
	 * it in a finally block, so the statement is released even when execution throws.
	 */
	private final RdbDatabase database = this.repository;
	protected static final String COLUMN_DATA_SPACE;
	protected static final String COLUMN_REFRESH_POLICY;
	protected static final String COLUMN_TABLE_ID;
	protected static final String COLUMN_DATA_SET;
	protected static final String COLUMN_XS_ID;
	protected static final String COLUMN_REPLICATION_NAME;
	private static final String[] STRINGS;
	/**
	 * Instance field initializers run after the super constructor, so getTableName() here already
	 * has the constructor's arguments applied. Parameter 1 is the replication name and parameter 2
	 * the XS id, matching how replicationExists and loadReplication bind them.
	 */
	private final StatementTemplate selectStatement=new StatementTemplate(STRINGS[6]+getTableName()+STRINGS[2]+STRINGS[18]+STRINGS[7]+STRINGS[19]+STRINGS[4]+STRINGS[8]);
	/**
	 * Takes five parameters in the order insertReplication binds them: XS id, replication name,
	 * data space, data set and refresh-policy flag.
	 */
	private final StatementTemplate insertStatement=new StatementTemplate(STRINGS[16]+getTableName()+STRINGS[11]);
	/**
	 * Assigned in the constructor because its text also needs the TXR table name fetched there
	 * from the naming policy.
	 */
	private final StatementTemplate purgeStatement;

	protected DimensionLinkResolver(RdbDatabase db)
	{
		super(db.getNamingPolicyV5().getTableRPU(),db);
		TableNameBuilder namingPolicy=db.getNamingPolicyV5();
		String tableName=getTableName();
		String txrTableName=namingPolicy.getTableNameWithFullPrefix_TXR();
		String tableReference=tableName+"";
		String txrTableReference=txrTableName+"";
		String purgeSql=
				STRINGS[17]+tableName+STRINGS[13]+STRINGS[5]+txrTableName+STRINGS[14]+txrTableReference+STRINGS[9]+""+tableReference+STRINGS[10]+STRINGS[15]+txrTableReference+STRINGS[12]+""+tableReference+STRINGS[3]+"";
		purgeStatement=new StatementTemplate(purgeSql);
	}

	/**
	 * Adds one row without checking for an existing one; replicationExists is the separate check
	 * for a row with the same name and XS id.
	 */
	protected void insertReplication(SchemaDefinition schema,TableReplicationInfo replication,Connection connection) throws SQLException {
		PreparedStatementWrapper statement=null;
		try {
			statement=insertStatement.getPreparedStatement(connection);
			statement.setInt(1,schema.getXsId());
			statement.setString(2,replication.getReplicationName());
			// The data space is stored in its formatted string form, and loadReplication hands
			// that stored string back to setDataSpace.
			statement.setString(3,replication.getDataSpace().format());
			statement.setString(4,replication.getDataSet().getStringName());
			statement.setString(5,replication.getRefreshPolicy().getFlag());
			statement.executeUpdate();
		} finally {
			database.closePreparedStatement(statement);
		}
	}
	
	/**
	 * Returns true as soon as the select yields any row for this name and XS id; no column is
	 * read.
	 */
	protected boolean replicationExists(SchemaDefinition schema,TableReplicationInfo replication,Connection connection) throws SQLException {
		PreparedStatementWrapper statement=null;
		try {
			statement=selectStatement.getPreparedStatement(connection);
			statement.setString(1,replication.getReplicationName());
			statement.setInt(2,schema.getXsId());
			ResultSet resultSet=statement.executeQuery();
			if(resultSet.next())
				return true;
			return false;
		} finally {
			database.closePreparedStatement(statement);
		}
	}
		
	/**
	 * Fills replication from the single row that matches xsId and replicationName. It throws
	 * IllegalStateException when no row matches, and also when a second row exists, though by then
	 * the first row's values are already written into replication.
	 */
	protected void loadReplication(int xsId,String replicationName,TableReplicationInfo replication,Connection connection) throws SQLException {
		PreparedStatementWrapper statement=null;
		try {
			statement=selectStatement.getPreparedStatement(connection);
			statement.setString(1,replicationName);
			statement.setInt(2,xsId);
			ResultSet resultSet=statement.executeQuery();
			if(!resultSet.next())
				throw new IllegalStateException();
			replication.setDataSpace(resultSet.getString(1));
			replication.setDataSet(resultSet.getString(2));
			replication.setRefreshPolicy(resultSet.getString(3));
			if(resultSet.next())
				throw new IllegalStateException();
		} finally {
			database.closePreparedStatement(statement);
		}
	}
	
	/**
	 * Commits on the given connection right after the update, so the change is committed whether
	 * or not any rows were affected; a count of zero logs nothing.
	 */
	protected void purgeReplications(Connection connection) throws SQLException {
		PreparedStatementWrapper statement=null;
		try {
			statement=purgeStatement.getPreparedStatement(connection);
			int purgedCount=statement.executeUpdate();
			this.getRepository().commit(connection);
			if(purgedCount>0)
				VM.log.persistenceInfo(STRINGS[1]+purgedCount+STRINGS[0]+this.getTableName());
		} finally {
			database.closePreparedStatement(statement);
		}
	}
	
	static {
		String[] strings=new String[20];
		COLUMN_DATA_SPACE=decode(toChars(""));
		COLUMN_REFRESH_POLICY=decode(toChars(""));
		COLUMN_TABLE_ID=decode(toChars(""));
		COLUMN_DATA_SET=decode(toChars(""));
		COLUMN_XS_ID=decode(toChars(""));
		COLUMN_REPLICATION_NAME=decode(toChars(""));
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
		STRINGS=strings;
	}
	/**
	 * Strings shorter than two characters get an extra XOR on their first character before decode
	 * applies its own key cycle.
	 */
	private static char[] toChars(String text) {
		char[] chars=text.toCharArray();
		if(chars.length<2)
			chars[0]=((char)(chars[0]^98));
		return chars;
	}

	// Removes the rolling XOR mask from an encoded string constant.
	private static String decode(char[] chars) {
		// Each character is XORed with one of five keys picked by index modulo 5, so index 7 uses
		// the third key (7 % 5 = 2); the array is changed in place and the result is interned.
		int length=chars.length;
		char[] buffer=chars;
		for(int index=0;length>index;index++) {
			char current=buffer[index];
			char key;
			switch(index%5) {
			case 0: key='S'; break;
			case 1: key='e'; break;
			case 2: key='K'; break;
			case 3: key='\027'; break;
			default: key='b';
			}
			buffer[index]=((char)(current^key));
		}
		return new String(buffer).intern();
	}
}
