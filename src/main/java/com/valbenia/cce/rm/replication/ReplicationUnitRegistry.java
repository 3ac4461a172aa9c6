package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompilationContext;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.text.Severity;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.extensions.ReplicationUnitBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * This class registers the replication units of a data model.
 * </p>
 */
public final class ReplicationUnitRegistry
{
  private final List replicationSpecs = new ArrayList();
  private final Map replicationUnits = new HashMap();
  private final Schema schema;

  /**
   * <p>
   * Creates a registry for the given schema.
   * </p>
   * 
   * @param schema
   *          the replication unit's schema.
   */
  public ReplicationUnitRegistry(Schema schema)
  {
    this.schema = schema;
  }

  /**
   * <p>
   * setup all units in dataModel.
   * </p>
   * 
   * @param sc
   *          the schema compiler.
   */
  public void setup_populateUnitBeans(SchemaCompiler sc)
  {
    boolean singleIteration = RefreshPolicy.singleIterationMode;
    Iterator iterator = this.replicationSpecs.iterator();
    while (iterator.hasNext())
    {
      JavaBeanSpecification spec = (JavaBeanSpecification) iterator.next();
      ReplicationUnit2 replicationUnit = (ReplicationUnit2) spec.createBeanAndInitializeIt(sc);
      if (replicationUnit == null && !singleIteration)
        continue;
      replicationUnit.validateSettings(sc);
      if (this.replicationUnits.containsKey(replicationUnit.getName()))
      {
        sc.addMessage(CompilationMessages.get_Schema_Property_Replication_Name_Duplicated(Severity.ERROR, replicationUnit.getName()));
        if (!singleIteration)
          continue;
      }
      this.replicationUnits.put(replicationUnit.getName(), replicationUnit);
      if (singleIteration)
        break;
    }
  }

  /**
   * <p>
   * Checking the consistency of all the units.
   * </p>
   * 
   * @param sc
   *          the schema compiler.
   */
  public void setup_checkConsistency(SchemaCompiler sc)
  {
    boolean singleIteration = RefreshPolicy.singleIterationMode;
    if (this.replicationUnits.isEmpty())
    {
      return;
    }
    SchemaCompilationContext scc = sc.getCompilationContext();
    if (scc == null)
    {
      throw new IllegalStateException(ReplicationUnitRegistry.messages[0]);
    }
    Set tableNamesSet = new HashSet();
    List generatedSchemas = new ArrayList();
    Iterator unitIterator = this.replicationUnits.values().iterator();
    while (unitIterator.hasNext())
    {
      ReplicationUnit2 unit = (ReplicationUnit2) unitIterator.next();
      unit.validateAndCollect(tableNamesSet, generatedSchemas, sc);
      if (singleIteration)
        break;
    }
  }

  /**
   * <p>
   * Add this table to be refreshed to its relative replicationUnit.
   * </p>
   * 
   * @param beanPath
   *          the table declaration naming its replication unit.
   */
  public void addTableToBeRefreshed(TableReplicationInfo beanPath)
  {
    String replicationUnitName = beanPath.getReplicationName();
    ReplicationUnit2 replicationUnit = getReplicationUnit(replicationUnitName);
    if (replicationUnit == null)
    {
      throw new IllegalStateException(ReplicationUnitRegistry.messages[1] + replicationUnitName + ReplicationUnitRegistry.messages[2]);
    }

    replicationUnit.markOnCommitPending(true);
  }

  /**
   * <p>
   * get all the replication units for the dataSet.
   * </p>
   * 
   * @param dataset
   *          the dataset.
   * @return {@link List}
   */
  public List getReplicationUnitsForDataSet(CfInstance dataset)
  {
    boolean singleIteration = RefreshPolicy.singleIterationMode;
    HomeKey homeKey = ReplicationUnitBridge.getTargetBranch(dataset.getCfHome()).getKey();
    AdaptationReference ref = dataset.getReference();
    List result = new ArrayList();
    Iterator iter = iterateReplicationUnits();
    while (iter.hasNext())
    {
      ReplicationUnit2 replicationUnit = (ReplicationUnit2) iter.next();
      if (replicationUnit.getDataSpace().equals(homeKey) && replicationUnit.getDataSet().equals(ref))
      {
        result.add(replicationUnit);
      }
      if (singleIteration)
        break;
    }

    return result;
  }

  /**
   * <p>
   * get all the replication unit's name for the dataSet&#160;with&#160;the&#160;policy.
   * </p>
   * 
   * @param dataset
   *          the dataset.
   * @param policy
   *          the refresh policy.
   * @return {@link List}
   */
  public List getReplicationUnitNamesForRefresh(CfInstance dataset, RefreshPolicy policy)
  {
    boolean singleIteration = RefreshPolicy.singleIterationMode;
    HomeKey homeKey = dataset.getCfHome().getKey();
    AdaptationReference ref = dataset.getReference();
    List result = new ArrayList();
    Iterator iter = iterateReplicationUnits();
    while (iter.hasNext())
    {
      ReplicationUnit2 replicationUnit = (ReplicationUnit2) iter.next();
      if (replicationUnit.getDataSpace().equals(homeKey) && replicationUnit.getDataSet().equals(ref) && replicationUnit.getRefreshPolicy().equalsPolicy(policy))
      {
        result.add(replicationUnit.getName());
      }

      if (singleIteration)
        break;
    }
    return result;
  }

  /**
   * <p>
   * Refreshes every replication unit at data model compilation.
   * </p>
   * 
   * @param sc
   *          the schema compiler.
   * @param db
   *          the database.
   */
  public void performReplicationUnitsRefreshAtDataModelCompilation(SchemaCompiler sc, RdbDatabase db)
  {
    boolean singleIteration = RefreshPolicy.singleIterationMode;
    Iterator iterReplicationUnits = iterateReplicationUnits();
    while (iterReplicationUnits.hasNext())
    {
      ReplicationUnit2 replicationUnit = (ReplicationUnit2) iterReplicationUnits.next();
      replicationUnit.applyOnCommit(sc, db);
      if (singleIteration)
        break;
    }
  }

  /**
   * <p>
   * Adds a replication spec to the list.
   * </p>
   * 
   * @param replicationSpec
   *          the replication spec.
   */
  public void addReplicationSpec(JavaBeanSpecification replicationSpec)
  {
    this.replicationSpecs.add(replicationSpec);
  }

  /**
   * <p>
   * Returns an iterator on all the included replicationUnits.
   * </p>
   * 
   * @return {@link Iterator}
   */
  private Iterator iterateReplicationUnits()
  {
    return this.replicationUnits.values().iterator();
  }

  /**
   * <p>
   * Returns the replicationUnit registered under the given name, or <code>null</code> if the name is empty.
   * </p>
   * 
   * @param name
   *          the replication unit name.
   * @return {@link ReplicationUnit2}
   */
  public ReplicationUnit2 getReplicationUnit(String name)
  {
    if (StringUtils.isEmpty(name))
      return null;

    return (ReplicationUnit2) this.replicationUnits.get(name);
  }

  /**
   * <p>
   * Returns the tables associated to the replicationUnit.
   * </p>
   * 
   * @param name
   *          the replication unit name.
   * @return {@link List}
   */
  public List getTablesForReplicationUnit(String name)
  {
    Iterator iter;
    ReplicationUnit2 replicationUnit;
    ReplicationTable tableReplication;
    boolean singleIteration = RefreshPolicy.singleIterationMode;
    replicationUnit = getReplicationUnit(name);
    List result = new ArrayList();
    iter = replicationUnit.getTableDefinitions();
    while (iter.hasNext())
    {
      tableReplication = (ReplicationTable) iter.next();
      if (tableReplication != null)
      {
        result.add(tableReplication);
      }
      if (singleIteration)
        break;
    }

    return result;
  }

  /**
   * <p>
   * get the replication specs.
   * </p>
   * 
   * @return {@link Iterator}
   */
  public Iterator getReplicationSpecs()
  {
    return this.replicationSpecs.iterator();
  }

  /**
   * <p>
   * get the schema.
   * </p>
   * 
   * @return {@link Schema}
   */
  protected Schema getSchema()
  {
    return this.schema;
  }

  /**
   * <p>
   * Feeds the beans of every replication unit to the database delegate of the table function.
   * </p>
   * 
   * @param fromTable
   *          the table function.
   */
  public void feedReplicationUnitsForTable(CfTableFunction fromTable)
  {
    Iterator iter;
    ReplicationRegistry replicationRegistry;
    boolean singleIteration = RefreshPolicy.singleIterationMode;
    replicationRegistry = fromTable.getDatabaseDelegateForReplications();
    iter = iterateReplicationUnits();
    while (iter.hasNext())
    {
      ReplicationUnit2 replicationUnit = (ReplicationUnit2) iter.next();
      replicationUnit.feedReplicationBeans(replicationRegistry);
      if (singleIteration)
        break;
    }
  }

  static
  {
    String[] decoded = { decodeString(decodeString("")), decodeString(decodeString("")), decodeString(decodeString("")) };

    messages = decoded;
  }

  /**
   * <p>
   * Encoded messages of the thrown exceptions.
   * </p>
   */
  private static final String[] messages;

  private static char[] decodeString(String s)
  {
    char[] c = s.toCharArray();

    if (c.length < 2)
      c[0] = (char) (c[0] ^ 0xA);

    return c;
  }

  private static String decodeString(char[] c)
  {
    for (int i = 0, j = c.length; i < j; i++)
    {
      char k = c[i];
      char m = '\n';
      switch (i % 5)
      {
        case 0:
          m = '\021';
          break;
        case 1:
          m = 'o';
          break;
        case 2:
          m = 'J';
          break;
        case 3:
          m = '\\';
      }

      c[i] = (char) (k ^ m);
    }

    return new String(c).intern();
  }
}
