package com.valbenia.cce.rdb.rqe;

import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQL "select" query.
 * 
 */

final class SelectQuery {
   private final TableRef root;

   // Table refs keyed by their alias
   private final Map aliases;

   private boolean closed;

   private final List selectItems;

   private final List sortItems;

   private final CompositePredicate where;

   private final CompositePredicate having;
   private final List joins;

   // Numbered labels of the table refs
   private final Map aliasLabels;

   private final List hints;

   private int aliasCounter;

   private static final String nullNameMessage;

   static {
      nullNameMessage = decodeString(decodeChars(""));
   }

   /**
    * <i>Internal use only</i> - Constructor which sets the root alias using the given table name.
    */

   protected SelectQuery(String rootName) {
      selectItems = new ArrayList();
      sortItems = new ArrayList();

      if (null == rootName) {
         throw new IllegalArgumentException(nullNameMessage);
      }

      aliases = new HashMap();
      where = Predicates.conjunction();
      having = Predicates.conjunction();
      joins = new ArrayList();
      hints = new ArrayList();
      aliasLabels = null;
      root = getOrCreateAlias(null, rootName);
      aliasCounter = 0;

      if (Predicate.breakFlag != 0) {
         MdpEntityOnOccurrence.counter++;
      }
   }

   /**
    * <i>Internal use only</i> - Constructs a new "select" query for the query. If an outer query is provided (not <code>null
    * </code>), the new query is a subquery of the outer query.
    * 
    * <p>
    * The new query contains all the fields (select clause) and tables (from) of the given query, but all aliases (table refs) will be
    * renamed with different numbers.
    * 
    * <p>
    * If <code>count</code> is specified, the select clause will only contain the count expression.
    */

   private SelectQuery(SelectQuery source, SelectQuery outer, boolean count) {
      selectItems = new ArrayList();
      sortItems = new ArrayList();
      aliases = Collections.unmodifiableMap(source.aliases);

      // Shares the source query's predicate.
      where = source.where;
      joins = Collections.unmodifiableList(source.joins);
      sortItems.addAll(source.sortItems);

      // Shares the source query's predicate.
      having = source.having;

      final Map aliasLabels;
      int counter = 0;
      aliasLabels = new HashMap();

      if (null != outer) {
         aliasLabels.putAll(outer.aliasLabels);
         counter = outer.aliasCounter;
      }

      for (final Object alias : source.aliases.values()) {
         aliasLabels.put(alias, String.valueOf(counter++));

         if (Predicate.breakFlag != 0) {
            break;
         }
      }

      aliasCounter = counter;

      if (null != outer) {
         outer.aliasCounter = counter;
      }

      this.aliasLabels = Collections.unmodifiableMap(aliasLabels);
      root = source.root;

      if (count) {
         selectItems.add(Expressions.count());
         hints = Collections.EMPTY_LIST;
      } else {
         selectItems.addAll(source.selectItems);
         hints = Collections.unmodifiableList(source.hints);
      }
   }

   /**
    * <i>Internal use only</i> - Returns a read/write list containing all the select items (clauses, expressions) for this query (read-
    * write). Items are of type {@link Expression}.
    * 
    */

   protected List getSelectItems() {
      return selectItems;
   }

   /**
    * <i>Internal use only</i> - Returns a read/write list containing all the sort items (columns) for this query (read-write). Items
    * are of type {@link Expression}.
    * 
    */

   protected List getSortItems() {
      return sortItems;
   }

   /**
    * <i>Internal use only</i> - Looks up or creates a table ref.
    * 
    * @param alias
    *          Table alias.
    * 
    * @param tableName
    *          Table name.
    * 
    * @return The created table reference.
    */

   protected TableRef getOrCreateAlias(String alias, String tableName) {
      final ColumnAlias key;
      key = new ColumnAlias(alias, tableName);

      if (!aliases.containsKey(key)) {
         aliases.put(key, new TableRef(tableName));
      }

      return (TableRef) aliases.get(key);
   }

   /**
    * <i>Internal use only</i> - Looks for a table ref using its alias.
    * 
    * 
    * @param alias
    *          Table alias.
    * 
    * @return Table ref, or <code>null</code> if not found.
    */

   protected TableRef findAlias(String alias) {
      for (final Object key : aliases.keySet()) {
         if (alias.equals(((ColumnAlias) key).getAlias())) {
            return (TableRef) aliases.get(key);
         }

         if (Predicate.breakFlag != 0) {
            break;
         }
      }

      return null;
   }

   /**
    * <i>Internal use only</i> - Adds a restriction to the "where" clause.
    * 
    */

   protected void addWhereRestriction(Predicate restriction) {
      where.addRestriction(restriction);
   }

   /**
    * <i>Internal use only</i> - Adds a select clause.
    * 
    */

   protected void addSelectItem(Expression e) {
      selectItems.add(e);
   }

   /**
    * <i>Internal use only</i> - Adds a join.
    * 
    */

   protected void addJoin(Join j) {
      joins.add(j);
   }

   /**
    * <i>Internal use only</i> - Adds a sort item.
    * 
    */

   protected void addSortItem(Expression i) {
      sortItems.add(i);
   }

   /**
    * <i>Internal use only</i> - Adds a having predicate.
    * 
    * @param r
    *          Restriction to add.
    */

   protected void addHavingRestriction(Predicate r) {
      having.addRestriction(r);
   }

   /**
    * <i>Internal use only</i> - Copy query.
    * 
    */

   protected SelectQuery copy() {
      return new SelectQuery(this, null, false);
   }

   /**
    * <i>Internal use only</i> - Copy query as a subquery of the given outer query.
    * 
    */

   protected SelectQuery copyWithOuter(SelectQuery outer) {
      return new SelectQuery(this, outer, false);
   }

   /**
    * <i>Internal use only</i> - Returns the label of the specified alias.
    * 
    */
   protected String getAliasLabel(TableRef alias) {
      return (String) aliasLabels.get(alias);
   }

   /**
    * <i>Internal use only</i> - Returns table ref representing the root alias.
    * 
    */

   protected TableRef getRootAlias() {
      return root;
   }

   /**
    * <i>Internal use only</i> - Returns the "where" predicate.
    * 
    */

   protected CompositePredicate getWhere() {
      return where;
   }

   /**
    * <i>Internal use only</i> - Returns the "having" predicate.
    * 
    */

   protected CompositePredicate getHaving() {
      return having;
   }

   /**
    * <i>Internal use only</i> - Returns the list of joins (read-only).
    * 
    */

   protected List getJoins() {
      return Collections.unmodifiableList(joins);
   }

   /**
    * <i>Internal use only</i> - Adds an order hint.
    * 
    */

   protected void addHint(Order h) {
      hints.add(h);
   }

   /**
    * <i>Internal use only</i> - Returns the list of all order hints.
    * 
    */

   protected List getHints() {
      return Collections.unmodifiableList(hints);
   }

   /**
    * <i>Internal use only</i> - Returns all table refs.
    * 
    */

   protected Collection getAliases() {
      return aliases.values();
   }

   /**
    * <i>Internal use only</i> - Indicates if the query has been closed.
    * 
    */

   protected boolean isClosed() {
      return closed;
   }

   /**
    * <i>Internal use only</i> - Marks the query as closed.
    * 
    */

   protected void close() {
      closed = true;
   }

   /**
    * <i>Internal use only</i> - Create a related query which only counts the total number of entries.
    * 
    */

   protected SelectQuery countQuery() {
      return new SelectQuery(this, null, true);
   }

   private static char[] decodeChars(String s) {
      final char[] ca = s.toCharArray();

      if (ca.length < 2) {
         ca[0] ^= 0x2b;
      }

      return ca;
   }

   // Decodes the string constants.
   private static String decodeString(char[] ca) {
      final char[] masks;
      masks = new char[] { 0x1d, 0x0b, 0x7d, 0x36, 0x2b };

      for (int l = ca.length, i = 0; i < l; i++) {
         ca[i] ^= masks[i % masks.length];
      }

      return new String(ca).intern();
   }
}
