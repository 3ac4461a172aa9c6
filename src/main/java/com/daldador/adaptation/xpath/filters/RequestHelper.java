package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.base.schema.definition.TNode;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class RequestHelper
{
  public static Set<Object> getIccRecordKeys(AdaptationTable paramAdaptationTable, AdaptationFilter paramAdaptationFilter)
  {
    return AdaptationTableBridge.getTableImpl(paramAdaptationTable).getDistinctIccRecordKeys(paramAdaptationFilter);
  }
  
  private static Set getDistinctValues(AdaptationTable paramAdaptationTable, TNode paramTNode, AdaptationFilter paramAdaptationFilter)
  {
    return AdaptationTableBridge.getTableImpl(paramAdaptationTable).getDistinctValues(paramTNode, paramAdaptationFilter);
  }
  
  public static PrimaryKeyFilter buildPrimaryKeyFilterFromJoinTable(AdaptationTable paramAdaptationTable, TNode paramTNode, AdaptationFilter paramAdaptationFilter)
  {
    return buildPrimaryKeyFilterFromJoinTable(paramAdaptationTable, paramTNode, paramAdaptationFilter, false);
  }
  
  public static PrimaryKeyFilter buildPrimaryKeyFilterFromJoinTable(AdaptationTable paramAdaptationTable, TNode paramTNode, AdaptationFilter paramAdaptationFilter, boolean paramBoolean)
  {
    Set localSet = AdaptationTableBridge.getTableImpl(paramAdaptationTable).getDistinctValues(paramTNode, paramAdaptationFilter);
    return PrimaryKeyFilter.createOnIccRecordKeys(localSet, paramBoolean);
  }
  
  public static TableReferenceFilter buildTableReferenceFilter(TNode paramTNode, AdaptationTable paramAdaptationTable, AdaptationFilter paramAdaptationFilter)
  {
    Set localSet = getIccRecordKeys(paramAdaptationTable, paramAdaptationFilter);
    return buildTableReferenceFilter(localSet, paramTNode);
  }
  
  public static TableReferenceFilter buildTableReferenceFilter(Set paramSet, TNode paramTNode)
  {
    return TableReferenceFilter.createOnInternalIccValues(paramSet, paramTNode, false);
  }
  
  public static AdaptationFilter buildNotInSetFilter(AdaptationTable paramAdaptationTable, TNode paramTNode1, TNode paramTNode2, AdaptationFilter paramAdaptationFilter, boolean paramBoolean)
  {
    TreeSet localTreeSet = (TreeSet)getDistinctValues(paramAdaptationTable, paramTNode2, paramAdaptationFilter);
    if (paramBoolean) {
      return new ConsistentValueFilter(localTreeSet, paramTNode1, paramTNode2);
    }
    return new ExcludedValuesFilter(localTreeSet, paramTNode1);
  }
  
  public static PrimaryKeyFilter buildPrimaryKeyFilter(AdaptationTable paramAdaptationTable, TNode paramTNode, AdaptationFilter paramAdaptationFilter)
  {
    Set localSet = AdaptationTableBridge.getTableImpl(paramAdaptationTable).getDistinctValues(paramTNode, paramAdaptationFilter);
    return PrimaryKeyFilter.createOnIccRecordKeys(localSet, false);
  }
  
  public static PrimaryKeyFilter buildInversePrimaryKeyFilter(AdaptationTable paramAdaptationTable, TNode paramTNode, AdaptationFilter paramAdaptationFilter, Set paramSet)
  {
    Set localSet = AdaptationTableBridge.getTableImpl(paramAdaptationTable).getDistinctValues(paramTNode, paramAdaptationFilter);
    return buildInversePrimaryKeyFilter(localSet, paramSet);
  }
  
  public static PrimaryKeyFilter buildInversePrimaryKeyFilter(Set paramSet1, Set paramSet2)
  {
    int i = PipeFilter.flowGuard;
    if (paramSet2 != null)
    {
      Iterator localIterator = paramSet2.iterator();
      while (localIterator.hasNext())
      {
        Object localObject = localIterator.next();
        paramSet1.remove(localObject);
        if (i != 0) {
          break;
        }
      }
    }
    return PrimaryKeyFilter.createOnIccRecordKeys(paramSet1, true);
  }
}
