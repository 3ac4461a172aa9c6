/*
 * Reads and writes the rows of one replication table, whose name comes from the database naming
 * policy, keyed by an xsId, a txsId and a replication name. Each method takes a Connection owned
 * by the caller and gets a prepared statement from one of the per-instance StatementTemplate
 * fields. It then binds parameters by position, runs the statement, and closes the statement and
 * any result set in a finally block, leaving the connection open. The statement texts and message
 * fragments are decoded into a static array at class load, and each template joins those fragments
 * around the table name. loadReplications is the only method here that creates
 * TableReplicationInfo objects; the others work on ones the caller already holds.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.misc.SQLWrappingException;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.TableNameBuilder;
import com.valbenia.cce.rdb.UniqueNameSet;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TableResource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class provides the statements that read and write replication rows of the _TXR table.
 */
final class ReplicationTableStatements extends TableResource
{
    /* ==================================================
     * Constructors
     * ================================================== */

    protected ReplicationTableStatements( RdbDatabase database )
    {
        // The table name comes from the V5 naming policy's TXR entry. It must reach the superclass
        // here because the instance field initializers below, which Java runs right after this
        // super call returns, use getTableName() to build every statement template.
        super( database.getNamingPolicyV5().getTableTXR() , database );
    }



    
    /* ==================================================
     * Query methods
     * ================================================== */


    /**
     * Retrieve existing replications associated to a table (xsId/txsId).<br/>
     * All the loaded replications will be added to the replications of the table.
     */
    protected void loadReplications( MappedTable table , TsaTablesFacade tsaFacade , Connection connection ) throws SQLException
    {
    	PreparedStatementWrapper ps = null;
    	ResultSet rs = null;
    	
      // Loaded replications go into this container, which is also handed to each new
      // TableReplicationInfo as its owner; nothing here clears it first, so a second call adds the
      // rows again.
      TableContainer replications = table.getTableReplications();
    	
    	try 
    	{
    		ps = listReplicationsQuery.getPreparedStatement( connection );
    		// The binding order, xsId then txsId, must match the placeholders in the
    		// listReplicationsQuery text.
    		ps.setInt( 1 , table.getXsId() );
    		ps.setInt( 2 , table.getTxsId() );
        
    		rs = ps.executeQuery();
    		
    		while( rs.next() )
      {
        TableReplicationInfo replication = new TableReplicationInfo( table.getTablePath() , replications );
      	// Columns are read by position: column 1 is the replication name, column 2 the name in the
      	// database, and column 3 the numeric state id, which StorageState.fromId maps to a state.
      	String replicationName = rs.getString( 1 );
        replication.setReplicationName( replicationName );
        replication.setNameInDatabase( rs.getString( 2 ) );
        replication.setState( StorageState.fromId( rs.getInt( 3 ) ) );
        // Both detail loads use the same connection while this result set is still open, and they
        // finish before the replication is added to the container.
        tsaFacade.loadReplicationDetails( table.getXsId() , replicationName , replication , connection );
        tsaFacade.loadTableReplicationDetails( table , replication , connection );

        replications.addReplication( replication );

        // In debug mode the loop stops after the first row, so at most one replication is loaded.
        if( MappedTable.debugMode )
          break;
      }
    	}
    	finally
    	{
    		// This runs even when the query or a detail load throws; the connection itself is left
    		// open for the caller.
    		repository.closeResultSetAndStatement( rs , ps );
    	}
    }



    /**
     * Find the table or view name of the specified replication.
     */
    protected String findNameInDatabase( int xsId , String replicationName , int txsId , Connection connection ) throws SQLException
    {
      PreparedStatementWrapper ps = null;
      ResultSet rs = null;
      
      try 
      {
        // This uses the same template as findState, bound as xsId, replicationName, txsId; this
        // method reads the result column by the label held in decodedStrings[5], while findState
        // reads column 1.
        ps = findStateQuery.getPreparedStatement( connection );
        ps.setInt( 1 , xsId );
        ps.setString( 2 , replicationName );
        ps.setInt( 3 , txsId );
        
        rs = ps.executeQuery();
        
        // A missing row is reported as an IllegalStateException, not as a null result, and the
        // message built from decoded fragments includes the xsId and txsId.
        if ( !rs.next() )
        {
          throw new IllegalStateException( decodedStrings[4] + xsId + decodedStrings[2] + txsId + decodedStrings[3] );
        }
        
        return rs.getString( decodedStrings[5] );
      }
      finally
      {
        repository.closeResultSetAndStatement( rs , ps );
      }
    }



    /**
     * Load the state of replication.
     */
    protected StorageState findState( TableReplicationInfo replication , Connection connection ) throws SQLException
    {
      PreparedStatementWrapper ps = null;
      ResultSet rs = null;
      
      try 
      {
        // Both ids come from the replication's tsd table, so that table must already be set on the
        // replication.
        ps = findStateQuery.getPreparedStatement( connection );
        ps.setInt( 1 , replication.getTsdTable().getXsId() );
        ps.setString( 2 , replication.getReplicationName() );
        ps.setInt( 3 , replication.getTsdTable().getTxsId() );
        
        rs = ps.executeQuery();
        
        if ( !rs.next() )
        {
          // A missing row throws here with no message, unlike findNameInDatabase.
          throw new IllegalStateException();
        }
        
        return StorageState.fromId( rs.getInt( 1 ) );
      }
      finally
      {
        repository.closeResultSetAndStatement( rs , ps );
      }
    }



    /**
     * Remember the new table or view replication into _TXR.
     */
    protected void insertReplication( int txsId , TableReplicationInfo replication , Connection connection ) throws SQLException
    {
      PreparedStatementWrapper ps = null;
      
      try
      {
        // Seven parameters are bound: xsId from the tsd table, the replication name, the txsId
        // argument rather than the tsd table's own, the table name in the database, the LIVING
        // state id, the current time, and a null date.
        ps = insertReplicationQuery.getPreparedStatement( connection );
        ps.setInt( 1 , replication.getTsdTable().getXsId() );
        ps.setString( 2 , replication.getReplicationName() );
        ps.setInt( 3 , txsId );
        ps.setString( 4 , replication.getTableNameInDB() );
        ps.setInt( 5 , StorageState.LIVING.getId() );
        ps.setTimestampAsNow( 6 );
        ps.setTimestampFromDate( 7 , null );
        
        ps.executeUpdate();
      }
      finally
      {
        repository.closePreparedStatement( ps );
      }
    }
    
    
    
    /*
     * The auxiliary table name of the aggregated list is also recorded in the parent replication by this method
     */
    protected void insertAggregatedListReplication( ColumnDeclaration replicatedAggregatedList , TableReplicationInfo parentReplication , Connection connection ) throws SQLException
    {
      // The row reuses the insert template with the parent's xsId and replication name but with
      // the auxiliary table's txsId, so the list gets its own row under the parent replication.
      MappedTable auxTable = replicatedAggregatedList.getAuxTable();
      TableNameBuilder tableNamingPolicy = repository.getNamingPolicyV5();
      PreparedStatementWrapper ps = null;
      
      try
      {
        ps = insertReplicationQuery.getPreparedStatement( connection );
        ps.setInt( 1 , parentReplication.getTsdTable().getXsId() );
        ps.setString( 2 , parentReplication.getReplicationName() );
        ps.setInt( 3 , auxTable.getTxsId() );
        // The naming policy computes the name, and it is stored in the parent replication, keyed
        // by the list path, before the insert runs; if executeUpdate throws, the parent still
        // holds that name.
        String nameForReplicationAuxTable = tableNamingPolicy.getActualNameForAuxiliaryTable_RP( replicatedAggregatedList , parentReplication , connection );
        parentReplication.setAuxTableNameInDbForAggregatedList( replicatedAggregatedList.getListPath() , nameForReplicationAuxTable );
        ps.setString( 4 , nameForReplicationAuxTable );
        ps.setInt( 5 , StorageState.LIVING.getId() );
        ps.setTimestampAsNow( 6 );
        ps.setTimestampFromDate( 7 , null );
        
        ps.executeUpdate();
      }
      finally
      {
        repository.closePreparedStatement( ps );
      }
    }



    /**
     * Update the state of the replication.
     */
    protected void updateState( StorageState state , TableReplicationInfo replication , Connection connection ) throws SQLException
    {
      // This delegates with the tsd table's ids and the replication name; updateStateInDatabase
      // decides the binding order.
      updateStateInDatabase( 
        replication.getTsdTable().getXsId() , 
        replication.getTsdTable().getTxsId() , 
        replication.getReplicationName() , 
        state , 
        connection
      );
    }

    protected void updateStateInDatabase( int xsId , int txsId , String replicationName , StorageState state , Connection connection ) throws SQLException, SQLWrappingException
    {
      PreparedStatementWrapper ps = null;
      
      try
      {
        // The binding order differs from the lookup queries: the new state id comes first, then
        // xsId, txsId and replicationName.
        ps = updateStateQuery.getPreparedStatement( connection );
        ps.setInt( 1 , state.getId() );
        ps.setInt( 2 , xsId );
        ps.setInt( 3 , txsId );
        ps.setString( 4 , replicationName );
        
        ps.executeUpdate();
      }
      finally
      {
        repository.closePreparedStatement( ps );
      }
    }



    /**
     * List names of all replications.
     */
    protected UniqueNameSet listNames( Connection connection ) throws SQLException
    {
      PreparedStatementWrapper ps = null;
      ResultSet rs = null;
      
      // The set starts empty and is built with the database policy, so an empty table yields an
      // empty set.
      UniqueNameSet resultName = new UniqueNameSet( getDatabasePolicy() );
      
      try
      {
        ps = listNamesQuery.getPreparedStatement( connection );
        
        rs = ps.executeQuery();
        
        while ( rs.next() )
        {
          String replicationName = rs.getString( 1 );
          resultName.addName( replicationName );
          
          // In debug mode only the first name is added.
          if ( MappedTable.debugMode )
          {
            break;
          }          
        }
        
        return resultName;
      }
      finally
      {
        repository.closeResultSetAndStatement( rs , ps );
      }
    }



    /**
     * Set the timestamp of the replication to the current time.
     */
    protected void touchReplication( TableReplicationInfo replication , Connection connection ) throws SQLException
    {
      PreparedStatementWrapper ps = null;

      try
      {
        // The current timestamp is bound first, then the key in the order xsId, txsId,
        // replicationName.
        ps = touchReplicationQuery.getPreparedStatement( connection );
        ps.setTimestampAsNow( 1 );
        ps.setInt( 2 , replication.getTsdTable().getXsId() );
        ps.setInt( 3 , replication.getTsdTable().getTxsId() );
        ps.setString( 4 , replication.getReplicationName() );

        ps.executeUpdate();
      }
      finally
      {
        repository.closePreparedStatement( ps );
      }
    }
    
  
    
    /**
     * Remove the rows of the replication.
     */
    protected void deleteReplication( TableReplicationInfo replication , Connection connection ) throws SQLException
    {
      MappedTable tsdTable = replication.getTsdTable();
      int xsId = tsdTable.getXsId();
      int txsId = tsdTable.getTxsId();

      deleteReplicationRows( xsId , replication.getReplicationName() , txsId , connection );
    }

    protected void deleteReplicationRows( int xsId , String replicationName , int txsId , Connection connection ) throws SQLException, SQLWrappingException 
    {
      PreparedStatementWrapper ps = null;
      
      try
      {
        // The binding order is xsId, txsId, replicationName, which differs from this method's own
        // argument order (xsId, replicationName, txsId).
        ps = deleteReplicationQuery.getPreparedStatement( connection );
        ps.setInt( 1 , xsId );
        ps.setInt( 2 , txsId );
        ps.setString( 3 , replicationName );
        
        // The deleted-row count is only logged with the table name, not returned, and zero rows is
        // not treated as an error.
        int rowsDeleted = ps.executeUpdate();
        
        VM.log.persistenceInfo( decodedStrings[1] + rowsDeleted + decodedStrings[0] + getTableName() );
      }
      finally
      {
        repository.closePreparedStatement( ps );
      }
    }
    

    
    
    /* ==================================================
     * Query statements
     * ================================================== */
    
    protected final static String sqlTextC = decodeChars( decodeString( "" ) );
    private final static String sqlTextO = decodeChars( decodeString( "" ) );
    protected final static String sqlTextD = decodeChars( decodeString( "" ) );
    protected final static String sqlTextI = decodeChars( decodeString( "" ) );
    protected final static String sqlTextG = decodeChars( decodeString( "" ) );
    protected final static String sqlTextE = decodeChars( decodeString( "" ) );
    protected final static String sqlTextF = decodeChars( decodeString( "" ) );
    protected final static String sqlTextJ = decodeChars( decodeString( "" ) );
    protected final static String sqlTextH = decodeChars( decodeString( "" ) );
    
    /**
     * Each template joins decoded fragments around getTableName(), so every instance builds its
     * statement text for the table named in its constructor.
     */
    private final StatementTemplate findStateQuery = new StatementTemplate( 
        decodedStrings[ 18 ]+getTableName()+decodedStrings[ 11 ]+
        decodedStrings[ 37 ]+decodedStrings[ 24 ]+
        decodedStrings[ 8 ]+decodedStrings[ 27 ]+
        decodedStrings[ 21 ]+decodedStrings[ 23 ]
    );
    
    private final StatementTemplate listReplicationsQuery = new StatementTemplate( 
        decodedStrings[ 6 ]+getTableName()+decodedStrings[ 14 ]+
        decodedStrings[ 28 ]+decodedStrings[ 20 ]+
        decodedStrings[ 15 ]+decodedStrings[ 34 ]
    );
    
    private final StatementTemplate listNamesQuery = new StatementTemplate( 
        decodedStrings[ 7 ]+getTableName()+decodedStrings[ 26 ]+
        decodedStrings[ 35 ]+decodedStrings[ 29 ]
    );
    
    
    private final StatementTemplate insertReplicationQuery = new StatementTemplate(
        decodedStrings[ 16 ]+getTableName()+decodedStrings[ 25 ]);
     
  
    private final StatementTemplate updateStateQuery = new StatementTemplate( 
        decodedStrings[ 10 ]+getTableName()+decodedStrings[ 31 ]+
        decodedStrings[ 36 ]+decodedStrings[ 12 ]+
        decodedStrings[ 33 ]
    );

    private final StatementTemplate touchReplicationQuery = new StatementTemplate(
        decodedStrings[ 19 ]+getTableName()+decodedStrings[ 22 ]+decodedStrings[ 13 ]+
        decodedStrings[ 30 ]+decodedStrings[ 9 ]
    );

    private final StatementTemplate deleteReplicationQuery = new StatementTemplate( 
        decodedStrings[ 17 ]+getTableName()+decodedStrings[ 32 ]
    );

    /* ==================================================
     * String decoding
     * ================================================== */

    private static final String[] decodedStrings;

    /**
     * Fills the 38-entry fragment array in one pass at class load; the index numbers used by the
     * templates and messages refer to the order set here.
     */
    static
    {
        String[] strings = new String[ 38 ];
        strings[ 0 ] = decodeChars( decodeString( "" ) );
        strings[ 1 ] = decodeChars( decodeString( "" ) );
        strings[ 2 ] = decodeChars( decodeString( "" ) );
        strings[ 3 ] = decodeChars( decodeString( "" ) );
        strings[ 4 ] = decodeChars( decodeString( "" ) );
        strings[ 5 ] = decodeChars( decodeString( "" ) );
        strings[ 6 ] = decodeChars( decodeString( "" ) );
        strings[ 7 ] = decodeChars( decodeString( "" ) );
        strings[ 8 ] = decodeChars( decodeString( "" ) );
        strings[ 9 ] = decodeChars( decodeString( "" ) );
        strings[ 10 ] = decodeChars( decodeString( "" ) );
        strings[ 11 ] = decodeChars( decodeString( "" ) );
        strings[ 12 ] = decodeChars( decodeString( "" ) );
        strings[ 13 ] = decodeChars( decodeString( "" ) );
        strings[ 14 ] = decodeChars( decodeString( "" ) );
        strings[ 15 ] = decodeChars( decodeString( "" ) );
        strings[ 16 ] = decodeChars( decodeString( "" ) );
        strings[ 17 ] = decodeChars( decodeString( "" ) );
        strings[ 18 ] = decodeChars( decodeString( "" ) );
        strings[ 19 ] = decodeChars( decodeString( "" ) );
        strings[ 20 ] = decodeChars( decodeString( "" ) );
        strings[ 21 ] = decodeChars( decodeString( "" ) );
        strings[ 22 ] = decodeChars( decodeString( "" ) );
        strings[ 23 ] = decodeChars( decodeString( "" ) );
        strings[ 24 ] = decodeChars( decodeString( "" ) );
        strings[ 25 ] = decodeChars( decodeString( "" ) );
        strings[ 26 ] = decodeChars( decodeString( "" ) );
        strings[ 27 ] = decodeChars( decodeString( "" ) );
        strings[ 28 ] = decodeChars( decodeString( "" ) );
        strings[ 29 ] = decodeChars( decodeString( "" ) );
        strings[ 30 ] = decodeChars( decodeString( "" ) );
        strings[ 31 ] = decodeChars( decodeString( "" ) );
        strings[ 32 ] = decodeChars( decodeString( "" ) );
        strings[ 33 ] = decodeChars( decodeString( "" ) );
        strings[ 34 ] = decodeChars( decodeString( "" ) );
        strings[ 35 ] = decodeChars( decodeString( "" ) );
        strings[ 36 ] = decodeChars( decodeString( "" ) );
        strings[ 37 ] = decodeChars( decodeString( "" ) );
        decodedStrings = strings;
    }

    /**
     * Only a literal shorter than two characters gets this extra step, in which its first
     * character is XORed with one fixed key character before decodeChars runs.
     */
    private static char[] decodeString( String literal )
    {
        char[] decrypted = literal.toCharArray();
        if ( decrypted.length < 2 )
        {
            decrypted[ 0 ] = ( char ) ( '>' ^ decrypted[ 0 ] );
        }
        return decrypted;
    }

    private static String decodeChars( char[] literalChars )
    {
        int i = 0;
        int i_max = literalChars.length;

        // Each character is XORed in place with one of five key characters chosen by its index
        // modulo 5; for example, indexes 0, 5 and 10 share the first key and index 7 uses the
        // third. The result is interned, so equal decoded texts share one String instance.
        for ( ; i_max > i ; i++ )
        {
            int i5 = i % 5;
            literalChars[ i ] = ( char ) ( (int) literalChars[ i ] ^ ( i5 == 0 ? 'H' : ( i5 == 1 ? '-' : ( i5 == 2 ? '\r' : ( i5 == 3 ? 'q' : '>' ) ) ) ) );
        }
        return new String( literalChars ).intern(); 
    }
}
