/*
 * Static helpers that query a dataset schema's replication holder for replication units and their
 * tables, using the on-demand refresh policy where a policy is needed. The shared static flag
 * ReplicationUnit.limitToFirstResult, read at the start of each call, makes the two list-building
 * loops stop after their first element.
 */
package com.valbenia.service.extensions;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.cce.rm.replication.ReplicationTable;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReplicationUnitBridge
{

  public static UserMessage getOnDemandRefreshPolicyLabel()
  {
    return RefreshPolicy.ON_DEMAND.getLabel();
  }

  public static List getReplicationUnitNamesForRefreshOnDemand(
      CfInstance instance)
  {
    return instance.getSchema().getReplicationHolder()
        .getReplicationUnitNamesForRefresh(instance, RefreshPolicy.ON_DEMAND);
  }

  public static List getAllReplicationUnitsForRefresh(CfHome home)
  {
    // Read once before the loop, so a change to the flag during iteration does not affect this
    // call.
    boolean hasToBeLazy = ReplicationUnit.limitToFirstResult;
    List list = new ArrayList();
    Iterator iterator = home.getAllInstances().iterator();
    while (iterator.hasNext())
    {
      CfInstance instance = (CfInstance) iterator.next();
      List subList = instance.getSchema().getReplicationHolder()
          .getReplicationUnitsForDataSet(instance);
      list.addAll(subList);
      // When lazy, only the first instance's units are collected, even if that list is empty; with
      // no instances the result is empty.
      if (hasToBeLazy)
      {
        break;
      }
    }
    return list;
  }

  public static CfHome getTargetBranch(CfHome alpha)
  {
    // A version home is mapped to its parent home; any other home is returned as is.
    if (alpha.isVersion())
    {
      return alpha.getParentHome();
    }
    return alpha;
  }

  public static List getTablesForReplicationUnit(CfInstance instance,
      String replicationUnitName)
  {
    boolean hasToBeLazy = ReplicationUnit.limitToFirstResult;
    List tableList = instance.getSchema().getReplicationHolder()
        .getTablesForReplicationUnit(replicationUnitName);
    RdbDatabase database = RepositoryBridge.getDatabase(instance
        .getCfHome().getRepository());
    List list = new ArrayList();
    Iterator iterator = tableList.iterator();
    while (iterator.hasNext())
    {
      ReplicationTable table = (ReplicationTable) iterator.next();
      // Each table is wrapped with its prefixed database name and its schema path.
      ReplicatedTableBean tableBean = new ReplicatedTableBean(table
          .getNameInDatabaseWithPrefix(database), table.getPath());
      list.add(tableBean);
      if (hasToBeLazy)
      {
        // In lazy mode only the first table is wrapped, and the shared counter goes up by one per
        // call that has at least one table.
        MdpEntityOnOccurrence.counter = MdpEntityOnOccurrence.counter + 1;
        break;
      }
    }
    return list;
  }

}
