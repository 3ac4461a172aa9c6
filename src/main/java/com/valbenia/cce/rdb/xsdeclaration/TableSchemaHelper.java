/*
 * Test helpers that load a table's stored metadata for a schema and inspect its states, columns,
 * indexes and aggregated lists. The table helpers all go through loadTable. It refuses to run
 * outside the serverless internal test mode and resolves the schema's xsId. It then builds a
 * MappedTable with that xsId and path for TableMetaDataLoader to fill on a fresh connection, which
 * is closed before returning. The assertion helpers signal failure by throwing, while
 * getSelectExpressionForAggregatedList builds a text expression from decoded fragments, table
 * names and ids without opening a connection.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.sql.Connection;

/**
 * A collection of static helper methods for internal tests.
 */
public final class TableSchemaHelper
{
  /* ==================================================
   * Table utilities
   * ================================================== */

  /**
   * Load a SQL table at the specified path with the specified schema. Returns null, if the schema has no xsId.
   * Only available in the serverless internal test mode.
   */
  public static MappedTable loadTable( Path tablePath , SchemaName schemaName , Repository aRepository ) throws Exception
  {
    // The mode check comes first, so outside that mode no database work happens and every helper
    // built on loadTable throws.
    if ( !VM.getMode().isServerless_TestInternal() )
    {
      throw new IllegalStateException( decodedStrings[ 0 ] ); 
    }
    
    RdbDatabase database = RepositoryBridge.getDatabase( aRepository ); 
    
    // A returned xsId of -1 makes the method return null before any connection is opened.
    int xsSchemaId = database.getDatabaseSchema( false , schemaName ).getXsId();
    if ( xsSchemaId == -1 )
    {
      return null;
    }
    
    Connection connection = null; 
    
    try
    {
      connection = database.getConnection(); 
      TableMetaDataLoader loader = new TableMetaDataLoader( connection , database ); 
      // Only the xsId and the table path are set here; the loader fills in the rest, and its
      // return value is what the caller receives.
      MappedTable table = new MappedTable();
      table.setXsId( xsSchemaId );
      table.setTablePath( tablePath );
      return loader.loadTableMetaData( table );
    }
    finally
    {
      database.closeConnection( connection );
    }
  }



  /* ==================================================
   * Column utilities
   * ================================================== */

  /**
   * Find a column in the specified database table, schema and repository.
   */
  public static Column2 findColumnInLivingState( Path columnPath , Path tablePath , SchemaName schemaName , Repository aRepository ) throws Exception
  {
    // The column path is turned into its formatted text before the lookup.
    return loadTable( tablePath , schemaName , aRepository ).findColumn( false , columnPath.format() );
  }



  /* ==================================================
   * Assertion utilities
   * ================================================== */
  
  /**
   * Get the state of the table.
   */
  public static StorageState getTableState( boolean homeView , Path tablePath , SchemaName schemaName , Repository aRepository ) throws Exception
  {
    MappedTable table = loadTable( tablePath , schemaName , aRepository );
    // true returns the table's getStateHV value, and false returns getStateRM.
    if ( homeView )
    {
      return table.getStateHV();
    }
    return table.getStateRM();
  }



  /**
   * Check existence of an index having the specified name in the specified HOME table.
   */
  public static boolean isIndexExisting( SchemaName aSchema , Path aHGPath , String indexName , boolean isUnicityIndex , Repository aRepository ) throws Exception
  {
    MappedTable home = loadTable( aHGPath , aSchema , aRepository );
    new Index( isUnicityIndex , home );
    // The lookup takes only the index name, so the result is true when an index of that name is
    // found, whatever isUnicityIndex was.
    return home.findIndexByName( true , indexName ) != null;
  }



  /**
   * Assert existence of the specified column in the DISABLED_IN_MODEL state.
   */
  public static void assertColumnExistsInDisabledState( Path columnPath , SchemaName aSchema , Path aHGPath , Repository aRepository ) throws Exception
  {
    MappedTable tableSchemaDB = loadTable( aHGPath , aSchema , aRepository );
    // A null table, meaning the schema has no xsId, is reported as IllegalArgumentException,
    // separate from the IllegalStateException for a wrong state.
    if ( tableSchemaDB == null )
    {
      throw new IllegalArgumentException();
    }

    // The method returns normally only when the state equals DISABLED_IN_MODEL; any other state
    // throws IllegalStateException.
    StorageState state = tableSchemaDB.findColumn_disabled( false , columnPath.format() ).getState();
    if ( !state.equals( StorageState.DISABLED_IN_MODEL ) )
    {
      throw new IllegalStateException();
    }
  }



  /**
   * Assert existence of the specified aggregated list in the DISABLED_IN_MODEL state.
   */
  public static void assertAggregatedListExistsInDisabledState( Path listPath , Path aHGPath , SchemaName aSchema , Repository aRepository ) throws Exception
  {
    MappedTable tableSchemaDB = loadTable( aHGPath , aSchema , aRepository );
    if ( tableSchemaDB == null )
    {
      throw new IllegalArgumentException();
    }

    // Same rule as for columns: any state other than DISABLED_IN_MODEL throws
    // IllegalStateException.
    StorageState state = tableSchemaDB.findDisabledAggregatedList( listPath ).getState();
    if ( !state.equals( StorageState.DISABLED_IN_MODEL ) )
    {
      throw new IllegalStateException();
    }
  }
  
  
  
  /* ==================================================
   * Replication utilities
   * ================================================== */

  
                       
  /**
   * Select expression used to read an aggregated list from the TXS and LXS tables.
   */
  public static String getSelectExpressionForAggregatedList( Path listPath , AdaptationTable table , RdbDatabase database )
  {
    // Both table names come from the V5 naming policy with their full prefix.
    String txsTableName = database.getNamingPolicyV5().getTableNameWithFullPrefix_TXS();
    String lxsTxsTableName = database.getNamingPolicyV5().getTableNameWithFullPrefix_LXS();
    
    // The list path is resolved against the table node and formatted as its path in the
    // adaptation; it is appended as the last part of the expression.
    String listPathInXsd = table.getTableNode().getNode( listPath ).getPathInAdaptation().format();
    
    // The txsId is taken from the schema synchronizer of the table's historization delegate and is
    // written into the text as a decimal number.
    int txsId = AdaptationTableBridge.getTableFunction( table ).getDatabaseDelegateForHistorization().getSchemaSynchronizer().getTxsId();
    
    // These two fragments are held in locals because they recur: the first appears twice and the
    // second three times.
    String firstRepeatedPart = decodedStrings[ 11 ];
    String secondRepeatedPart = decodedStrings[ 7 ];
    // The expression is built by plain concatenation, so the table names, the txsId and the list
    // path go in exactly as they are.
    String selectExpression =      
      decodedStrings[ 2 ]+                             firstRepeatedPart +
                       decodedStrings[ 4 ]+
                       decodedStrings[ 9 ]+                                 txsTableName+ firstRepeatedPart +
                       decodedStrings[ 10 ]+
                       lxsTxsTableName+  secondRepeatedPart +decodedStrings[ 13 ]+  secondRepeatedPart+
                       decodedStrings[ 3 ]+
                       decodedStrings[ 5 ]+
                       decodedStrings[ 14 ]+                  secondRepeatedPart+
                                            decodedStrings[ 6 ]+
                                            txsId+ decodedStrings[ 8 ]+
                                                                      decodedStrings[ 12 ]+
                                                                      decodedStrings[ 1 ]+
                                                                                        listPathInXsd; 

    return selectExpression;
  }
  
  
  
  /* ==================================================
   * String decoding
   * ================================================== */

  private final static String[] decodedStrings = new String[]
  {
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) ),
      decodeChars( decodeString( "" ) )
  };
  

  private static char[] decodeString( String literal )
  {
      char[] decrypted = literal.toCharArray();
      // Only a literal shorter than two characters gets this extra step, in which its first
      // character is XORed with one fixed key character.
      if ( decrypted.length < 2 )
      {
          decrypted[ 0 ] = ( char ) ( 't' ^ decrypted[ 0 ] );
      }
      return decrypted;
  }

  private static String decodeChars( char[] literalChars )
  {
      int i_max = literalChars.length;

      // Each character is XORed in place with a key character picked by its index modulo 5, with
      // i_max1 as a copy of the array length; the resulting String is interned.
      for ( int i = 0 , i_max1 = i_max ; i_max1 > i ; i++ )
      {
          int i5 = i % 5;
          literalChars[ i ] = ( char ) ( (int) literalChars[ i ] ^ ( i5 == 0 ? 'G' : ( i5 == 1 ? '#' : ( i5 == 2 ? '~' : ( i5 == 3 ? '\u001f' : 't' ) ) ) ) );
      }
      return new String( literalChars ).intern(); 
  }
}
