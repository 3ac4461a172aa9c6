/*
 * Drops the database objects behind a mapped table during a repository purge and then disables its
 * record mapping. The static dropTable creates an instance holding the table and purge context and
 * calls drop. A table with no database name only gets disabled. Otherwise the table is first
 * marked purge-in-progress in its own transaction and reloaded, then its main, HTM and IMG tables
 * are dropped in one transaction, then the mapping is disabled in a third. Every failure surfaces
 * as an OperationException.
 */
package com.valbenia.cce.rm.purge;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.TableNameBuilder;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.StorageState;
import com.valbenia.cce.rdb.xsdeclaration.TableLookups;
import com.valbenia.cce.rdb.xsdeclaration.TsaTablesFacade;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;

public final class TableDropper
{

  /**
   * The table as passed in; drop reloads a fresh copy after the state change and works on that.
   */
  private final MappedTable table;
  /**
   * Supplies the repository, the database connections, commits and the info log.
   */
  private final CfRepositoryPurgeContext purgeContext;
  /**
   * Log message fragments, read by fixed index and filled once in the static initializer.
   */
  private static final String[] encodedStrings;

  public static void dropTable(MappedTable table, CfRepositoryPurgeContext purgeContext)
    throws OperationException
  {
    new TableDropper(table, purgeContext).drop();
  }

  private TableDropper(MappedTable table, CfRepositoryPurgeContext purgeContext)
  {
    this.table = table;
    this.purgeContext = purgeContext;
  }

  private Repository getRepository()
  {
    return purgeContext.getRepository();
  }

  private void drop() throws OperationException
  {
    MappedTable table = this.table;
    // With no database table name there is nothing to drop, so only the mapping is disabled.
    if (table.getTableNameInDB() == null)
    {
      // remove any references to database table
      disableRm(table);
      return;
    }

    // Committed in its own transaction before any drop, so if a drop fails the exception skips
    // disableRm and the table stays marked purge-in-progress.
    markPurgeInProgress(table);

    // reload the table after its state change
    MappedTable tableToDrop = TableLookups.loadTable(this.table.getTxsId(), getRepository());

    RdbDatabase database = RepositoryBridge.getDatabase(getRepository());
    Connection connection = null;
    try
    {
      // All three drops share this connection and one commit; the finally block closes it on both
      // success and failure.
      connection = database.getConnection(purgeContext);

      dropTableFor(tableToDrop, database, connection);
      dropHtmTable(tableToDrop, database, connection);
      dropImageTable(tableToDrop, database, connection);

      database.commit(connection, purgeContext);
    }
    catch (Exception e)
    {
      throw OperationException.createError(e);
    }
    finally
    {
      database.closeConnection(connection);
    }

    disableRm(tableToDrop);
  }

  private void dropTableFor(MappedTable table, RdbDatabase database, Connection connection)
    throws OperationException
  {
    String tableName2 = table.getTableNameInDB();
    dropTableIfDefined(tableName2, database, connection);
  }

  private void dropHtmTable(MappedTable table, RdbDatabase database, Connection connection)
    throws OperationException
  {
    // The HTM table name comes from the naming policy applied to the main table's database name.
    String tableHTMfullName = database.getNamingPolicyV5()
      .getActualNameForTableHTM(table.getTableNameInDB());
    dropTableIfDefined(tableHTMfullName, database, connection);
  }

  private void dropImageTable(MappedTable table, RdbDatabase database, Connection connection)
    throws OperationException
  {
    TableNameBuilder namingPolicy = database.getNamingPolicyV5();
    String tableIMGfullName = namingPolicy.getActualNameForTableIMG(table.getTableNameInDB());
    // The IMG sequence is dropped only when the IMG table existed and its drop statement ran.
    if (dropTableIfDefined(tableIMGfullName, database, connection))
      dropSequence(database, connection, namingPolicy.getSequenceName(tableIMGfullName));
  }

  /**
   * Returns false without running anything when the table is not defined, so a missing table is
   * not an error; returns true only after the drop executed and was logged.
   */
  private boolean dropTableIfDefined(String tableName, RdbDatabase database, Connection connection)
    throws OperationException
  {
    try
    {
      if (!database.isTableDefined(tableName))
        return false;

      String dropTableStatement = database.getDatabasePolicy().getDropStatementString(tableName);
      database.executeUpdateStatementSafely(dropTableStatement, connection);
      purgeContext.logInfo(encodedStrings[7] + tableName, 2);
      return true;
    }
    catch (SQLException e)
    {
      throw OperationException.createError(e);
    }
  }

  private void dropSequence(RdbDatabase database, Connection connection, String sequenceName)
    throws OperationException
  {
    try
    {
      // A null name means there is no sequence; the method returns without logging.
      if (sequenceName == null)
        return;

      String dropSequenceStatement = database.getDatabasePolicy_externalizedMode()
        .getDropStatementStringForSequence(sequenceName);
      // When the policy gives no statement, nothing runs, but the info line below is still logged.
      if (dropSequenceStatement != null)
        database.executeUpdateStatementSafely(dropSequenceStatement, connection);

      purgeContext.logInfo(encodedStrings[0] + sequenceName, 2);
    }
    catch (SQLException e)
    {
      throw OperationException.createError(e);
    }
  }

  private void disableRm(MappedTable table) throws OperationException
  {
    RdbDatabase database = RepositoryBridge.getDatabase(getRepository());
    TsaTablesFacade facadeToTsaTables = database.getFacadeToTsaTables();
    Connection connection = null;
    try
    {
      connection = database.getConnection(purgeContext);

      // Disables the mapping and then passes null as the new table name, both in one transaction
      // committed together.
      facadeToTsaTables.setRMDisabled(table, connection);
      purgeContext.logInfo(
        encodedStrings[6] + table.getTablePath().format() + encodedStrings[3], 2);

      facadeToTsaTables.updateTableNameInDBForRM(table.getTxsId(), null, connection);
      purgeContext.logInfo(
        encodedStrings[4] + table.getTablePath().format() + encodedStrings[5], 2);

      database.commit(connection, purgeContext);
    }
    catch (Exception e)
    {
      throw OperationException.createError(e);
    }
    finally
    {
      database.closeConnection(connection);
    }
  }

  private void markPurgeInProgress(MappedTable table) throws OperationException
  {
    // Skips the update when the state is already purge-in-progress, for example on a second run
    // after a failed drop.
    if (table.getStateRM()
      .isStatePurgeInProgress())
      return;

    RdbDatabase database = RepositoryBridge.getDatabase(getRepository());
    TsaTablesFacade facadeToTsaTables = database.getFacadeToTsaTables();
    Connection connection = null;
    try
    {
      connection = database.getConnection(purgeContext);

      facadeToTsaTables.updateTableState(StorageState.PURGE_IN_PROGRESS, table, connection);
      purgeContext.logInfo(
        encodedStrings[1] + table.getTablePath().format() + encodedStrings[2], 2);

      database.commit(connection, purgeContext);
    }
    catch (Exception e)
    {
      throw OperationException.createError(e);
    }
    finally
    {
      database.closeConnection(connection);
    }
  }

  static
  {
    String[] strings = new String[8];
    strings[0] = decode(stringToChars(""));
    strings[1] = decode(stringToChars(""));
    strings[2] = decode(stringToChars(""));
    strings[3] = decode(stringToChars(""));
    strings[4] = decode(stringToChars(""));
    strings[5] = decode(stringToChars(""));
    strings[6] = decode(stringToChars(""));
    strings[7] = decode(stringToChars(""));
    encodedStrings = strings;
  }

  /**
   * For input shorter than two chars, the first char is XORed with 0x27 before decode applies its
   * own key.
   */
  private static char[] stringToChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x27);
    }

    return chars;
  }

  // XORs each character with a key cycling through five values
  private static String decode(char[] chars)
  {
    // XOR works in place, and applying the same key sequence twice returns the original chars.
    for (int i = 0, length = chars.length, y; i < length; i++)
    {
      // The key depends only on position: for i = 3 the key is 70, and for i = 9, 9 % 5 = 4 falls
      // to the default, 39.
      switch (i % 5)
      {
        case 0:
          y = 62;
          break;
        case 1:
          y = 59;
          break;
        case 2:
          y = 105;
          break;
        case 3:
          y = 70;
          break;
        default:
          y = 39;
      }
      chars[i] = (char) (y ^ chars[i]);
    }

    // Interning makes equal results share one String instance.
    return new String(chars).intern();
  }
}
