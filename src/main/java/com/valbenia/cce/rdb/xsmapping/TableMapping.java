/*
 * Maps one table's terminal nodes to SQL columns and uses that mapping to build queries, bind
 * statement parameters and read result rows. The constructor gets all adapters from an
 * AdapterFactory, builds nested mappers for aggregated lists, indexes the adapters by path and
 * registers them in the column index. It then splits them into local and non-local sets and
 * derives the table's own columns plus the primary-key adapters and columns. These arrays are
 * fixed after construction. The feed, extract and copy methods walk them in array order, threading
 * a running parameter or column index through each adapter.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.OrderingSpec;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.Order;
import com.valbenia.cce.rdb.rqe.Orders;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rm.QueryTableResolver;
import com.valbenia.cce.rm.ReplicationMode;
import com.valbenia.schema.Path;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class TableMapping {

  // Back-link to the proper synchronizer :
  private final TableMappingContext synchronizer;

  private final MappedTable tsdTable;
  /**
   * Taken from the constructor argument, not from tsdTable; used as the table name when
   * registering in a Query.
   */
  private final String tableName;

  private final ReplicationMode rmTable;

  // A cache of terminal mapping per Path in table
  private final Map adaptersByPath = new HashMap();

  // The list of terminal mappings in the table associated with this
  private final TerminalMapping[] allTerminalNodesAdapters;

  // A subset of 'allTerminalNodesAdapters'
  // This field contains only those mapper adapters whose associated columns must be
  // specific columns in the table associated with this table mapper
  private final TerminalMapping[] localTerminalNodesAdapters;

  /**
   * Columns contributed by local adapters only, in adapter order and then in each adapter's visit
   * order.
   */
  private final ColumnMapping[] specificColumns;
  private final ColumnMapping[] primaryKeyColumns;
  /**
   * One entry per primary-key node, in the table function's key order; a key node without its own
   * adapter gets its nearest ancestor's adapter.
   */
  private final TerminalMapping[] primaryKeyAdapters;

  // The index used to pick the columns involved in each field in the table
  private final ColumnIndex columnIndex = new ColumnIndex();

  // Nested tables are handled :
  private final Map aggregatedListMapperByPath = new HashMap();
  /**
   * Filled from aggregatedListMapperByPath.values(), so its order is the HashMap's iteration
   * order, not the adapter order.
   */
  private final AbstractTableMapping[] aggregatedListMappers;
  private final TerminalMapping[] aggregatedListTerminalNodesAdapters;

  protected TableMapping(String tnParam, ReplicationMode rmTableParam,
      TableMappingContext synchronizerParam) {
    rmTable = rmTableParam;
    synchronizer = synchronizerParam;
    tsdTable = synchronizer.getTsdTable();

    // These last loop are rooted on the collection of mapper adapters :
    tableName = tnParam;
    // The adapter array must exist before every later step, since each one walks it.
    allTerminalNodesAdapters = new AdapterFactory(this).buildAll();

    // Calls the subclass's createAggregatedListMapper while this superclass constructor is still
    // running, so fields declared in the subclass are not yet initialized at that point.
    aggregatedListMappers = this.buildAggregatedListMappers();

    // A last optimization is to index the adapters per path
    for (int i = 0, len = allTerminalNodesAdapters.length; i < len; i++) {
      final TerminalMapping a = allTerminalNodesAdapters[i];
      final Path pathInAdaptation = a.getTerminalNode().getPathInAdaptation();
      adaptersByPath.put(pathInAdaptation, a);

      // Fills columnIndex, which feedSortCriteria and collectColumnNames read later by exact path.
      a.register(this.getColumnIndex());
    }

    // Finally the filtered list of the aforementioned mapper adapters
    final List list = new ArrayList(allTerminalNodesAdapters.length);
    for (int i = 0, len = allTerminalNodesAdapters.length; i < len; i++) {
      TerminalMapping adapter = allTerminalNodesAdapters[i];

      // Nodes under or at a multi-occurrence node have their columns elsewhere, so only the other
      // nodes count as local.
      if (!adapter.getTerminalNode().isAncestorOrSelfMultiOccurrenced()) {
        // Common case . A column for this node should be
        // in this table
        list.add(adapter);
      }
    }
    localTerminalNodesAdapters = new TerminalMapping[list.size()];
    list.toArray(localTerminalNodesAdapters);

    // Needs localTerminalNodesAdapters, so it must run after the filtering loop above.
    aggregatedListTerminalNodesAdapters = this.buildNonLocalTerminalNodesAdapters();

    this.specificColumns = this.buildSpecificColumns();
    this.primaryKeyAdapters = this.buildPrimaryKeyAdapters();
    // Reads primaryKeyAdapters, so it must run after buildPrimaryKeyAdapters.
    this.primaryKeyColumns = this.buildPrimaryKeyColumns();
  }

  public final CfTableFunction getTableFunction() {
    return synchronizer.getTableFunction();
  }

  public final Path getTablePath() {
    return this.getTableFunction().getTablePath();
  }

  public final MappedTable getTsdTable() {
    return tsdTable;
  }

  public final String getTableName() {
    return tableName;
  }

  public final TableMappingContext getSynchronizer() {
    return synchronizer;
  }

  protected final ReplicationMode getRmTable() {
    return rmTable;
  }

  public abstract boolean isHVM();

  public abstract boolean isRP();

  // Builders for the main object members : local mappers, per path,
  // mapper for lists,
  // etc.
  private AbstractTableMapping[] buildAggregatedListMappers() {
    for (int i = 0, len = allTerminalNodesAdapters.length; i < len; i++) {
      final TerminalMapping adapter = allTerminalNodesAdapters[i];
      // Only adapters that report an aggregated list get a nested mapper.
      if ((adapter.getTsdAggregatedList() != null)) {
        final AbstractTableMapping synchronizer = this.createAggregatedListMapper(adapter);

        // Keyed by the nested mapper's own node path; if two mappers share a path, the later one
        // replaces the earlier.
        aggregatedListMapperByPath.put(synchronizer.getTNode().getPathInAdaptation(), synchronizer);
      }
    }

    final Collection aggregatedListTableSynchronizerCollection = aggregatedListMapperByPath.values();

    final AbstractTableMapping[] aggregatedListSynchronizers =
        new AbstractTableMapping[aggregatedListTableSynchronizerCollection.size()];

    aggregatedListTableSynchronizerCollection.toArray(aggregatedListSynchronizers);

    return aggregatedListSynchronizers;
  }

  /**
   * Subclass hook run once per aggregated-list adapter during construction.
   */
  protected abstract AbstractTableMapping createAggregatedListMapper(TerminalMapping a);

  // Nested tables are handled :
  public final AbstractTableMapping getAggregatedListMapper(final TNode node) {
    return (AbstractTableMapping)aggregatedListMapperByPath.get(node.getPathInAdaptation());
  }

  public final AbstractTableMapping[] getAggregatedListMappers() {
    return aggregatedListMappers;
  }

  public final TerminalMapping[] getAggregatedListTerminalNodesAdapters() {
    return aggregatedListTerminalNodesAdapters;
  }

  // Non local column mappers :
  private TerminalMapping[] buildNonLocalTerminalNodesAdapters() {
    // Copies all adapters into a mutable list and removes each local one, so the remaining
    // adapters keep their original relative order.
    final List list = new LinkedList(Arrays.asList(allTerminalNodesAdapters));
    for (int i = 0; i < localTerminalNodesAdapters.length; i++) {
      list.remove(localTerminalNodesAdapters[i]);
    }
    final TerminalMapping[] nonLocalTableTerminalNodesAdapters = new TerminalMapping[list.size()];
    list.toArray(nonLocalTableTerminalNodesAdapters);
    return nonLocalTableTerminalNodesAdapters;
  }

  private TerminalMapping[] buildPrimaryKeyAdapters() {
    final TNode[] primaryKeyNodes = this.getTableFunction().getPrimaryKeyNodes();
    final TerminalMapping[] primaryKeyAdapters = new TerminalMapping[primaryKeyNodes.length];
    for (int i = 0, len = primaryKeyNodes.length; i < len; i++) {
      primaryKeyAdapters[i] = this.getAdapter(primaryKeyNodes[i]);
    }

    return primaryKeyAdapters;
  }

  private ColumnMapping[] buildPrimaryKeyColumns() {
    final ColumnCollector projectionsFormatter = new ColumnCollector();
    // Each key adapter may add several columns, so the column count can exceed the number of key
    // adapters.
    for (int i = 0, len = primaryKeyAdapters.length; i < len; i++) {
      primaryKeyAdapters[i].visitColumns(projectionsFormatter);
    }

    final ColumnMapping[] columns = new ColumnMapping[projectionsFormatter.columns.size()];
    projectionsFormatter.columns.toArray(columns);
    return columns;
  }

  private ColumnMapping[] buildSpecificColumns() {
    final ColumnCollector projectionsFormatter = new ColumnCollector();
    for (int i = 0, len = localTerminalNodesAdapters.length; i < len; i++) { // Local mappers
      localTerminalNodesAdapters[i].visitColumns(projectionsFormatter);
    }
    final ColumnMapping[] columns = new ColumnMapping[projectionsFormatter.columns.size()];
    projectionsFormatter.columns.toArray(columns);
    return columns;
  }

  public final ColumnMapping[] getSpecificColumns() {
    return specificColumns;
  }

  /**
   * Access to the terminal mapping associated with this specific node
   *
   * @param node The node to find the adapter
   * @return The adapter found
   */
  public final TerminalMapping getAdapter(TNode node) {
    return this.getAdapterByPath(node.getPathInAdaptation());
  }

  // Recursive call
  private TerminalMapping getAdapterByPath(final Path path) {
    // Reaching the root means neither the path nor any ancestor has an adapter.
    if (path.equals(Path.ROOT)) {
      throw new IllegalStateException();
    }
    TerminalMapping adapter = (TerminalMapping)adaptersByPath.get(path);
    if (adapter == null) {
      // Falls back to the parent path. For example, if /a/b/c has no entry but /a/b does, the
      // adapter for /a/b is returned.
      adapter = this.getAdapterByPath(path.getPathWithoutLastStep());
    }
    return adapter;
  }

  public final TerminalMapping[] getAllTerminalNodesAdapters() {
    return allTerminalNodesAdapters;
  }

  public final TerminalMapping[] getLocalTerminalNodesAdapters() {
    return localTerminalNodesAdapters;
  }

  private ColumnIndex getColumnIndex() {
    return columnIndex;
  }

  public final ColumnMapping[] getPrimaryKeyColumns() {
    return primaryKeyColumns;
  }

  public final TerminalMapping[] getPrimaryKeyAdapters() {
    return primaryKeyAdapters;
  }

  public final String getPredicateOverKeyFields() {

    // Key columns are joined with no prefix, encodedStrings[3] as the suffix and encodedStrings[2]
    // as the separator.
    final String predicate =
        this.buildPredicate(this.getPrimaryKeyColumns(), null, encodedStrings[3], encodedStrings[2]);

    return predicate;
  }

  public final List getKeyFieldsEnumeration() {
    final List list = new ArrayList();
    final ColumnMapping[] primaryKeyColumns = this.getPrimaryKeyColumns();
    for (int i = 0, len = primaryKeyColumns.length; i < len; i++) {
      list.add(primaryKeyColumns[i].getColumnName());
    }
    return list;
  }

  public final void feedStatementWithIccRecordKey(Object key, int paramIndex,
      PreparedStatementWrapper b) throws SQLException {
    final TerminalMapping[] primaryKeyTerminalAdapters = this.getPrimaryKeyAdapters();

    final int nbKeys = primaryKeyTerminalAdapters.length;
    // With a single key adapter the key is passed through as-is; otherwise it must be an Object[]
    // with one element per key adapter.
    if (nbKeys == 1) {
      primaryKeyTerminalAdapters[0].feedStatementWithIccValue(key, paramIndex, b);
      return;
    }

    for (int i = 0; i < nbKeys; i++) {
      paramIndex =
          primaryKeyTerminalAdapters[i].feedStatementWithIccValue( ((Object[])key)[i], paramIndex,
              b);
    }
  }

  public final Object[] extractIccRecordKey(Object key) {
    final TerminalMapping[] primaryKeyTerminalAdapters = this.getPrimaryKeyAdapters();

    int nbKeys = primaryKeyTerminalAdapters.length;
    // Wraps a single key so the loop below handles both shapes the same way.
    if (nbKeys == 1) {
      key = new Object[] {key};
    }

    // Sized by key columns, not key adapters, because one adapter can fill several slots.
    final Object[] primaryKeyRawValues = new Object[this.getPrimaryKeyColumns().length];

    int rawValueIndex = 0;
    for (int i = 0; i < nbKeys; i++) {
      // fillValues returns the next free slot. For example, with adapters of 2 and 1 columns, the
      // slots go 0 and 1, then 2.
      rawValueIndex =
          primaryKeyTerminalAdapters[i].getMapping().fillValues( ((Object[])key)[i], rawValueIndex,
              primaryKeyRawValues);
    }

    return primaryKeyRawValues;
  }

  public final void feedProjections(final ColumnVisitor projectionsFormatter) {
    // Local mappers
    for (int i = 0, len = getSpecificColumns().length; i < len; i++) {
      projectionsFormatter.visitColumn(getSpecificColumns()[i]);
    }
  }

  public final void feedRestrictionForLookupOnPrimaryKey(final TerminalValueSource src,
      final Query q) {
    // Reuses the query's reference for this table or registers one, so every key restriction
    // targets the same table reference.
    final TableRef tableRef = q.getOrRegisterTableByName(tableName);
    final TerminalMapping[] primaryKeyTerminalAdapters = this.getPrimaryKeyAdapters();
    for (int i = 0, len = primaryKeyTerminalAdapters.length; i < len; i++) {
      primaryKeyTerminalAdapters[i].addRestriction(src, q, tableRef);
    }
  }

  public final int feedStatementWithPrimaryKey(final TerminalValueSource src, int paramIndex,
      final PreparedStatementWrapper b) throws SQLException {
    final TerminalMapping[] primaryKeyTerminalAdapters = this.getPrimaryKeyAdapters();
    for (int i = 0, len = primaryKeyTerminalAdapters.length; i < len; i++) {
      // Returns the next free index so the caller can keep binding after the key values.
      paramIndex = primaryKeyTerminalAdapters[i].feedStatement(src, paramIndex, b);
    }
    return paramIndex;
  }

  public final void feedStatementForInsert(final TerminalValueSource src, int paramIndex,
      final PreparedStatementWrapper b) throws SQLException {
    final TerminalMapping[] dataTerminalAdapters = this.getLocalTerminalNodesAdapters();
    for (int i = 0, len = dataTerminalAdapters.length; i < len; i++) {
      // Binds every local adapter in order, including key nodes.
      paramIndex = dataTerminalAdapters[i].feedStatement(src, paramIndex, b);
    }
  }

  public final int feedStatementForUpdate(final TerminalValueSource src, int paramIndex,
      final PreparedStatementWrapper b) throws SQLException {
    final TerminalMapping[] dataTerminalAdapters = this.getLocalTerminalNodesAdapters();
    for (int i = 0, len = dataTerminalAdapters.length; i < len; i++) {
      final TerminalMapping adapter = dataTerminalAdapters[i];
      final TNode node = adapter.getTerminalNode();
      // Skips key nodes here so they are bound only once, after the data values.
      if (!node.isPrimaryKey() && (!node.isAncestorOrSelfMultiOccurrenced())) {
        paramIndex = adapter.feedStatement(src, paramIndex, b);
      }
    }

    // Key values are bound last, after all non-key values, so the caller's SQL must place its key
    // placeholders after the others.
    final TerminalMapping[] primaryKeyTerminalAdapters = this.getPrimaryKeyAdapters();
    for (int i = 0, len = primaryKeyTerminalAdapters.length; i < len; i++) {
      paramIndex = primaryKeyTerminalAdapters[i].feedStatement(src, paramIndex, b);
    }

    return paramIndex;
  }

  // Reads the current row of the result set, one value per terminal node,
  // starting at column paramIndex.
  public final Object[] copyFullContentForCurrentRow(int paramIndex, final ResultSet rs)
      throws SQLException {
    final TerminalMapping[] adapters = this.getAllTerminalNodesAdapters();
    final Object[] result = new Object[adapters.length];
    for (int i = 0; i < adapters.length; i++) {
      final TerminalMapping adapter = adapters[i];
      final TNode node = adapter.getTerminalNode();

      // A list node consumes no result-set columns, so paramIndex is not advanced for it.
      if (node.isList()) {
        // List nodes are not read from the result set
        result[i] = VlnValueState.UNSET;
        continue;
      }

      result[i] = adapter.readValue(paramIndex, rs);
      // Advances past every column this adapter read. For example, starting at 1, a 2-column
      // adapter reads 1 and 2 and the next adapter starts at 3.
      paramIndex += adapter.getColumnCount();
    }
    return result;
  }

  public final Object[] createRawValuesArray() {
    // Same length as the array built by copyFullContentForCurrentRow: one slot per adapter.
    final Object[] args = new Object[this.getAllTerminalNodesAdapters().length];
    return args;
  }

  // This method builds the following string :
  // ('prefix'+column+'suffix')+ separated by columnSeparatorIfMoreThan1Column
  private String buildPredicate(final ColumnMapping[] cols, final String prefix,
      final String suffix, final String columnSeparatorIfMoreThan1Column) {
    final StringBuilder sb = new StringBuilder(50);
    // For columns a and b with a null prefix, suffix S and separator P, this yields a S P b S.
    for (int i = 0, len = cols.length; i < len; i++) {
      final String columnName = cols[i].getColumnName();
      if (i > 0) {
        sb.append(columnSeparatorIfMoreThan1Column);
      }
      if (prefix != null) {
        sb.append(prefix);
      }
      sb.append(columnName);
      if (suffix != null) {
        sb.append(suffix);
      }
    }
    return sb.toString();
  }

  /**
   * Feeds an `ORDER BY`, if specified, into a {@linkplain Query}.
   * 
   * @param orders list of orders
   * @param queryTableResolver resolver used to lookup main or aggregated list tables
   * @param q a Query on the main table
   */
  public final void feedSortCriteria(final OrderingSpec[] orders,
      QueryTableResolver queryTableResolver, final Query q) {

    for (int i = 0, len = orders.length; i < len; i++) {

      final OrderingSpec def = orders[i];
      // Null entries in orders are skipped.
      if (null != def) {
        final Path path = def.getNode().getPathInAdaptation();
        final MappingStrategy cls = this.getColumnIndex().get(path);
        // Sorting needs an exact path match in the column index; there is no fallback to an
        // ancestor node.
        if (cls == null) {
          throw new IllegalStateException(encodedStrings[1] + path + encodedStrings[0]);
        }

        final List cols = new ArrayList(cls.getNumberOfColumns());
        cls.collectItems(cols);

        // The resolver supplies the table reference for the node, so its columns are resolved
        // against that table rather than always against this table.
        final TableRef ref = queryTableResolver.getQueryTable(def.getNode(), q);
        for (Iterator colIt = cols.iterator(); colIt.hasNext();) {
          final String colName = (String)colIt.next();
          final ColumnRef col = ref.getColumn(colName);

          // Every column of a node gets the same direction and is added in the order collectItems
          // produced.
          final Order order =
              def.isAscending() ? Orders.asc(col) : Orders.desc(col);

          q.addOrder(order);
        }
      }
    }
  }

  // Collects the column names mapped to the given node.
  public final void collectColumnNames(final TNode termTable, final List colId) {
    // Find the proper column spec through path
    final Path path = termTable.getPathInAdaptation();
    // Unlike getAdapter, this looks up the exact path only and does not fall back to ancestors.
    this.getColumnIndex().get(path).collectItems(colId);

  }

  // Default implementation of 'toString()'
  @Override
  public String toString() {
    return new OToString(this).appendItem(this.synchronizer).finishWithHashCode();
  }

  private static final class ColumnCollector implements ColumnVisitor {

    /**
     * Columns in visit order; duplicates are kept.
     */
    private final List columns = new ArrayList();

    @Override
    public void visitColumn(final ColumnMapping column) {
      columns.add(column);
    }
  }





  // XOR-decoded string constants
  private static final String encodeString0 = "";
  private static final String encodeString1 = "";
  private static final String encodeString2 = "";
  private static final String encodeString3 = "";
  private static final char[][] encodedChars = new char[][] {toXorChars(encodeString0),
      toXorChars(encodeString1), toXorChars(encodeString2), toXorChars(encodeString3),};
    private static final String[] encodedStrings = new String[] {
        decodeString(encodedChars[0]),
        decodeString(encodedChars[1]),
        decodeString(encodedChars[2]),
        decodeString(encodedChars[3]),
    };

  private static char[] toXorChars(final String s) {
    final char[] charArray = s.toCharArray();

    if (charArray.length < 2) {
      charArray[0] ^= 0x5c;
    }

    return charArray;
  }

  /**
   * XORs each character with a key that repeats every five positions, then interns the result.
   */
  private static String decodeString(final char[] charArray) {
    final int len = charArray.length;
    for (int i = 0; i < len; i++) {
      final int predNum = i % 5;
      final int xorValue;
      switch (predNum) {
        case 0:
          xorValue = 44;
          break;
        case 1:
          xorValue = 30;
          break;
        case 2:
          xorValue = 94;
          break;
        case 3:
          xorValue = 53;
          break;
        default:
          xorValue = 92;
          break;
      }
      charArray[i] ^= xorValue;
    }
    return new String(charArray).intern();
  }



}
