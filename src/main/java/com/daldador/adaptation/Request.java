/*
 * Holds the parameters of a query on one table of a dataset and executes it through that table's
 * TableImpl. The parameters are filter, access rule, sort criteria, history context, occulting
 * flag, fetch size and row limit. Setters that change which records are returned or how they are
 * ordered raise changeCount, and getVersionNumber adds the session version to it, so the number
 * moves when either the request or its session changes. isAccepted decides whether a single record
 * passes, and isFiltered answers whether the request as a whole restricts the table. The
 * optimization analysis is computed lazily on first use and stored through setOptimizationInfo.
 * The inProgress flag is set and cleared only by markInProgress and markDone.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Request
{
  /**
   * Not final because getAdaptation replaces it with up-to-date content once the dataset is found
   * deleted.
   */
  private CfInstance container;
  private final Path tablePath;
  private final AdaptationTable adaptationTable;
  private boolean includeOcculting;
  private AdaptationFilter specificFilter;
  private AccessRule accessRule;
  private Object contextObject;
  /**
   * Raised only by the occulting, sort-criteria, filter and context-object setters. Changes to
   * fetch size, max rows, locale, access rule or session leave it unchanged.
   */
  private int changeCount = 0;

  private OptimizationInfo optimizationInfo;
  private RequestSortCriteria sortCriteria;
  private int fetchSize;
  private int maxRows;
  final private RequestCostEstimation costEstimation;
  /**
   * Filled by addNode and handed out live by getNodes. copyFor does not carry it over.
   */
  final private List nodes = new ArrayList();

  private boolean inProgress;
  private SessionImpl session;
  private Locale locale;
  private boolean sqlTraceOn;
  private static String[] strings = {  };

  // XOR-decodes an obfuscated string constant with a five-value key cycle.
  private static String decodeString(char[] chars) { int i = 0; for (chars = chars; i < (chars = chars).length; i++) { int j; switch (i % 5) {
      case 0:
        j = 30; break;
      case 1:
        j = 14; break;
      case 2:
        j = 125; break;
      case 3:
        j = 104; break;
      default:
        j = 127;
      }
      chars[i] = (char)(chars[i] ^ j); }
    return new String(chars).intern();
  }

  private static char[] toXorChars(String xored) { char[] chars = xored.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x7F);
    }
    return chars; }

  static {
    strings = new String[] { 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")) };
  }






  protected Request(TableImpl tableImpl)
  {
    this.container = tableImpl.getContainer();
    this.tablePath = tableImpl.getTablePath();
    this.adaptationTable = tableImpl.getAdaptationTable();
    // Runs last in the constructor, and this is passed while only container, tablePath and
    // adaptationTable are set. The estimator therefore sees default values for filter, sort
    // criteria, access rule and the other settings, and the estimate is never recomputed when they
    // change.
    this.costEstimation = tableImpl.estimateRequestCost(this);
  }

  protected Request copyFor(TableImpl table) {
    // The new request gets a fresh cost estimate for the target table. nodes, optimizationInfo,
    // changeCount, inProgress and sqlTraceOn are not copied. Filter, access rule, context object
    // and session are shared by reference.
    Request newRequest = new Request(table);
    newRequest.accessRule = this.accessRule;
    newRequest.includeOcculting = this.includeOcculting;
    newRequest.specificFilter = this.specificFilter;
    newRequest.contextObject = this.contextObject;
    newRequest.session = this.session;
    if (this.sortCriteria != null) {
      // Sort criteria are deep-copied, so a later toggle on either request leaves the other
      // unchanged.
      newRequest.sortCriteria = this.sortCriteria.copy();
    }
    newRequest.fetchSize = this.fetchSize;
    newRequest.maxRows = this.maxRows;
    newRequest.locale = this.locale;
    return newRequest;
  }

  protected Request copy() {
    // Binds the copy to whatever TableImpl the container's table cache returns for the same path.
    return 
      copyFor(this.container.getTableCache(this.tablePath));
  }

  protected Schema getSchema() {
    return this.container.getSchema();
  }

  public boolean isIncludeOcculting() {
    return this.includeOcculting;
  }

  public void setIncludeOcculting(boolean includeOcculting) {
    // Setting the current value again is a no-op. For example, setting true twice raises
    // changeCount once.
    if (this.includeOcculting == includeOcculting) {
      return;
    }
    this.includeOcculting = includeOcculting;
    this.changeCount += 1;
  }

  protected boolean requiresTableScan() {
    return 
      getOptimizationInfo().requiresTableAccess();
  }

  protected boolean isReverseIndexOrder() {
    return 
      getOptimizationInfo().isReverseIndexOrder();
  }

  public RequestSortCriteria getSortCriteria() {
    return this.sortCriteria;
  }

  public void setOrderByPrimaryKey() {
    // Null criteria mean primary-key order; see isPrimaryKeySort.
    setSortCriteria(null);
  }

  public void setSortCriteria(RequestSortCriteria sortCriteria) {
    if (sortCriteria == null) {
      this.sortCriteria = null;
      if (ValueContextInternal.flowFlag != 0) {
        this.sortCriteria = 
          sortCriteria.resolveFor(this.adaptationTable.getRootTNode2());
      }
    }
    else {
      // resolveFor validates each path and can return a deduplicated copy, so getSortCriteria may
      // return a different object from the argument. changeCount rises on every call, even when
      // the same criteria are set again.
      this.sortCriteria = 
        sortCriteria.resolveFor(this.adaptationTable.getRootTNode2());
    }this.changeCount += 1;
  }






  protected boolean isPrimaryKeySort()
  {
    // With criteria present, every path must resolve to a primary-key node. A path that resolves
    // to nothing, or a non-key field, gives false: for example, [pk, name] with a non-key name
    // gives false.
    if (this.sortCriteria == null) {
      return true;
    }
    TNode[] nodes = 
      this.sortCriteria.getTNodes(this.adaptationTable.getRootTNode2());
    for (int i = 0; i < nodes.length; i++) {
      TNode tn = nodes[i];
      if (tn == null) {
        return false;
      }
      if (!tn.isPrimaryKey()) {
        return false;
      }
      if (ValueContextInternal.flowFlag != 0) {
        break;
      }
    }
    return true;
  }




  protected Adaptation getAdaptation()
    throws IncompatibleChangeError
  {
    // The up-to-date content replaces the field, so later calls and copies work on it too.
    if (this.container.isDeleted()) {
      this.container = 
        ((CfInstance)this.container.getUpToDateContent(false));
    }
    // A dataset that no longer has a node cannot run the request, so this throws
    // IncompatibleChangeError with a message naming the dataset by its reference.
    if (this.container.getTNodeOrNull() == null) {
      throw new IncompatibleChangeError(
        strings[1] + 
        this.container.getReference()
        .getStringName() + 
        strings[0]);
    }

    return this.container;
  }

  /** The locale of the labels the request sorts on. */
  protected Locale getLocale() {
    return this.locale;
  }

  protected void setLocale(Locale locale) {
    this.locale = locale;
  }

  /** Whether the SQL statements run for the request are traced. */
  protected boolean isSqlTraceOn() {
    return this.sqlTraceOn;
  }

  protected void setSqlTraceOn() {
    this.sqlTraceOn = true;
  }

  protected Path getPath() {
    return this.tablePath;
  }

  protected AccessRule getAccessRule() {
    return this.accessRule;
  }

  protected Session getSession() {
    return this.session;
  }

  protected void setAccessRuleAndSession(AccessRule accessRule, Session currentSession) {
    this.accessRule = accessRule;
    // The cast means any Session other than SessionImpl throws ClassCastException. A null session
    // is accepted, and getVersionNumber then skips it.
    this.session = ((SessionImpl)currentSession);
  }

  protected void addNode(TNode node) {
    this.nodes.add(node);
  }

  protected List getNodes() {
    return this.nodes;
  }

  public AdaptationFilter getSpecificFilter() {
    return this.specificFilter;
  }

  public void setSpecificFilter(AdaptationFilter specificFilter) {
    this.specificFilter = specificFilter;
    this.changeCount += 1;
  }

  public void setXPathFilter(String xPathPredicate)
  {
    // A null predicate clears the filter, and changeCount still rises.
    if (xPathPredicate == null) {
      setSpecificFilter(null);
      return;
    }
    TNode tn = 
      this.container
      .getTNodeOrNull(
      this.tablePath);
    // The predicate is parsed against the table's node. IncompatibleChangeError is thrown when the
    // table path no longer exists in the dataset.
    if (tn == null) {
      throw new IncompatibleChangeError(
        strings[2] + 
        this.tablePath
        .format() + 
        strings[3]);
    }

    AdaptationFilter filter = 
      XPathPredicateFactory.buildPredicateFilterOrPrimaryKeyFilterIfAny(
      XPathPredicateFactory.buildPredicateSpec(xPathPredicate, tn), tn);
    // Going through setSpecificFilter raises changeCount as well.
    setSpecificFilter(filter);
  }

  protected Object getHistoryMode() {
    if (this.contextObject == null) {
      // Without a context object, history is limited to the current dataspace. This default is
      // what makes isFiltered treat history tables as filtered.
      return HvmHistoryMode.CURRENT_DATASPACE_ONLY;
    }
    return this.contextObject;
  }

  protected void setContextObject(Object contextObject) {
    this.contextObject = contextObject;
    this.changeCount += 1;
  }

  /**
   * Whether the result depends only on the set of records of the table, not on their values:
   * neither filtered nor sorted.
   */
  protected boolean isContentDependent() {
    return !isFiltered() && getSortCriteria() == null;
  }

  protected boolean isFiltered() {
    if (getSpecificFilter() != null) {
      return true;
    }
    if (getAccessRule() != null) {
      return true;
    }
    // Excluding occulting records restricts only a non-root dataset; on a root dataset this check
    // passes.
    if ((!isIncludeOcculting()) && 
      (!this.container.isRootAdaptation())) {
      return true;
    }
    // A history table counts as filtered in every history mode except ALL_DATASPACES, including
    // the default mode.
    if ((getTable()
      .getTableImpl().getTableRNode()
      .getContentType().isHistory()) && 
      (getHistoryMode() != HvmHistoryMode.ALL_DATASPACES)) {
      return true;
    }

    return false;
  }

  protected final boolean findAcceptedOccurrence(boolean ignoreFilter, boolean ignoreAccessRule, Object key, boolean includeOccultingSpecific)
  {
    // includeOccultingSpecific affects only this lookup. isAccepted still rejects occulting
    // records according to the request's own setting.
    CfOccurrence o = 
      getTable().getTableImpl().lookupRecordByIccRecordKey(key, includeOccultingSpecific);
    if (o == null) {
      return false;
    }
    return isAccepted(ignoreFilter, ignoreAccessRule, o);
  }

  protected boolean isAccepted(boolean ignoreFilter, boolean ignoreAccessRule, Adaptation occurrence)
  {
    // occurrence must be convertible by AdaptationBridge.toCfOccurrence.
    CfOccurrence cfOcc = AdaptationBridge.toCfOccurrence(occurrence);

    // A record from another TableImpl is rejected before any filter or access rule is consulted,
    // so those never see foreign records.
    if (cfOcc
      .getTableImpl() != this.adaptationTable
      .getTableImpl()) {
      return false;
    }
    if (cfOcc
      .getEditionState().isEditionDelete()) {
      return false;
    }
    if ((cfOcc
      .getDefinitionMode().isOcculting()) && 
      (!isIncludeOcculting())) {
      return false;
    }
    if (!ignoreFilter) {
      AdaptationFilter filter = getSpecificFilter();
      if ((filter != null) && 
        (!filter.accept(occurrence))) {
        return false;
      }
    }
    if (!ignoreAccessRule) {
      AccessRule rule = getAccessRule();
      // The permission is computed with the request's session, which may be null, and only a
      // hidden result rejects the record.
      if ((rule != null) && 
        (rule.getPermission(occurrence, 
          getSession(), 
          getTable()
          .getTableOccurrenceRootNode()).isHidden())) {
        return false;
      }
    }

    return true;
  }






  protected final CfOccurrence getOccurrence(PrimaryKey pk, boolean ignoreFilter)
  {
    // The lookup uses the request's occulting setting. The access rule is always applied (false is
    // passed), and only the filter can be skipped.
    CfOccurrence o = 
      this.adaptationTable.lookupOccurrenceByKey(pk, 
      isIncludeOcculting());
    if (o == null) {
      return null;
    }
    if (isAccepted(ignoreFilter, false, o)) {
      return o;
    }
    return null;
  }

  public int getFetchSize() {
    return this.fetchSize;
  }

  public void setFetchSize(int fetchSize) {
    // Zero is allowed and only negative values throw. The change does not raise changeCount.
    if (fetchSize < 0) {
      throw new IllegalArgumentException(strings[6]);
    }
    this.fetchSize = fetchSize;
  }

  protected int getMaxRows() {
    return this.maxRows;
  }

  protected void setMaxRows(int maxRows) {
    // Same rule as setFetchSize: zero is accepted, and the same message fragment is used for
    // negative values.
    if (maxRows < 0) {
      throw new IllegalArgumentException(strings[6]);
    }
    this.maxRows = maxRows;
  }

  public RequestResult execute()
    throws IncompatibleChangeError
  {
    return executeInternal();
  }

  protected RequestResultImpl executeInternal()
    throws IncompatibleChangeError
  {
    // The TableImpl receives this request and builds the result from its settings.
    return 
      getTable().getTableImpl().executeRequest(this);
  }

  protected final int getTableCount() {
    return 
      getTable().getTableImpl().getUpdateCount();
  }

  protected int getVersionNumber() {
    // For example, changeCount 3 with session version 5 gives 8.
    int n = this.changeCount;
    if (this.session != null) {
      n += this.session.getSessionVersion();
    }

    return n;
  }

  protected AdaptationTable getTable() {
    return this.adaptationTable;
  }

  protected OptimizationInfo getOptimizationInfo() {
    if (this.optimizationInfo == null) {
      // The field is read again after analyze(), so the analyzer must store its result through
      // setOptimizationInfo or this returns null. Once set, the info is reused even after later
      // setter calls.
      new OptimizationAnalyzer(this).analyze();
    }

    return this.optimizationInfo;
  }

  protected void setOptimizationInfo(OptimizationInfo optimizationInfo) {
    this.optimizationInfo = optimizationInfo;
  }

  protected RequestCostEstimation getCostEstimation() {
    return this.costEstimation;
  }

  protected void markInProgress() {
    this.inProgress = true;
  }
  protected void markDone() {
    this.inProgress = false;
  }
  protected boolean isInProgress() {
    return this.inProgress;
  }

  public String toString() {
    return 
      new OToString(this)
      .appendItem(describe())
      .finishWithHashCode();
  }

  protected Object describe() {
    // Combines the table's public reference and the specific filter with fragments from strings,
    // for use by toString.
    return 
      this.adaptationTable
      .toPublicReference() + 
      strings[5] + 
      this.specificFilter + 
      strings[4];
  }
}
