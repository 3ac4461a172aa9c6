/*
 * Holds the settings of one replication unit, read from schema properties: a name, a data space, a
 * data set, a refresh policy as text, and table specifications. Validation runs in two phases
 * against a SchemaCompiler. validateSettings parses the unit key and refresh policy and builds a
 * ReplicationTable bean for each specification. validateAndCollect then resolves the data space
 * and data set in the target repository, checks the schema and inheritance rules, and appends the
 * validated tables to the caller's list. At runtime the unit hands matching tables to a
 * ReplicationRegistry and, once marked pending, refreshes or deletes its replica on commit.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaInheritanceHolder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.Severity;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.d3.D3LimitationMessages;
import com.valbenia.d3.D3Repository;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.extensions.ReplicationUnitKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ReplicationUnit2
{
  // --------------------------------------------------------------------------
  // Schema property settings
  // --------------------------------------------------------------------------

  private String           name;

  /**
   * Set only by validateSettings, so it stays null before that call or when
   * ReplicationUnitKey.forName rejects the name.
   */
  private ReplicationUnitKey unitKey;

  /**
   * Null when setDataSpace received a blank name; validateSettings reports that case as an error.
   */
  private BranchKey        dataSpace;
  private AdaptationReference dataSet;

  /**
   * Raw text kept as given; isSameReplication compares this text rather than the parsed policy.
   */
  private String           refresh;
  /**
   * Parsed from refresh in validateSettings and null until then; validateAndCollect and
   * markOnCommitPending dereference it.
   */
  private RefreshPolicy    refreshPolicy;

  /**
   * Bean specifications in the order setTable received them; they are turned into ReplicationTable
   * instances only in validateSettings.
   */
  private final List       tableSpecs       = new ArrayList();

  // --------------------------------------------------------------------------
  // Work in progress: table specifications NOT YET validated
  // --------------------------------------------------------------------------

  private final List       tableDefinitions = new ArrayList();

  // --------------------------------------------------------------------------
  // Work in progress: onCommit policy activation
  // --------------------------------------------------------------------------

  private boolean pendingOnCommit;
  
  // --------------------------------------------------------------------------
  // Schema property settings validation
  // --------------------------------------------------------------------------

  protected void validateSettings(SchemaCompiler compiler)
  {
    // Replication name
    {
      // A missing name is only reported, not returned on, so forName below is still called with
      // null and may add a second error.
      if (name == null)
      {
        compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Name_NotDefined(Severity.ERROR));
      }

      try
      {
        // The exception message from forName becomes a compiler error, leaving unitKey unchanged.
        unitKey = ReplicationUnitKey.forName(name);
      }
      catch (IllegalArgumentException e)
      {
        compiler.addSpecificCompilationError(e.getMessage());
      }
    }

    // DataSpace reference
    {
      if (dataSpace == null)
      {
        compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Dataspace_NotDefined(Severity.ERROR,
            name));
      }
    }

    // DataSet reference
    {
      if (dataSet == null)
      {
        compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Dataset_NotDefined(Severity.ERROR,
            name));
      }
    }

    // Refresh policy
    {
      // A blank refresh ends validateSettings here, so no table beans are built and
      // tableDefinitions stays empty.
      if (StringUtils.isEmpty(refresh))
      {
        compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Refresh_NotDefined(Severity.ERROR, name));
        return;
      }

      try
      {
        // On a parse failure an error is reported and refreshPolicy keeps its previous value, null
        // on first use.
        refreshPolicy = RefreshPolicy.parse(refresh);
      }
      catch (IllegalArgumentException e)
      {
        compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Refresh_Unsupported(Severity.ERROR,
            name, refresh));
      }
    }

    // Table definitions
    {
      // Each specification is instantiated and initialized through the compiler; a null result
      // means bean creation failed, and in normal mode that table is skipped.
      final Iterator i = tableSpecs.iterator();

      while (i.hasNext())
      {
        final ReplicationTable tableDefinition = (ReplicationTable) ((JavaBeanSpecification) i.next())
            .createBeanAndInitializeIt(compiler);

        if (tableDefinition == null)
        {
          if (RefreshPolicy.singleIterationMode == false) continue;
        }

        // Binding gives the table its link to this unit before it is stored, so later resolution
        // can reach the unit's settings.
        tableDefinition.bindReplicationUnit(this, compiler);
        tableDefinitions.add(tableDefinition);

        // In single-iteration mode only the first specification is processed.
        if (RefreshPolicy.singleIterationMode) break;
      }
    }
  }

  protected void checkD3Limitation(final RepositoryImpl internalRepository, SchemaCompiler compiler)
  {
    // A data space that is a D3 branch gets the limitation message; other data spaces pass
    // silently.
    D3Repository d3Repository = D3Repository.getD3Repository();

    if (d3Repository.isD3Branch(dataSpace))
    {
      compiler.addMessage(D3LimitationMessages.getMessageForReplicationUnit(name, dataSpace));
    }
  }

  /**
   * Second validation phase, run after validateSettings because it reads refreshPolicy and
   * tableDefinitions. Tables that validate are appended to replicationTables; replicaTables is
   * passed through to each table's resolution.
   */
  protected void validateAndCollect(
    Set replicaTables,
    List replicationTables,
    SchemaCompiler compiler)
  {
    final RepositoryImpl internalRepository = compiler.getTargetRepository();
    // A target repository is a hard precondition, signalled by exception rather than by a compiler
    // message.
    if (internalRepository == null) throw new IllegalStateException(encodedStrings[0]);

    // Lookup the data space
    final AdaptationHome dataSpace;
    {
      // The local variable shadows the field; a data space missing from the repository is only a
      // warning, and the data set lookup below is then skipped.
      dataSpace = internalRepository.lookupHome(this.dataSpace);

      if (dataSpace == null)
      {
        compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Dataspace_NotExist(Severity.WARNING,
            name, this.dataSpace.getName()));
      }
    }

    // Lookup the data set
    Adaptation dataSet = null;
    final Schema schema = compiler.getSchema();
    lookupDataSet:
    {
      SchemaName schemaToCompare = schema.getSchemaName();

      if (dataSpace != null)
      {
        // Version homes are rejected outright with an exception, before the D3 check and the data
        // set lookup.
        if (dataSpace.isVersion()) throw new IllegalStateException(encodedStrings[1] + dataSpace.toString());
        checkD3Limitation(internalRepository, compiler);

        dataSet = dataSpace.findAdaptationOrNull(this.dataSet);

        if (dataSet == null)
        {
          compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Dataset_NotExist(Severity.WARNING,
              name, this.dataSet.getStringName(), getDataSpace().getName()));

          // Breaking out of the labelled block leaves dataSet null and skips the schema
          // comparison; validation still goes on to the policy and table checks.
          if (RefreshPolicy.singleIterationMode == false) break lookupDataSet;
        }

        // A virtual schema name is swapped for its persistent name, so a data set created on the
        // persistent schema still counts as the same schema.
        if (schemaToCompare.isVirtual()) schemaToCompare = schemaToCompare.getPersistentSchemaNameInCaseOfVirtualName();
        if (! ((SchemaName) dataSet.getSchemaLocation()).isSameAs(schemaToCompare))
        {
          compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Dataset_NotSameSchema(Severity.ERROR,
              name, this.dataSet.getStringName(), getDataSpace().getName(), schemaToCompare.getUniqueName()));
          // A schema mismatch ends validation for this unit, so none of its tables are collected.
          return;
        }
      }
    }

    // Root adaptation required for onCommit policy
    if (refreshPolicy.isOnCommit())
    {
      // With an on-commit policy a resolved data set must be a root adaptation; a child data set
      // stops validation.
      if (dataSet != null)
      {
        if (dataSet.isRootAdaptation() == false)
        {
          compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Inheritance_ChildDataSet(Severity.ERROR,
              name, refreshPolicy.getFlag()));
          return;
        }
      }
      else
      {
        // When no data set was resolved, the schema's declared inheritance decides instead: any
        // data set inheritance mode other than none is rejected.
        final SchemaInheritanceHolder schemaInheritance = schema.getInheritanceHolder();

        if (schemaInheritance.isInheritanceDefined())
        {
          if (schemaInheritance.getDataSetInheritanceMode().isNone() == false)
          {
            compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Inheritance_Unsupported(Severity.ERROR,
                name, refreshPolicy.getFlag()));
            return;
          }
        }
      }
    }

    // Table(s) definitions
    if (tableSpecs.isEmpty())
    {
      // The check is on specifications, not built beans, so a unit whose beans all failed to build
      // passes this check with nothing to collect.
      compiler.addMessage(CompilationMessages.get_Schema_Property_Replication_Table_NotDefined(Severity.ERROR, name));
      return;
    }

    final Iterator i = tableDefinitions.iterator();

    while (i.hasNext())
    {
      final ReplicationTable tableDefinition = (ReplicationTable) i.next();
      tableDefinition.validateAndResolve(replicaTables, replicationTables, compiler);
      // hasErrors reflects every error the compiler holds, including earlier ones from this unit,
      // so after any error each remaining table is validated but not added in normal mode.
      if (compiler.hasErrors()) if (RefreshPolicy.singleIterationMode == false) continue;
      replicationTables.add(tableDefinition);

      if (RefreshPolicy.singleIterationMode) break;
    }
  }

  // --------------------------------------------------------------------------
  // Schema properties getters/setters
  // --------------------------------------------------------------------------

  public ReplicationUnitKey getUnitKey()
  {
    return unitKey;
  }

  public String getName()
  {
    return name;
  }
  
  /**
   * @param name
   *        The name of this replication.
   */
  public void setName(String name)
  {
    // Blank names are stored as null, which validateSettings then reports.
    this.name = StringUtils.trimAndConvertToNullIfEmpty(name);
  }

  /**
   * @param dataSpaceName
   *        A data space name.
   */
  public void setDataSpace(String dataSpaceName)
  {
    // Trimming first means a name made only of spaces is treated as missing.
    dataSpaceName = StringUtils.trimAndConvertToNullIfEmpty(dataSpaceName);
    if (dataSpaceName == null)
    {
      dataSpace = null;
      if (RefreshPolicy.singleIterationMode == false) return;
    }

    // In normal mode this is reached only with a non-blank name.
    dataSpace = HomeKey.forBranchName(dataSpaceName);
  }

  /**
   * @param dataSetName
   *        A data set name.
   */
  public void setDataSet(String dataSetName)
  {
    // Same blank-to-null rule as setDataSpace.
    dataSetName = StringUtils.trimAndConvertToNullIfEmpty(dataSetName);
    if (dataSetName == null)
    {
      dataSet = null;
      if (RefreshPolicy.singleIterationMode == false) return;
    }

    // The name is resolved as a persistent data set name.
    dataSet = AdaptationReference.forPersistentName(dataSetName);
  }

  public String getRefresh()
  {
    return refresh;
  }
  
  /**
   * @param refresh
   *        Refresh policy, as text.
   */
  public void setRefresh(String refresh)
  {
    // Stored untrimmed; the emptiness check happens later in validateSettings.
    this.refresh = refresh;
  }

  public void setTable(JavaBeanSpecification tableSpec)
  {
    // Each call appends one more table, so repeated settings accumulate rather than replace.
    tableSpecs.add(tableSpec);
  }

  public Iterator getTableDefinitions()
  {
    // Empty until validateSettings has built the beans.
    return tableDefinitions.iterator();
  }
  protected Iterator iterateTableSpecs()
  {
    return tableSpecs.iterator();
  }

  // --------------------------------------------------------------------------
  // Runtime support
  // --------------------------------------------------------------------------

  public final RefreshPolicy getRefreshPolicy()
  {
    return refreshPolicy;
  }

  public void feedReplicationBeans(ReplicationRegistry uowCtx)
  {
    // Every table whose path equals the registry's current table path is registered, so more than
    // one table of a unit can match.
    final Path tablePath = uowCtx.getTablePath();

    Iterator i = getTableDefinitions();
    while (i.hasNext())
    {
      final ReplicationTable replicationTable = (ReplicationTable) i.next();

      if (tablePath.equals(replicationTable.getPath()))
      {
        uowCtx.addReplicationBean(replicationTable);
      }

      if (RefreshPolicy.singleIterationMode) break;
    }
  }

  public HomeKey getDataSpace()
  {
    return dataSpace;
  }

  public AdaptationReference getDataSet()
  {
    return dataSet;
  }

  public CfInstance getDataSetOrNull(RepositoryImpl internalRepository)
  {
    // Returns null when the repository has no home for the data space key; otherwise it looks up
    // the data set's values content, which may itself be null.
    final CfHome home = RepositoryBridge.getCfHome(internalRepository, dataSpace);
    if (home == null) return null;
    return home.lookupInstance(dataSet, CfContentType.VALUES);
  }

  protected boolean isSameReplication(ReplicationUnit2 unit)
  {
    // Units match on data space, data set and raw refresh text; name and tables are ignored, and
    // all three fields must be non-null on this unit.
    if (dataSpace.equals(unit.dataSpace) == false) return false;

    if (dataSet.equals(unit.dataSet) == false) return false;

    if (refresh.equals(unit.refresh) == false) return false;

    return true;
  }

  // --------------------------------------------------------------------------
  // Runtime support: refresh policy ON_COMMIT
  // --------------------------------------------------------------------------

  protected void markOnCommitPending(boolean value)
  {
    // Only on-commit units track the flag; for other policies the call changes nothing.
    if (refreshPolicy.isOnCommit() == false) return;

    pendingOnCommit = value;
  }

  protected void applyOnCommit(SchemaCompiler compiler, RdbDatabase database)
  {
    // The flag is read but not cleared here, so clearing it is up to the caller through
    // markOnCommitPending.
    if (pendingOnCommit == false) return;

    final CfInstance dataSetBean = getDataSetOrNull((RepositoryImpl) database.getRepository());

    if (dataSetBean == null)
    {
      // A data set that no longer exists means the replica content of this unit is deleted rather
      // than refreshed.
      ReplicaContentDeleter.deleteUnitWithConnection(this, database);
      return;
    }

    // The replica is rebuilt under the ON_COMMIT policy from the unit key and the current data set
    // content.
    final ValuesReplicationUnit unitReplicator = new ValuesReplicationUnit(RefreshPolicy.ON_COMMIT, unitKey,
        dataSetBean);

    unitReplicator.compileTables(compiler, database);
  }

  // --------------------------------------------------------------------------
  // Java object standards
  // --------------------------------------------------------------------------

  public String toString()
  {
    // Lists name, data space, data set and parsed policy, then adds the hash code.
    final OToString helper = new OToString(this);
    helper.appendItem(name);
    helper.appendItem(dataSpace);
    helper.appendItem(dataSet);
    helper.appendItem(refreshPolicy);
    return helper.finishWithHashCode();
  }

  // --------------------------------------------------------------------------
  // String decoding
  // --------------------------------------------------------------------------

  private static char[] xorChars(String value)
  {
    char[] result = value.toCharArray();

    // Only one-character input gets this extra XOR; longer input is returned unchanged.
    if (result.length < 2)
    {
      result[0] ^= (byte) 'b';
    }

    return result;
  }

  /**
   * XORs each character in place with one of five masks chosen by index modulo 5, then interns the
   * resulting string.
   */
  private static String decodeString(char[] result)
  {
    for (int i = 0, length = result.length; i < length; i++)
    {
      int mask;

      switch (i % 5)
      {
        case 0:
          mask = 'G';
          break;
        case 1:
          mask = '\u001F';
          break;
        case 2:
          mask = 'i';
          break;
        case 3:
          mask = '\u0012';
          break;
        default:
          mask = 'b';
      }

      result[i] = (char) (result[i] ^ mask);
    }

    return new String(result).intern();
  }

  /**
   * Built once when the class loads; both entries serve as IllegalStateException messages in
   * validateAndCollect.
   */
  private static final String[] encodedStrings  = { decodeString(xorChars("")),
      decodeString(xorChars("")) };

}
