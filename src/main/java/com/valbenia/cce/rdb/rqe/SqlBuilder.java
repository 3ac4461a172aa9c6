package com.valbenia.cce.rdb.rqe;

import com.daldador.base.misc.StringUtils;
import com.valbenia.cce.rdb.DatabaseDialect2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Builds SQL statements for a specific database. The product is obtainable with {@link #buildSql} (once only).
 * 
 */

final class SqlBuilder {
   private final DatabaseDialect2 database;

   private final SelectQuery query;

   private final StringBuilder buffer;
   private final List writtenAliases;
   private final List parameters;

   private static final String[] sqlFragments;

   static {
      sqlFragments = new String[] { decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(
            "")),
         decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")) };

   }

   /**
    * <i>Internal use only</i> - Constructs query creator for the given query.
    * 
    */

   protected SqlBuilder(DatabaseDialect2 d, SelectQuery q) {
      buffer = new StringBuilder(50);
      writtenAliases = new ArrayList();
      parameters = new ArrayList();
      database = d;
      query = q.copy();
   }

   /**
    * <i>Internal use only</i> - Constructs query creator for the given query. The query is a subquery (a nested query) of the outer
    * query.
    * 
    * <p>
    * The new query contains all the fields (select clause) and tables (from) of the given query, but all aliases (table refs) will be
    * renamed with different numbers.
    * 
    */

   protected SqlBuilder(DatabaseDialect2 d, SelectQuery query, SelectQuery outer) {
      buffer = new StringBuilder(50);
      writtenAliases = new ArrayList();
      parameters = new ArrayList();
      this.database = d;
      this.query = query.copyWithOuter(outer);
   }

   /**
    * <i>Internal use only</i> - Builds the SQL statement for the query.
    * 
    * @return SQL statement text.
    */

   protected String buildSql() {
      writeSelectClause();
      writeJoins();
      writeWhereClause();
      writeOrderBy();
      writeHaving();
      writeHints();

      return buffer.toString();
   }

   /**
    * <i>Internal use only</i> - Renders a column reference prefixed with its table's alias label.
    * 
    */

   protected String renderColumn(ColumnRef col) {
      final String tname;
      tname = query.getAliasLabel(col.getTable());
      return tname + "" + col.getName();
   }

   private void writeSelectClause() {
      append(sqlFragments[0]);

      final String string;
      final List columns;

      if (query.isClosed()) {
         append(sqlFragments[2]);
      }

      columns = query.getSelectItems();

      if (columns.isEmpty() && (Predicate.breakFlag == 0)) {
         string = "";
      } else {
         final List texts;
         texts = new ArrayList(columns.size());

         for (final Object item : columns) {
            final Expression e;
            e = (Expression) item;
            texts.add(e.toSql(this));

            if (Predicate.breakFlag != 0) {
               break;
            }
         }

         string = StringUtils.joinList(texts, sqlFragments[1]);
      }

      append(string);
   }

   private void writeJoins() {
      append(sqlFragments[7]);

      writeAlias(query.getRootAlias());

      final List joins;
      joins = query.getJoins();
      writeConjuncts(joins, joins.size());

      // Tables not written by a join
      for (final Object table : query.getAliases()) {
         final TableRef t;
         t = (TableRef) table;

         if (!writtenAliases.contains(t)) {
            append(sqlFragments[6]);
            writeAlias(t);
         }

         if (Predicate.breakFlag != 0) {
            break;
         }
      }
   }

   /**
    * <i>Internal use only</i> - Writes the table name and its alias label.
    * 
    */

   protected void writeAlias(TableRef t) {
      append(t.getName());
      append(" ");
      append(query.getAliasLabel(t));
      writtenAliases.add(t);
   }

   // Writes the joins whose other tables are already written and retries the rest, at most 'remaining' passes.
   private void writeConjuncts(List joins, int remaining) {
      if (joins.isEmpty()) {
         return;
      }

      if (0 == remaining) {
         throw new IllegalStateException(sqlFragments[8]);
      }

      final List unflushedJoins;

      unflushedJoins = new ArrayList(joins.size());

      for (final Object item : joins) {
         final Join join;
         join = (Join) item;

         if (writtenAliases.contains(join.getTable())) {
            throw new IllegalStateException(sqlFragments[9]);
         }

         if (writtenAliases.containsAll(join.getOtherTables())) {
            writeJoin(join);

            if (Predicate.breakFlag == 0) {
               continue;
            }
         }

         unflushedJoins.add(join);

         if (Predicate.breakFlag != 0) {
            break;
         }
      }

      --remaining;
      writeConjuncts(unflushedJoins, remaining);
   }

   private void writeJoin(Join j) {
      append(j.getType());
      writeAlias(j.getTable());
      append(sqlFragments[13]);
      j.getCondition().render(this);
   }

   private void writeWhereClause() {
      final CompositePredicate predicate;
      predicate = query.getWhere();

      if (!predicate.isTrivial()) {
         append(sqlFragments[3]);
         predicate.render(this);
      }
   }

   /**
    * <i>Internal use only</i> - Add query parameters.
    * 
    */

   protected void addParameters(Collection params) {
      parameters.addAll(params);
   }

   private void writeOrderBy() {
      final List sort_items;
      sort_items = query.getSortItems();

      if (sort_items.isEmpty()) {
         return;
      }

      append(sqlFragments[11]);

      final List texts;
      texts = new ArrayList(sort_items.size());

      for (final Object sortItem : sort_items) {
         final Expression item;
         item = (Expression) sortItem;
         texts.add(item.toSql(this));

         if (Predicate.breakFlag != 0) {
            break;
         }
      }

      append(StringUtils.joinList(texts, sqlFragments[10]));
   }

   private void writeHaving() {
      final CompositePredicate rel_having;
      rel_having = query.getHaving();

      if (!rel_having.isTrivial()) {
         append(sqlFragments[12]);
         rel_having.render(this);
      }
   }

   private void writeHints() {
      final List h;
      h = query.getHints();

      if (h.isEmpty()) {
         return;
      }

      append(sqlFragments[5]);

      final List texts;
      texts = new ArrayList(h.size());

      for (final Object hint : h) {
         final Order i;
         i = (Order) hint;

         texts.add(i.toSql(this));

         if (Predicate.breakFlag != 0) {
            break;
         }
      }

      append(StringUtils.joinList(texts, sqlFragments[4]));
   }

   /**
    * <i>Internal use only</i> - Write text into the SQL statement buffer.
    * 
    */

   protected void append(String text) {
      buffer.append(text);
   }

   /**
    * <i>Internal use only</i> - Query parameters collected during SQL statement build.
    * 
    */

   protected List getParameters() {
      return Collections.unmodifiableList(parameters);
   }

   protected DatabaseDialect2 getDatabase() {
      return database;
   }

   protected void writeSubquery(Query subquery) {
      final SqlBuilder builder;
      builder = subquery.createRenderer(getDatabase(), this.query);
      append(builder.buildSql());

      parameters.addAll(builder.parameters);
   }

   private static char[] decodeChars(String s) {
      final char[] ca = s.toCharArray();

      if (ca.length < 2) {
         ca[0] ^= 0x4d;
      }

      return ca;
   }

   // Decodes the string constants.
   private static String decodeString(char[] ca) {
      final char[] masks;
      masks = new char[] { 0x12, 0x60, 0x4f, 0x5b, 0x4d };

      for (int l = ca.length, i = 0; i < l; i++) {
         ca[i] ^= masks[i % masks.length];
      }

      return new String(ca).intern();
   }
}
