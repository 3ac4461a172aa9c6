/*
 * Static helpers that reach into an AdaptationTable and hand back its internal parts: container,
 * resolved TableImpl, table function, record keys, validation results, indexes and record
 * comparators. Many methods resolve the table with resolveTable() and pass the call on to the
 * TableImpl or its table function. The testOnly methods go through getCfTableCache() to the
 * cache's index set. The class keeps no state of its own beyond one static string built when the
 * class loads.
 */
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

  public static  CfInstance getContainer(AdaptationTable table)
  {
    return table.getContainer2();
  }

  public static  TableImpl getTableImpl(AdaptationTable table)
  {
    return table.resolveTable();
  }

  /**
   * Despite the name, the result is the resolved table's occurrence count for the given node.
   */
  public static  Integer getMaxIntegerValue(AdaptationTable table, TNode node)
  {
    return table.resolveTable().getNodeOccurrenceCount(node);
  }

  public static  CfTableFunction getTableFunction(AdaptationTable table)
  {
    return table.getTableFunction2();
  }

  public static  boolean isRelationalTable(AdaptationTable table)
  {
    CfTableFunction tableFunction = getTableFunction(table);
    return tableFunction.isRelationalTable();
  }

  // Non-relational tables, and relational ones without a database policy, order nulls first
  public static  boolean isOrderingNullsFirst(AdaptationTable table)
  {
    if (!table.getTableFunction2().isRelationalTable())
      return true;
    // The policy is looked up on the repository of the home that owns the table's container.
    DatabaseDialect dialect = RepositoryBridge.getDatabasePolicy(table.getContainerAdaptation().getHome().getRepository());
    if (dialect == null)
    {
      return true;
    }
    // Any non-null policy is cast to DatabaseDialect2, so the repository must supply that subtype
    // here, or the cast throws ClassCastException.
    return ((DatabaseDialect2)dialect).isOrderingNullsFirst();
  }

  /**
   * The string is turned into a record key by the table function, then checked against the same
   * resolved table; both steps share one TableImpl.
   */
  public static  boolean isRecordDefinedForPrimaryKeyString(String keyString, AdaptationTable table)
  {
    TableImpl tableImpl = table.resolveTable();
    Object recordKey = tableImpl.getTableFunction().toRecordKey(keyString);
    return tableImpl.isValidRecordKey(recordKey);
  }

  /**
   * The primary key yields its ICC key through the table function, then
   * isRecordDefinedForIccRecordKey resolves the table again for the check.
   */
  public static  boolean isRecordDefinedForPrimaryKey(PrimaryKey primaryKey, AdaptationTable table)
  {
    CfTableFunction tableFunction = table.getTableFunction2();
    Object recordKey = primaryKey.extractValue(tableFunction);
    return isRecordDefinedForIccRecordKey(recordKey, table);
  }

  public static  boolean isRecordDefinedForIccRecordKey(Object iccRecordKey, AdaptationTable table)
  {
    TableImpl tableImpl = table.resolveTable();
    return tableImpl.isValidRecordKey(iccRecordKey);
  }

  /**
   * includeDeleted is passed through unchanged, so callers decide whether deleted records can come
   * back.
   */
  public static  CfOccurrence lookupOccurrenceByIccRecordKey(Object iccRecordKey, boolean includeDeleted, AdaptationTable table)
  {
    TableImpl tableImpl = table.resolveTable();
    return tableImpl.lookupRecordByIccRecordKey(iccRecordKey, includeDeleted);
  }

  /**
   * Unlike buildIccRecordKeyFromString, this works from a TerminalValueSource and a TableImpl the
   * caller has already resolved.
   */
  public static  Object buildIccRecordKeyFromKeyHolder(TerminalValueSource keyHolder, TableImpl tableImpl)
  {
    CfTableFunction tableFunction = tableImpl.getTableFunction();
    return tableFunction.toRecordKey(keyHolder);
  }

  public static  ValidationReport getValidationReport(AdaptationTable table)
  {
    return table.getValidationReport();
  }

  /**
   * The view count is the table's occurrence count.
   */
  public static  int getViewCount(AdaptationTable table)
  {
    return table.getOccurrenceCount();
  }

  public static  void testOnly_clearIndexesFromCache(AdaptationTable table)
  {
    CfTableCache tableCache = table.getCfTableCache();
    // Every index in the cache's index set is cleared, not just the primary-key index.
    tableCache.getIndexes().clearAll();
  }

  public static  Comparator<Adaptation> getAdaptationComparator(Locale locale, RequestSortCriteria sortCriteria, AdaptationTable table)
  {
    // Each call builds a new ordering strategy from the locale and criteria against the resolved
    // table and wraps it in a new comparator.
    OrderingStrategy orderingStrategy = OrderingBuilder.INSTANCE.buildFromCriteria(locale, sortCriteria, table.resolveTable());
    return new AdaptationOccurrenceComparator(orderingStrategy);
  }

  public static  MultiValueIndex getUncachedUserTableIndexToDisplayAPrunedHierarchy(TNode node)
  {
    // The index is built fresh on each call from a one-node definition and is not stored in the
    // table cache.
    IndexDefinition indexDefinition = IndexDefinition.createForSingleNode(node);
    return new MultiValueIndex(indexDefinition.computeComparator());
  }

  public static  MultiValueIndex getUncachedUserTableIndexToDisplayATernaryPrunedHierarchy(TNode[] nodes)
  {
    // nodes must hold at least two entries; only the first two paths go into the definition name,
    // while the whole array is passed to createFromNodes.
    String firstPath = nodes[0].getPathInAdaptation().format();
    String secondPath = nodes[1].getPathInAdaptation().format();
    IndexDefinition indexDefinition = IndexDefinition.createFromNodes(textConstant + firstPath + "" + secondPath + "", nodes);
    return new MultiValueIndex(indexDefinition.computeComparator());
  }

  public static  AddonTableIndex getAddonTableIndex(AdaptationTable table, AddonTableIndexDefinition addonIndexDefinition)
  {
    // Stays null unless the resolved table is a CfTableCache, so callers must handle a null
    // result.
    AddonTableIndex addonIndex = null;
    TableImpl tableImpl = table.resolveTable();
    if ((tableImpl instanceof CfTableCache))
    {
      CfTableCache tableCache = (CfTableCache)tableImpl;
      addonIndex = tableCache.getIndexes().getOrCreateAddonTableIndex(addonIndexDefinition);
    }
    return addonIndex;
  }

  public static  boolean isLargeTable(AdaptationTable table)
  {
    TableImpl tableImpl = table.resolveTable();
    return tableImpl.isLargeTable();
  }

  public static  boolean isTextSearchDisabledBecauseOfPotentialCostForField(TNode node, AdaptationTable table)
  {
    // Only table-reference nodes can have text search disabled; any other node returns false at
    // once.
    if (!TableRefConstraint.isTableRefNode(node))
    {
      return false;
    }
    try
    {
      // The constraint is built against the table's container adaptation and decides from its own
      // text-search setting.
      if (!new TableRefConstraint(node, table.getContainerAdaptation()).isTextSearchEnable())
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    catch (UnavailableContentError error)
    {
      // unavailable content does not disable the search
      return false;
    }
  }

  public static  boolean isTargetTableAvailable(TNode node, AdaptationTable table)
  {
    // Checks run in order: no table-reference facet or no home key gives true; a missing or closed
    // home gives false; after that only the presence of a container reference counts, and nothing
    // checks that the reference resolves.
    SchemaFacetTableRef tableRef = node.getFacetOnTableReference();
    if (tableRef == null)
    {
      return true;
    }
    HomeKey homeKey = tableRef.getContainerHome();
    if (homeKey == null)
    {
      return true;
    }
    AdaptationHome home = table.getContainerAdaptation().getHome().getRepository().lookupHome(homeKey);
    if ((home == null) || (!home.isOpen()))
    {
      return false;
    }
    AdaptationReference reference = tableRef.getContainerReference();
    if (reference == null)
    {
      return false;
    }
    return true;
  }

  public static  Object buildIccRecordKeyFromString(String keyString, AdaptationTable table)
  {
    TableImpl tableImpl = table.resolveTable();
    // Same conversion as in isRecordDefinedForPrimaryKeyString, but the key is returned without
    // checking that a record exists for it.
    CfTableFunction tableFunction = tableImpl.getTableFunction();
    return tableFunction.toRecordKey(keyString);
  }

  public static  PrimaryKeyIndex testOnly_getPrimaryKeyTree(AdaptationTable table)
  {
    CfTableCache tableCache = table.getCfTableCache();
    return tableCache.getIndexes().getOrCreatePkIndex();
  }

  public static  SingleReferenceCursor testOnly_getCursorOnPrimaryKeyIndex(AdaptationTable table, boolean readOnly)
  {
    CfTableCache tableCache = table.getCfTableCache();
    // The cursor is opened over the cache's primary-key index, with readOnly passed through.
    return IndexTools.getCursorForPrimaryKeyIndex(tableCache.getIndexes().getOrCreatePkIndex(), tableCache, readOnly);
  }

  public static  void testOnly_displayTableIndexToDotFormat(AdaptationTable table)
  {
    IndexTools.toDotFormat(table.getCfTableCache().getIndexes().getOrCreatePkIndex());
  }

  public static  Adaptation lookupFirstRecordMatchingPredicateString(String predicate, boolean includeOcculting, AdaptationTable table)
  {
    // The leading false, unlike the true in the next method, asks for a general predicate rather
    // than one on the primary key.
    return table.lookupFirstRecordMatchingPredicate(false, predicate, includeOcculting);
  }

  /** The record that a predicate on the primary key names, as the pages of the data services give it. */
  public static  Adaptation lookupAdaptationByPrimaryKeyAsXPathPredicate(String predicate, boolean includeOcculting, AdaptationTable table)
  {
    return table.lookupFirstRecordMatchingPredicate(true, predicate, includeOcculting);
  }

  public static  TNodeRootForOccurrence getTableOccurrenceRootTNode(AdaptationTable table)
  {
    return table.getRootTNode2();
  }

  public static  TNodeRootForOccurrence getTableOccurrenceRootTNode(Request request)
  {
    // Goes through the request's table, so it gives the same root node as the AdaptationTable
    // overload for that table.
    return request.getTable().getRootTNode2();
  }

  public static  boolean hasBeenValidated(AdaptationTable table)
  {
    return table.isValid();
  }

  public static  AbstractValidationResult getInformalValidationReport(AdaptationTable table, boolean withSubNodes)
  {
    // withSubNodes is passed through, so the caller chooses whether the result covers sub-nodes.
    return table.getValidationResult(withSubNodes);
  }

  /**
   * Built once at class load; it serves only as the prefix of the index definition name in the
   * ternary-hierarchy method.
   */
  private static final String textConstant = unmaskToString(toMaskedChars(""));

  /**
   * Only a one-character input is changed, with that character XORed with 9; inputs of two or more
   * characters come back unchanged in the fresh array from toCharArray.
   */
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
    // The key position wraps with j % 5, so index 7 uses the third key value; results overwrite
    // the passed array before the string is interned.
    for (int j = 0; j < i; j++)
    {
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ new int[] {119,77,62,45,9}[j % 5]));
    }
    return new String(arrayOfChar).intern();
  }
}
