package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.validation.AbstractValidationResult;
import com.valbenia.cce.indexing.IndexTools;
import com.valbenia.cce.indexing.MultiValueIndex;
import com.valbenia.cce.indexing.PrimaryKeyIndex;
import com.valbenia.cce.indexing.SingleReferenceCursor;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.validation.constraint.TableRefConstraint;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.ValidationReport;

import java.util.Comparator;
import java.util.Locale;

public final class AdaptationTableBridge
{

  public static  CfInstance getContainer(AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.getContainer2();
  }

  public static  TableImpl getTableImpl(AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.resolveTable();
  }

  public static  Integer getMaxIntegerValue(AdaptationTable paramAdaptationTable, TNode paramTNode)
  {
    return paramAdaptationTable.resolveTable().getNodeOccurrenceCount(paramTNode);
  }

  public static  CfTableFunction getTableFunction(AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.getTableFunction2();
  }

  public static  boolean isRelationalTable(AdaptationTable paramAdaptationTable)
  {
    CfTableFunction localCfTableFunction = getTableFunction(paramAdaptationTable);
    return localCfTableFunction.isRelationalTable();
  }

  // Non-relational tables, and relational ones without a database policy, order nulls first
  public static  boolean isOrderingNullsFirst(AdaptationTable paramAdaptationTable)
  {
    if (!paramAdaptationTable.getTableFunction2().isRelationalTable())
      return true;
    DatabaseDialect localDatabaseDialect = RepositoryBridge.getDatabasePolicy(paramAdaptationTable.getContainerAdaptation().getHome().getRepository());
    if (localDatabaseDialect == null)
    {
      return true;
    }
    return ((DatabaseDialect2)localDatabaseDialect).isOrderingNullsFirst();
  }

  public static  boolean isRecordDefinedForPrimaryKeyString(String paramString, AdaptationTable paramAdaptationTable)
  {
    TableImpl localTableImpl = paramAdaptationTable.resolveTable();
    Object localRecordKey = localTableImpl.getTableFunction().toRecordKey(paramString);
    return localTableImpl.isValidRecordKey(localRecordKey);
  }

  public static  boolean isRecordDefinedForPrimaryKey(PrimaryKey paramPrimaryKey, AdaptationTable paramAdaptationTable)
  {
    CfTableFunction localCfTableFunction = paramAdaptationTable.getTableFunction2();
    Object localRecordKey = paramPrimaryKey.extractValue(localCfTableFunction);
    return isRecordDefinedForIccRecordKey(localRecordKey, paramAdaptationTable);
  }

  public static  boolean isRecordDefinedForIccRecordKey(Object paramObject, AdaptationTable paramAdaptationTable)
  {
    TableImpl localTableImpl = paramAdaptationTable.resolveTable();
    return localTableImpl.isValidRecordKey(paramObject);
  }

  public static  CfOccurrence lookupOccurrenceByIccRecordKey(Object paramObject, boolean paramBoolean, AdaptationTable paramAdaptationTable)
  {
    TableImpl localTableImpl = paramAdaptationTable.resolveTable();
    return localTableImpl.lookupRecordByIccRecordKey(paramObject, paramBoolean);
  }

  public static  Object buildIccRecordKeyFromKeyHolder(TerminalValueSource paramTerminalValueSource, TableImpl paramTableImpl)
  {
    CfTableFunction localCfTableFunction = paramTableImpl.getTableFunction();
    Object localRecordKey = localCfTableFunction.toRecordKey(paramTerminalValueSource);
    return localRecordKey;
  }

  public static  ValidationReport getValidationReport(AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.getValidationReport();
  }

  public static  int getViewCount(AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.getOccurrenceCount();
  }

  public static  void testOnly_clearIndexesFromCache(AdaptationTable paramAdaptationTable)
  {
    CfTableCache localCfTableCache = paramAdaptationTable.getCfTableCache();
    localCfTableCache.getIndexes().clearAll();
  }

  public static  Comparator<Adaptation> getAdaptationComparator(Locale paramLocale, RequestSortCriteria paramRequestSortCriteria, AdaptationTable paramAdaptationTable)
  {
    OrderingStrategy localOrderingStrategy = OrderingBuilder.INSTANCE.buildFromCriteria(paramLocale, paramRequestSortCriteria, paramAdaptationTable.resolveTable());
    return new AdaptationOccurrenceComparator(localOrderingStrategy);
  }

  public static  MultiValueIndex getUncachedUserTableIndexToDisplayAPrunedHierarchy(TNode paramTNode)
  {
    IndexDefinition localIndexDefinition = IndexDefinition.createForSingleNode(paramTNode);
    return new MultiValueIndex(localIndexDefinition.computeComparator());
  }

  public static  MultiValueIndex getUncachedUserTableIndexToDisplayATernaryPrunedHierarchy(TNode[] paramArrayOfTNode)
  {
    String firstPath = paramArrayOfTNode[0].getPathInAdaptation().format();
    String secondPath = paramArrayOfTNode[1].getPathInAdaptation().format();
    IndexDefinition localIndexDefinition = IndexDefinition.createFromNodes(textConstant + firstPath + "" + secondPath + "", paramArrayOfTNode);
    return new MultiValueIndex(localIndexDefinition.computeComparator());
  }

  public static  AddonTableIndex getAddonTableIndex(AdaptationTable paramAdaptationTable, AddonTableIndexDefinition paramAddonTableIndexDefinition)
  {
    AddonTableIndex localAddonTableIndex = null;
    TableImpl localTableImpl = paramAdaptationTable.resolveTable();
    if ((localTableImpl instanceof CfTableCache))
    {
      CfTableCache localCfTableCache = (CfTableCache)localTableImpl;
      localAddonTableIndex = localCfTableCache.getIndexes().getOrCreateAddonTableIndex(paramAddonTableIndexDefinition);
    }
    return localAddonTableIndex;
  }

  public static  boolean isLargeTable(AdaptationTable paramAdaptationTable)
  {
    TableImpl localTableImpl = paramAdaptationTable.resolveTable();
    return localTableImpl.isLargeTable();
  }

  public static  boolean isTextSearchDisabledBecauseOfPotentialCostForField(TNode paramTNode, AdaptationTable paramAdaptationTable)
  {
    if (!TableRefConstraint.isTableRefNode(paramTNode))
    {
      return false;
    }
    try
    {
      if (!new TableRefConstraint(paramTNode, paramAdaptationTable.getContainerAdaptation()).isTextSearchEnable())
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    catch (UnavailableContentError localUnavailableContentError)
    {
      // unavailable content does not disable the search
      return false;
    }
  }

  public static  boolean isTargetTableAvailable(TNode paramTNode, AdaptationTable paramAdaptationTable)
  {
    SchemaFacetTableRef localSchemaFacetTableRef = paramTNode.getFacetOnTableReference();
    if (localSchemaFacetTableRef == null)
    {
      return true;
    }
    HomeKey localHomeKey = localSchemaFacetTableRef.getContainerHome();
    if (localHomeKey == null)
    {
      return true;
    }
    AdaptationHome localAdaptationHome = paramAdaptationTable.getContainerAdaptation().getHome().getRepository().lookupHome(localHomeKey);
    if ((localAdaptationHome == null) || (!localAdaptationHome.isOpen()))
    {
      return false;
    }
    AdaptationReference localAdaptationReference = localSchemaFacetTableRef.getContainerReference();
    if (localAdaptationReference == null)
    {
      return false;
    }
    return true;
  }

  public static  Object buildIccRecordKeyFromString(String paramString, AdaptationTable paramAdaptationTable)
  {
    TableImpl localTableImpl = paramAdaptationTable.resolveTable();
    CfTableFunction localCfTableFunction = localTableImpl.getTableFunction();
    return localCfTableFunction.toRecordKey(paramString);
  }

  public static  PrimaryKeyIndex testOnly_getPrimaryKeyTree(AdaptationTable paramAdaptationTable)
  {
    CfTableCache localCfTableCache = paramAdaptationTable.getCfTableCache();
    return localCfTableCache.getIndexes().getOrCreatePkIndex();
  }

  public static  SingleReferenceCursor testOnly_getCursorOnPrimaryKeyIndex(AdaptationTable paramAdaptationTable, boolean paramBoolean)
  {
    CfTableCache localCfTableCache = paramAdaptationTable.getCfTableCache();
    return IndexTools.getCursorForPrimaryKeyIndex(localCfTableCache.getIndexes().getOrCreatePkIndex(), localCfTableCache, paramBoolean);
  }

  public static  void testOnly_displayTableIndexToDotFormat(AdaptationTable paramAdaptationTable)
  {
    IndexTools.toDotFormat(paramAdaptationTable.getCfTableCache().getIndexes().getOrCreatePkIndex());
  }

  public static  Adaptation lookupFirstRecordMatchingPredicateString(String paramString, boolean paramBoolean, AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.lookupFirstRecordMatchingPredicate(false, paramString, paramBoolean);
  }

  /** The record that a predicate on the primary key names, as the pages of the data services give it. */
  public static  Adaptation lookupAdaptationByPrimaryKeyAsXPathPredicate(String paramString, boolean paramBoolean, AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.lookupFirstRecordMatchingPredicate(true, paramString, paramBoolean);
  }

  public static  TNodeRootForOccurrence getTableOccurrenceRootTNode(AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.getRootTNode2();
  }

  public static  TNodeRootForOccurrence getTableOccurrenceRootTNode(Request paramRequest)
  {
    return paramRequest.getTable().getRootTNode2();
  }

  public static  boolean hasBeenValidated(AdaptationTable paramAdaptationTable)
  {
    return paramAdaptationTable.isValid();
  }

  public static  AbstractValidationResult getInformalValidationReport(AdaptationTable paramAdaptationTable, boolean paramBoolean)
  {
    return paramAdaptationTable.getValidationResult(paramBoolean);
  }

  private static final String textConstant = unmaskToString(toMaskedChars(""));

  private static char[] toMaskedChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length<2)
    {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 9));
    }
    return arrayOfChar;
  }

  // XORs each character with a repeating five-value key
  private static String unmaskToString(char[] paramArrayOfChar)
  {
    char[] arrayOfChar = paramArrayOfChar;
    int i = arrayOfChar.length;
    for (int j = 0; j < i; j++)
    {
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ new int[] {119,77,62,45,9}[j % 5]));
    }
    return new String(arrayOfChar).intern();
  }
}
