/*
 * Builds, once per instance, the column lists and SQL statement templates for a terminal node held
 * in its own table, and offers query and statement helpers over them. The constructor fills the
 * key columns (system columns first, then the primary key of the table or of its master), the
 * order columns (those keys plus one more column) and the projection columns supplied by the
 * column adapter. It then joins the order and projection columns into the full list behind the
 * insert template. The update template, buildQuery and addPrimaryKeyRestrictions reuse these
 * lists, and value conversion is delegated to the column adapter. All SQL text pieces come from a
 * constant table decoded when the class loads.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.ICfContent;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.history.HistoryMapping;
import com.valbenia.cce.icc.ObjectArrays;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.rqe.Expressions;
import com.valbenia.cce.rdb.rqe.Orders;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rm.QueryTableResolver;
import com.valbenia.cce.rm.RecordRevision;
import com.valbenia.cce.rm.ReplicationMode;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Base mapping of a terminal node stored in its own table, with its insert and update statements.
 */
public abstract class AbstractTableMapping implements QueryTableResolver {
    protected static final String sqlFragment;
    /**
     * Decoded text pieces indexed by position; each SQL template and the extra system and order
     * column names are assembled from these entries.
     */
    private static final String[] strings;
    protected final TableMapping mapping;
    protected final String tableName;
    private final TNode terminalNode;
    protected final List primaryKeyColumns;
    private final MappingStrategy columnAdapter;
    protected final StatementTemplate pstInsert;
    protected final StatementTemplate pstUpdate;
    private final List orderColumns;
    private final List projectionColumns;
    /**
     * Order columns followed by projection columns; this order fixes the column list and
     * placeholder count of the insert template, so values must be bound in the same order.
     */
    private final List allColumns;

    static {
        String[] table = new String[19];
        sqlFragment = decodeString(toChars(""));
        table[0] = decodeString(toChars(""));
        table[1] = decodeString(toChars(""));
        table[2] = decodeString(toChars(""));
        table[3] = decodeString(toChars(""));
        table[4] = decodeString(toChars(""));
        table[5] = decodeString(toChars(""));
        table[6] = decodeString(toChars(""));
        table[7] = decodeString(toChars(""));
        table[8] = decodeString(toChars(""));
        table[9] = decodeString(toChars(""));
        table[10] = decodeString(toChars(""));
        table[11] = decodeString(toChars(""));
        table[12] = decodeString(toChars(""));
        table[13] = decodeString(toChars(""));
        table[14] = decodeString(toChars(""));
        table[15] = decodeString(toChars(""));
        table[16] = decodeString(toChars(""));
        table[17] = decodeString(toChars(""));
        table[18] = decodeString(toChars(""));
        strings = table;
    }

    /**
     * The steps below depend on each other: the order columns copy the key columns, the full list
     * copies both, and both templates read the finished lists, so the calls cannot be reordered.
     */
    protected AbstractTableMapping(final String tableName, final TerminalMapping terminalMapping, final TableMapping mapping) {
        int guard = TableMappingContext2.counter;
        this.primaryKeyColumns = new ArrayList();
        this.orderColumns = new ArrayList();
        this.projectionColumns = new ArrayList();
        this.allColumns = new ArrayList();
        this.mapping = mapping;
        this.columnAdapter = terminalMapping.getMapping();
        this.terminalNode = terminalMapping.getTerminalNode();
        this.tableName = tableName;
        // A missing table name is rejected, with the terminal node's id in the message, before any
        // list or template is built.
        if (this.tableName == null) {
            throw new IllegalStateException(strings[13] + this.terminalNode.toStringId() + "");
        } else {
            this.collectPrimaryKeyColumns();
            this.buildOrderColumns();
            this.collectAdapterColumns();
            this.allColumns.addAll(this.orderColumns);
            this.allColumns.addAll(this.getProjectionColumns());
            this.pstInsert = new StatementTemplate(strings[14] + this.tableName + strings[15]
                    + this.getColumnList() + strings[16] + this.getPlaceholders());
            this.pstUpdate = this.buildPstUpdate();
            // When that other counter is non-zero, the shared counter value read on entry is
            // increased by one and stored back.
            if (MdpEntityOnOccurrence.counter != 0) {
                guard++;
                TableMappingContext2.counter = guard;
            }
        }
    }

    public final StatementTemplate getPstInsert() {
        return this.pstInsert;
    }

    /**
     * Copies the key columns already collected, so it must run after collectPrimaryKeyColumns; the
     * extra column at strings[10] is always last.
     */
    private void buildOrderColumns() {
        this.orderColumns.addAll(this.primaryKeyColumns);
        this.orderColumns.add(strings[10]);
    }

    private void collectPrimaryKeyColumns() {
        this.collectKeyColumns(this.mapping.getTsdTable(), this.primaryKeyColumns);
    }

    /**
     * Adds the key columns of the table, or of its master table when it is auxiliary.
     */
    private void collectKeyColumns(MappedTable tsdTable, Collection collection) {
        // While the shared counter is non-zero, only the first primary key column is added,
        // because the loop breaks after one pass.
        int guard = TableMappingContext2.counter;
        if (!tsdTable.isAuxiliaryTable()) {
            this.addSystemColumns(collection);
            Iterator iter = tsdTable.getPrimaryKey().getColumnsIterator();
            while (iter.hasNext()) {
                Column2 col = (Column2) iter.next();
                collection.add(col.getColumnNameInDB());
                if (guard != 0) {
                    break;
                }
            }
        } else {
            // Auxiliary tables recurse to their master table until a non-auxiliary one is reached,
            // so the system columns and key columns both come from that table.
            this.collectKeyColumns(tsdTable.getMasterTable(), collection);
        }

    }

    /**
     * Adds three columns for a history mapping and one more when the replication mode reports RMX;
     * it reaches the mapping's synchronizer, so that synchronizer must be available when the
     * constructor runs.
     */
    protected final void addSystemColumns(Collection collection) {
        if (this.mapping instanceof HistoryMapping) {
            collection.add(strings[4]);
            collection.add(strings[5]);
            collection.add(strings[7]);
            // With the shared counter at zero, a history mapping stops here, so in that case the
            // RMX column is added only for other mappings.
            if (TableMappingContext2.counter == 0) {
                return;
            }
        }

        if (this.getExternalizationSpec2().isRMX()) {
            collection.add(strings[6]);
        }

    }

    protected final List getProjectionColumns() {
        return this.projectionColumns;
    }

    /**
     * The adapter fills a fresh list that is then appended, so its items keep the adapter's order.
     */
    private void collectAdapterColumns() {
        ArrayList items = new ArrayList();
        this.columnAdapter.collectItems(items);
        this.projectionColumns.addAll(items);
    }

    protected final TableMappingContext getSynchronizer() {
        return this.mapping.getSynchronizer();
    }

    protected final ReplicationMode getExternalizationSpec2() {
        return this.getSynchronizer().getExternalizationSpec();
    }

    /**
     * Builds a select over one table with every projection column and an ascending sort on each
     * order column in list order, so rows come sorted by the key columns and then the extra
     * column; a non-zero shared counter stops each loop after one column.
     */
    protected final Query buildQuery() {
        int guard = TableMappingContext2.counter;
        Query query = new Query(this.tableName);
        TableRef table = query.getOrRegisterTableByName(this.tableName);
        Iterator iter = this.projectionColumns.iterator();

        while (iter.hasNext()) {
            String columnName = (String) iter.next();
            query.addProjection(Expressions.column(table.getColumn(columnName)));
            if (guard != 0) {
                break;
            }
        }

        iter = this.orderColumns.iterator();

        while (iter.hasNext()) {
            String columnName = (String) iter.next();
            query.addOrder(Orders.asc(table.getColumn(columnName)));
            if (guard != 0) {
                break;
            }
        }

        return query;
    }

    /**
     * Restricts the query to the primary key values of the given record.
     */
    protected final void addPrimaryKeyRestrictions(RecordRevision record, Query query) {
        // One equality predicate is added per primary key adapter; when the shared counter is
        // non-zero, only the first adapter is used.
        int guard = TableMappingContext2.counter;
        TerminalMapping[] adapters = this.mapping.getPrimaryKeyAdapters();
        for (int i = 0; i < adapters.length; ++i) {
            TerminalMapping adapter = adapters[i];
            // The value array is sized to the adapter's column count, since one terminal value can
            // span several columns, and fillValues writes them from index 0.
            Object[] values = new Object[adapter.getColumnCount()];
            Object value = record.getValueForTerminalNode(true, adapter.getTerminalNode());
            adapter.getMapping().fillValues(value, 0, values);
            TableRef table = query.getOrRegisterTableByName(this.tableName);
            // The visitor gets the table, the filled values and EQUAL; visitColumns then feeds it
            // the adapter's columns before its predicate is taken.
            ColumnParameterVisitor visitor = new ColumnParameterVisitor(table, values, ComparisonOperator.EQUAL);
            adapter.visitColumns(visitor);
            query.addRestriction(visitor.buildPredicate());
            if (guard != 0) {
                break;
            }
        }

    }

    protected final void feedStatement(Object value, int index, PreparedStatementWrapper statement) throws SQLException {
        this.columnAdapter.feedStatementWithIccInternalValue(value, index, statement);
    }

    protected final Object readValue(int index, ResultSet resultSet) throws SQLException {
        return this.columnAdapter.readValue(index, resultSet);
    }

    private StatementTemplate buildPstUpdate() {
        StringBuilder builder = new StringBuilder(20);
        // The adapter writes its own column text into the builder, with two empty strings as its
        // first arguments; the template then adds the projection placeholders and a final clause
        // built from the order columns.
        this.columnAdapter.writeAllColumns("", "", builder);
        return new StatementTemplate(strings[2] + this.tableName + strings[1] + builder.toString() + ""
                + this.getProjectionPlaceholders() + strings[3] + this.getOrderByClause());
    }

    protected final String getColumnList() {
        return StringUtils.joinList(this.allColumns, strings[0]);
    }

    public final TNode getTNode() {
        return this.terminalNode;
    }

    protected final String getPlaceholders() {
        int size = this.allColumns.size();
        // One leading piece plus size minus one repeated pieces, so four columns give strings[8]
        // followed by strings[9] three times; getProjectionPlaceholders applies the same rule to
        // the projection columns only.
        return strings[8] + TextUtils.times(size - 1, strings[9]) + "";
    }

    private String getProjectionPlaceholders() {
        int size = this.getProjectionColumns().size();
        return strings[12] + TextUtils.times(size - 1, strings[11]) + "";
    }

    private String getOrderByClause() {
        StringBuilder builder = new StringBuilder(20);
        // Joins the order columns through TextUtils with strings[17] and strings[18], so the
        // update's final clause covers the key columns and the extra column.
        builder.append(TextUtils.joinStrings(this.orderColumns.iterator(), "", strings[17], strings[18]));
        return builder.toString();
    }

    /**
     * Reads the node's value from the content and casts it through ObjectArrays to an object
     * array.
     */
    protected final Object[] getTerminalValues(ICfContent content) {
        Object value = content.getValueForTerminalNode(true, this.terminalNode);
        return ObjectArrays.castToExpectedType(value);
    }

    /**
     * The node argument is ignored; the table is looked up or registered in the query by this
     * mapping's table name.
     */
    public TableRef getQueryTable(TNode node, Query query) {
        return query.getOrRegisterTableByName(this.tableName);
    }

    /**
     * Converts an encoded constant to characters, unmasking the first one of very short texts.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            // For a one-character text, the first character is masked twice, by 0x14 here and by
            // key 100 in decodeString, for a net mask of 0x70.
            chars[0] ^= 0x14;
        }
        return chars;
    }

    /**
     * Decodes an encoded constant with a repeating five-key XOR.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char current = chars[i];
            int key;
            // The key cycles with the index modulo five, so index 7 gives 7 % 5 = 2 and key 76;
            // applying the same XOR again restores the input.
            switch (i % 5) {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 20;
                    break;
            }

            chars[i] = (char) (current ^ key);
        }

        // Interning makes equal decoded texts share one String instance.
        return (new String(chars)).intern();
    }
}
