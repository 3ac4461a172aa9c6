package com.valbenia.cce.rm.replication;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * This class manages a replication table to be refreshed into the RDB.<br>
 * However, some validations are executed by this class before refreshing.
 * </p>
 */
public final class ReplicationTable
{
  private Path path;
  private String nameInDatabase;
  private TNode tableNode;
  private ReplicationUnit2 replicationUnit;

  /**
   * <p>
   * Bind the replication table to its parent replication unit.
   * </p>
   * <ul>
   * Tasks executed :
   * <li>Validate the table path is defined</li>
   * <li>Validate the table name in database is defined</li>
   * </ul>
   *
   * @param replicationUnit
   *          The replication unit.
   * @param sc
   *          The table replication compilation scope.
   */
  protected void bindReplicationUnit(ReplicationUnit2 replicationUnit, SchemaCompiler sc)
  {
    this.replicationUnit = replicationUnit;

    if (path == null)
    {
      sc.addMessage(CompilationMessages.get_Schema_Property_Replication_Table_Path_NotDefined(Severity.ERROR, this.replicationUnit.getName()));
    }
    if (nameInDatabase == null)
    {
      sc.addMessage(CompilationMessages.get_Schema_Property_Replication_Table_NameInDatabase_NotDefined(Severity.ERROR, this.replicationUnit.getName(), path == null ? null : path.format()));
    }
  }

  /**
   * <p>
   * Validate and resolve if it is possible this replication table while the replication unit refreshing.<br>
   * </p>
   * <p>
   * Checks if the replication is possible with the specified replication table name and path.<br>
   * Try to reference TNode from the replication table path.<br>
   * Validate some internal rules.<br>
   * </p>
   * <ul>
   * Tasks executed :
   * <li>Validate the replication table's name is not duplicated.</li>
   * <li>Validate the replication table is not duplicated.</li>
   * <li>Set the TableNode.</li>
   * <li>Validate the replication table's path is existing.</li>
   * <li>Validate the replication table does not include any UDA, it is not supported.</li>
   * </ul>
   *
   * @param tableNames
   *          The set of accumulated replication table names.
   * @param tableReplications
   *          The list of replication tables to compare with.
   * @param sc
   *          The table replication compilation scope.
   */
  protected void validateAndResolve(Set tableNames, List tableReplications, SchemaCompiler sc)
  {
    boolean singleIteration = RefreshPolicy.singleIterationMode;
    //  validate replication table name is not duplicated.
    if (tableNames.contains(nameInDatabase))
    {
      sc.addMessage(CompilationMessages.get_Schema_Property_Replication_Table_NameInDatabase_Duplicated(Severity.ERROR, replicationUnit.getName(), nameInDatabase, path.format()));
      return;
    }
    tableNames.add(nameInDatabase);

    for (Iterator itTables = tableReplications.iterator(); itTables.hasNext();)
    {
      ReplicationTable otherTable = (ReplicationTable) itTables.next();

      if (equalsTableReplication(otherTable))
      {
        sc.addMessage(CompilationMessages.get_Schema_Property_Replication_Table_Duplicated(Severity.ERROR, path.format(), getRefreshPolicy().getFlag()));
        return;
      }

      if (singleIteration)
        break;
    }

    tableNode = sc.getSchema().getRootTNode().getTNodeForAbsolutePath(path, true);
    if (tableNode == null)
    {
      sc.addMessage(CompilationMessages.get_Schema_Property_Replication_Table_NotExist(Severity.ERROR, replicationUnit.getName(), path.format()));
      return;
    }

    checkTableRules(sc);
  }

  /**
   * <p>
   * Checks some internal rules for a table to be compliant with the table replication. The checks are specific and depend on the current table refresh policy.
   * </p>
   * 
   * @param sc
   *          The table replication compilation scope.
   */
  private void checkTableRules(SchemaCompiler sc)
  {
    if (tableNode.getOccurrenceRootNode().isIncludingAnyUDA())
    {
      sc.addMessage(CompilationMessages.get_Schema_Property_Replication_Table_Uda_Unsupported(Severity.ERROR, replicationUnit.getName(), path.format()));
      return;
    }
    RefreshPolicy policyValue = getRefreshPolicy();
    if (policyValue == null)
    {
      return;
    }
    if (policyValue.isOnCommit())
    {
      checkInheritedFields(policyValue, sc);
    }
  }

  /**
   * <p>
   * Checking if any inherited fields are contained.
   * </p>
   * 
   * @param policyValue
   *          The refresh policy.
   * @param sc
   *          The table replication compilation scope.
   */
  private void checkInheritedFields(RefreshPolicy policyValue, SchemaCompiler sc)
  {
    TNode tableOccurrenceRootNode = (TNode) tableNode.getTableOccurrenceRootNode();
    if (tableOccurrenceRootNode.isIncludingAnyInheritedField(true))
    {
      sc.addMessage(CompilationMessages.get_Schema_Property_Replication_Table_InheritedField_Unsupported(Severity.ERROR, replicationUnit.getName(), path.format(), policyValue.getFlag()));
    }
  }

  /**
   * <p>
   * Returns the replication table path defined in the replication table set.
   * </p>
   * 
   * @return {@link Path}
   */
  public Path getPath()
  {
    return path;
  }

  /**
   * <p>
   * Sets the replication path in the "path".
   * </p>
   * 
   * @param path
   *          The path to parse; ignored if <code>null</code>.
   */
  public void setPath(String path)
  {
    if (path == null)
    {
      return;
    }
    this.path = Path.parse(path);
  }

  /**
   * <p>
   * Returns the replication table postfix name defined in the replication table set.
   * </p>
   * 
   * @return {@link String}
   */
  public String getNameInDatabase()
  {
    return this.nameInDatabase;
  }

  /**
   * <p>
   * Returns the replication table name (with prefix) inside the database.
   * </p>
   * 
   * @param rdbDatabase
   *          The database connector to the external database table.
   * @return {@link String}
   */
  public String getNameInDatabaseWithPrefix(RdbDatabase rdbDatabase)
  {
    return rdbDatabase.getStore().prefixName(getNameInDatabase());
  }

  /**
   * <p>
   * Sets the replication postfix name in the "nameInDatabase".
   * </p>
   * 
   * @param nameInDatabase
   *          The name in the database.
   */
  public void setNameInDatabase(String nameInDatabase)
  {
    this.nameInDatabase = nameInDatabase;
  }

  /**
   * <p>
   * Returns the replication table t node resolved with the replication table path.
   * </p>
   * 
   * @return {@link TNode}
   */
  public TNode getTableNode()
  {
    return this.tableNode;
  }

  /**
   * <p>
   * get the replicationUnit.
   * </p>
   *
   * @return the replicationUnit
   */
  public ReplicationUnit2 getReplicationUnit()
  {
    return replicationUnit;
  }

  /**
   * <p>
   * Returns the table refresh policy of the parent replication unit.
   * </p>
   *
   * @return {@link RefreshPolicy}
   */
  public final RefreshPolicy getRefreshPolicy()
  {
    return replicationUnit.getRefreshPolicy();
  }

  /**
   * <p>
   * Returns the replication table string representation.
   * </p>
   *
   * @see Object#toString()
   *
   * @return {@link String}
   */
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(path.format()).appendItem(nameInDatabase).finishWithHashCode();
  }

  /**
   * <p>
   * Compares the specified replication table with this replication table for equals.
   * The parent replication units require to be defined.
   * </p>
   *
   * @param tableReplication
   *          the replication table to compare this replication table with.
   * @return <code>true</code> if the specified replication table is equal to this replication table.
   */
  public boolean equalsTableReplication(ReplicationTable tableReplication)
  {
    if (tableReplication == null)
      return false;

    if (this == tableReplication)
      return true;

    if (!path.equals(tableReplication.path))
      return false;

    if (!getRefreshPolicy().equalsPolicy(tableReplication.getRefreshPolicy()))
      return false;

    if (!getReplicationUnit().getDataSpace().equals(tableReplication.getReplicationUnit().getDataSpace()))
      return false;

    if (!getReplicationUnit().getDataSet().equals(tableReplication.getReplicationUnit().getDataSet()))
      return false;

    return true;
  }
}
