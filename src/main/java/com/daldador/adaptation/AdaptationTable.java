/*
 * Gives a table inside an adaptation its public operations: record lookup by primary key, by value
 * context or by XPath predicate, building and running requests, computing keys, and validation
 * reports. Most calls first go through resolveTable, which swaps the held TableImpl for an
 * up-to-date one when it is marked dirty. This keeps the wrapper usable after the table changes.
 * Container, home and head are reached from the resolved table, and validation goes through the
 * container's validation object.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.validation.AbstractValidationResult;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ValidationReport;

import java.util.ArrayList;
import java.util.List;

public final class AdaptationTable
{

  protected AdaptationTable(TableImpl table)
  {
    this.table = table;
  }

  public String toPublicReference()
  {
    // The result is the container's reference name followed by the formatted table path. With the
    // empty separator the two run together, so names "R" and "P" give "RP".
    StringBuilder accBuilder = new StringBuilder();
    AdaptationReference reference = getContainer2().getReference();
    String referenceName = reference.getStringName();
    accBuilder.append(referenceName);
    String separator = "";
    accBuilder.append(separator);
    Path tablePath = getTablePath();
    String formattedPath = tablePath.format();
    accBuilder.append(formattedPath);
    String result = accBuilder.toString();
    return result;
  }

  public String toString()
  {
    OToString toString = new OToString(this);
    String locationString = getLocationString();
    toString.appendItem(locationString);
    return toString.finishWithHashCode();
  }

  protected String getLocationString()
  {
    return this.table.toFullLocationInRepository();
  }

  public Adaptation lookupAdaptationByPrimaryKey(ValueContext context)
  {
    boolean includeOcculting = false;
    return lookupAdaptationByPrimaryKey(context, includeOcculting);
  }

  public Adaptation lookupAdaptationByPrimaryKey(ValueContext context, boolean includeOcculting)
  {
    return lookupOccurrence(context, includeOcculting);
  }

  protected CfOccurrence lookupOccurrence(ValueContext context, boolean includeOcculting)
  {
    // The context must be a ValueContextInternal that also implements TerminalValueSource. Any
    // other ValueContext fails with a ClassCastException.
    CfOccurrence result = resolveTable().lookupRecordByIccContent((TerminalValueSource) (ValueContextInternal) context, includeOcculting);
    return result;
  }

  public Adaptation lookupAdaptationByPrimaryKey(PrimaryKey primaryKey)
  {
    return lookupAdaptationByPrimaryKey(primaryKey, false);
  }

  public Adaptation lookupAdaptationByPrimaryKey(PrimaryKey primaryKey, boolean includeOcculting)
  {
    // InvalidPrimaryKeyException, declared on lookupOccurrenceByKey, passes through this method
    // undeclared, so it is unchecked.
    return lookupOccurrenceByKey(primaryKey, includeOcculting);
  }

  public Adaptation lookupFirstRecordMatchingPredicate(String predicate)
  {
    boolean requireIccRecordKey = false;
    return lookupFirstRecordMatchingPredicate(requireIccRecordKey, predicate, false);
  }

  public Adaptation lookupFirstRecordMatchingPredicate(boolean requireIccRecordKey, String predicate)
  {
    boolean includeOccultingOccurrences = false;
    return lookupFirstRecordMatchingPredicate(requireIccRecordKey, predicate, includeOccultingOccurrences);
  }

  public Adaptation lookupFirstRecordMatchingPredicate(boolean requireIccRecordKey, String predicate, boolean includeOcculting)
  {
    TNode tableNode = (TNode) getTableNode();
    XPathPredicateFilter predicateFilter = XPathPredicateFactory.create(predicate, tableNode);
    // When the predicate yields a record key, the record is fetched by that key directly and no
    // request runs. Otherwise the predicate is applied as a request filter.
    Object recordKey = predicateFilter.buildIccRecordKeyIfAny(tableNode);
    // Callers that require the direct key path get an IllegalArgumentException when the predicate
    // yields no key.
    if ((recordKey == null) && requireIccRecordKey)
      throw new IllegalArgumentException(tableMessage);
    if (recordKey != null)
    {
      TableImpl tableImpl = resolveTable();
      return tableImpl.lookupRecordByIccRecordKey(recordKey, includeOcculting);
    }
    Request request = createRequest();
    request.setSpecificFilter(predicateFilter);
    request.setIncludeOcculting(includeOcculting);
    // Only the first matching record is wanted, so the fetch size is one.
    request.setFetchSize(1);
    RequestResult result = request.execute();
    try
    {
      return result.nextAdaptation();
    }
    finally
    {
      // The result is closed even when reading the record throws.
      result.close();
    }
  }

  protected CfOccurrence lookupOccurrenceByKey(PrimaryKey primaryKey, boolean includeOcculting)
    throws InvalidPrimaryKeyException
  {
    return resolveTable().lookupRecordByPrimaryKey(primaryKey, includeOcculting);
  }

  public PrimaryKey computePrimaryKey(Adaptation adaptation)
  {
    PrimaryKey result = adaptation.getOccurrencePrimaryKey();
    return result;
  }

  public PrimaryKey computePrimaryKey(ValueContext vc)
  {
    ValueContextInternal vci = (ValueContextInternal) vc;
    CfTableFunction tF = getTableFunction2();
    return new CompositePrimaryKey(vci, tF);
  }

  public PrimaryKey computePrimaryKey(Object[] keyObjects)
  {
    CfTableFunction tF = getTableFunction2();
    // The key objects are converted against the table's primary key nodes into a string form. That
    // string is then parsed into the PrimaryKey that is returned.
    return PrimaryKey.parseString(PrimaryKey.parseObjects(keyObjects, tF.getPrimaryKeyNodes()));
  }

  public boolean isPrimaryKeyComplete(ValueContext vc)
  {
    ValueContextInternal vci = (ValueContextInternal) vc;
    // Completeness is judged by the resolved table's primary key spec applied to the context.
    PrimaryKeySpec pkSpec = getPrimaryKeySpecInternal();
    return pkSpec.isPrimaryKeyComplete(vci);
  }

  public Path[] getPrimaryKeySpec()
  {
    return getPrimaryKeySpecInternal().getPaths();
  }

  protected PrimaryKeySpec getPrimaryKeySpecInternal()
  {
    TableImpl tableImpl = resolveTable();
    return tableImpl.getPrimaryKeySpec();
  }

  public SchemaNode getTableOccurrenceRootNode()
  {
    return getRootTNode2();
  }

  protected TNodeRootForOccurrence getRootTNode2()
  {
    TableImpl tIC = resolveTable();
    return tIC.getRootTNode();
  }

  public SchemaNode getTableNode()
  {
    TableImpl tableImpl = resolveTable();
    return tableImpl.getTableNode();
  }

  public Adaptation getContainerAdaptation()
  {
    return getContainer2();
  }

  public AdaptationTable getHistory()
  {
    CfInstance container = getContainer2();
    CfInstance instanceHistory = AdaptationBridge.getInstanceHistory(container);
    Path tablePath = getTablePath();
    SchemaNode foundNode = instanceHistory.getSchemaNode().getNode(tablePath);
    // Returns null when the history instance's schema has no node at this table's path, so callers
    // must handle a table without history.
    if (foundNode == null)
      return null;
    AdaptationTable historyTable = instanceHistory.getTable(tablePath);
    return historyTable;
  }

  protected CfInstance getContainer2()
  {
    TableImpl tableImpl = resolveTable();
    return tableImpl.getContainer();
  }

  protected CfHead getHead2()
  {
    return getContainer2().getHead();
  }

  protected TableImpl getTableImpl()
  {
    // Returns the field as stored, without the dirty check that resolveTable performs.
    return this.table;
  }

  protected TableImpl resolveTable() throws IncompatibleChangeError
  {
    // A dirty table is replaced by an up-to-date one (forceReference false) and stored back in the
    // field, so later calls start from the fresh instance. A clean table is returned unchanged.
    TableImpl tableImpl = this.table;
    boolean tableIsDirty = tableImpl.isDirty();
    if (tableIsDirty)
    {
      boolean forceReference = false;
      tableImpl = tableImpl.getUpToDateTableImpl(forceReference);
      this.table = tableImpl;
    }
    return tableImpl;
  }

  protected CfTableCache getCfTableCache() throws IncompatibleChangeError
  {
    TableImpl result = resolveTable();
    // The resolved table is cast, so it must also be a CfTableCache or a ClassCastException
    // follows.
    return (CfTableCache) result;
  }

  protected AdaptationTable getParentTable()
  {
    CfInstance container = getContainer2();
    CfContent parentContent = container.getParentContent();
    // A container without parent content has no parent table, so null is returned.
    if (parentContent == null)
      return null;
    TNode tableNode = (TNode) getTableNode();
    // The parent content's value for the same table node is taken to be the matching
    // AdaptationTable.
    return (AdaptationTable) parentContent.getValueForTerminalNode(tableNode);
  }

  public Path getTablePath()
  {
    SchemaNode tN = getTableNode();
    return tN.getPathInSchema();
  }

  public AdaptationName getRootKey()
  {
    return resolveTable().getOccurrence().getKey();
  }

  protected int getOccurrenceCount()
  {
    return resolveTable().getUpdateCount();
  }

  protected CfHome getCfHome2()
  {
    CfInstance container = getContainer2();
    CfHome result = container.getCfHome();
    return result;
  }

  public Adaptation lookupAdaptationByName(AdaptationName name)
  {
    CfHome cfHome = getCfHome2();
    Adaptation adapt = cfHome.findAdaptationOrNull(name);
    return adapt;
  }

  protected CfTableFunction getTableFunction2()
  {
    return resolveTable().getTableFunction();
  }

  public Request createRequest()
  {
    return resolveTable().createRequest();
  }

  public RequestResult createRequestResult(String filter, RequestSortCriteria sortCriteria)
  {
    Request request = createRequest();
    // A null filter or null sort criteria leaves the request's own defaults in place.
    if (filter != null)
      request.setXPathFilter(filter);
    if (sortCriteria != null)
      request.setSortCriteria(sortCriteria);
    return request.execute();
  }

  public RequestResult createRequestResult(String filter)
  {
    RequestSortCriteria sortCriteria = null;
    return createRequestResult(filter, sortCriteria);
  }

  public List selectOccurrences(String filter, RequestSortCriteria sortCriteria)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;
    RequestResult result = createRequestResult(filter, sortCriteria);
    List vector = new ArrayList();
    try
    {
      // Reads records in order until nextAdaptation returns null. The result is closed whether the
      // loop ends normally or throws.
      Adaptation rec = result.nextAdaptation();
      while (true)
      {
        try
        {
          if (rec == null)
            break;
          vector.add(rec);
          if (refreshDisabled)
            break;
          rec = result.nextAdaptation();
        }
        catch (IllegalArgumentException illegalArgumentException)
        {
          throw illegalArgumentException;
        }
      }
    }
    finally
    {
      result.close();
    }
    return vector;
  }

  public List selectOccurrences(String filter)
  {
    RequestSortCriteria sortCriteria = null;
    return selectOccurrences(filter, sortCriteria);
  }

  public ValidationReport getValidationReport()
  {
    // The no-argument report covers sub-nodes and, through the next overload, occurrences as well.
    boolean withSubNodes = true;
    return getValidationReport(withSubNodes);
  }

  public ValidationReport getValidationReport(boolean withSubNodes)
  {
    boolean withOccurrences = true;
    return getValidationReport(withSubNodes, withOccurrences);
  }

  public ValidationReport getValidationReport(boolean withSubNodes, boolean withOccurrences)
  {
    TableImpl t = resolveTable();
    // The table is resolved first so the report is built for the current TableImpl rather than a
    // stale one.
    return getContainer2().vfrGetValidation().getValidationReport(t, withSubNodes, withOccurrences);
  }

  protected boolean isValid()
  {
    return getContainer2().vfrGetValidation().isValid(this);
  }

  protected AbstractValidationResult getValidationResult(boolean withSubNodes)
  {
    return getContainer2().vfrGetValidation().getValidationResult(withSubNodes, this.table);
  }

  private TableImpl table;
  private static final String tableMessage = xorToString(xorToChars(""));

  private static char[] xorToChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = ((char) (chars[0] ^ '\f'));
    return chars;
  }

  // Decodes an encoded string constant with a rotating XOR key.
  private static String xorToString(char[] chars)
  {
    // Keys repeat every five positions, so index 7 uses the same key as index 2.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 104;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 116;
          break;
        default:
          key = 12;
          break;
      }
      chars[i] = ((char) (chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
