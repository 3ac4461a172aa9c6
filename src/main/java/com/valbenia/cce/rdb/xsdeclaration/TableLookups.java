/*
 * Static entry points that each resolve an RdbDatabase from a Repository, open a connection, run
 * one metadata lookup on it, and close the connection in a finally block. Failures are rethrown
 * wrapped in RuntimeException, so none of these methods declares a checked exception.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.rep.RepositoryException;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.instance.Repository;

import java.sql.Connection;
import java.util.List;

public final class TableLookups {
   

  public static MappedTable loadTable( int xsId , Repository aRepository )
  {
    RdbDatabase database = RepositoryBridge.getDatabase( aRepository );
    TableMetaDataLoader tableMetaDataLoader;
    MappedTable mappedTable = null;
    TsaTablesFacade tsaTables = database.getFacadeToTsaTables();
    Connection connection = null;

    try
    {
      connection = database.getConnection();

      tableMetaDataLoader = new TableMetaDataLoader( connection , database );
      // The loaded table is returned from inside the try, so the connection is closed only after
      // loading is complete.
      mappedTable = tableMetaDataLoader.loadTableAt( true , xsId , tsaTables );
      
      return mappedTable;
    }
    catch ( Exception sqlex )
    {
      // Every exception, checked or unchecked, is wrapped here, so callers see only
      // RuntimeException with the original as its cause.
      throw new RuntimeException( sqlex );
    }
    finally
    {
      database.closeConnection( connection );
    }
  }
  
  
  
  /**
   * Returns the names of the HG tables having transactions on home for the specified schema.
   */
  public static List getHGTableNamesHavingTxOnHome( int xsId , Repository aRepository )
  {
    RdbDatabase database = RepositoryBridge.getDatabase( aRepository );
    TableNameFinder tableNameFinder = database.getFacadeToTsaTables().getTableNameFinder();
    Connection connection = null;

    try
    {
      connection = database.getConnection();
      return tableNameFinder.findHGTableNamesHavingTxOnHome( xsId , connection );
    }
    catch ( RepositoryException sqlex )
    {
      // Only RepositoryException is wrapped here; unchecked exceptions pass through unchanged.
      throw new RuntimeException( sqlex );
    }
    finally
    {
      database.closeConnection( connection );
    }
  }
  
  
  /**
   * This follows the same pattern as getHGTableNamesHavingTxOnHome but asks the finder for
   * aggregated-list table names.
   */
  public static List getAggregatedListsTablesNamesHavingTxOnHome( int xsId , Repository aRepository )
  {
    RdbDatabase database = RepositoryBridge.getDatabase( aRepository );
    TableNameFinder tableNameFinder = database.getFacadeToTsaTables().getTableNameFinder();
    Connection connection = null;

    try
    {
      connection = database.getConnection();
      return tableNameFinder.findAggregatedListsTablesNamesHavingTxOnHome( xsId , connection );
    }
    catch ( RepositoryException sqlex )
    {
      throw new RuntimeException( sqlex );
    }
    finally
    {
      database.closeConnection( connection );
    }
  }
}
