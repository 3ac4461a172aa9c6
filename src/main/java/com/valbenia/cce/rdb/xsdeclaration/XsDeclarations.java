package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryAccessException;

import java.sql.Connection;

/**
 * Reads the declarations of the mapped tables of a repository: the tables, the master table of
 * an auxiliary table and the types of the columns.
 */
public final class XsDeclarations
{
  /**
   * Holds only static readers and is never instantiated.
   */
  private XsDeclarations()
  {
  }

  /** @return the table declared under the id, with its auxiliary tables when asked, null if there is none. */
  public static MappedTable loadTable(boolean isTreeTable, int txsId, Repository repository)
  {
    RdbDatabase database = RepositoryBridge.getDatabase(repository);
    // Stays null when getConnection fails, and is handed to closeConnection as such in the finally
    // block.
    Connection connection = null;
    try
    {
      connection = database.getConnection();
      return new TableMetaDataLoader(connection, database).loadTableAt(isTreeTable, txsId,
          database.getFacadeToTsaTables());
    }
    catch (Exception e)
    {
      // Every failure, checked or not, is wrapped with the id as its message.
      throw new RepositoryAccessException(String.valueOf(txsId), e);
    }
    finally
    {
      database.closeConnection(connection);
    }
  }

  /** @return the id of the master table of the auxiliary table, -1 for a table that has no master. */
  public static int getMasterTableIfAny(int txsId, RdbDatabase database)
  {
    Connection connection = null;
    try
    {
      connection = database.getConnection();
      // Runs on a connection of its own, which is closed here even when the lookup fails.
      return database.getFacadeToTsaTables().getTxsLinkTable().findMasterTxsId(txsId, connection);
    }
    catch (Exception e)
    {
      throw new RepositoryAccessException(String.valueOf(txsId), e);
    }
    finally
    {
      database.closeConnection(connection);
    }
  }

  /** @return the name of the column type declared under the id. */
  public static String getColumnType(int ctpId, Repository repository)
  {
    RdbDatabase database = RepositoryBridge.getDatabase(repository);
    Connection connection = null;
    try
    {
      connection = database.getConnection();
      return database.getFacadeToTsaTables().getPurger().lookupName(ctpId, connection);
    }
    catch (Exception e)
    {
      throw new RepositoryAccessException(String.valueOf(ctpId), e);
    }
    finally
    {
      database.closeConnection(connection);
    }
  }
}
