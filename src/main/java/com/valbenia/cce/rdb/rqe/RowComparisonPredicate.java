package com.valbenia.cce.rdb.rqe;

import com.daldador.base.misc.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Special predicate comparing row constructors defined in the SQL-92 standard.
 * 
 */

final class RowComparisonPredicate extends Predicate {
   private final List lhs;

   private final List rhs;
   private final ComparisonOperator subquery;
   private static final String[] joinSeparators;

   static {
      joinSeparators = new String[] { decodeString(decodeChars("")),
         decodeString(decodeChars("")) };

   }

   /**
    * <i>Internal use only</i> - Constructor. <code>lhs</code> and <code>rhs</code> MUST satisfy the SQL-92 requirements, i.e. both have
    * the same number of elements.
    * 
    * @param lhs
    *          List of column references (left hand side). The list must be immutable.
    * 
    * @param rhs
    *          Values to compare columns to. The list is treated as immutable.
    * 
    * @exception NullPointerException
    *              If <code>rhs</code> or <code>lhs</code> is <code>null</code>.
    */

   protected RowComparisonPredicate(List lhs, List rhs, ComparisonOperator subquery) {
      this.lhs = Collections.unmodifiableList(lhs);
      this.rhs = Collections.unmodifiableList(rhs);
      this.subquery = subquery;
   }

   @Override
   protected void collectColumns(Set columns) {
      for (final Object column : lhs) {
         final ColumnRef c;
         c = (ColumnRef) column;
         columns.add(c.getTable());

         if (Predicate.breakFlag != 0) {
            break;
         }
      }
   }

   @Override
   protected void writeTo(SqlBuilder out) {
      if (out.getDatabase().isRowConstructorSupportedForComparisons()) {
         writeRowComparison(out);

         if (Predicate.breakFlag == 0) {
            return;
         }
      }

      writeSubquery(out);
   }

   private void writeSubquery(SqlBuilder out) {
      subquery.buildChain(this).render(out);
   }

   private void writeRowComparison(SqlBuilder out) {
      final List markers;

      final List names;
      markers = new ArrayList();
      names = new ArrayList();

      for (final Object column : lhs) {
         final ColumnRef c;
         c = (ColumnRef) column;
         names.add(c.getName());
         markers.add("?");

         if (Predicate.breakFlag != 0) {
            break;
         }
      }

      out.append("(");
      out.append(StringUtils.joinList(names, joinSeparators[0]));
      out.append(")");
      out.append(subquery.getSymbol());
      out.append("(");
      out.append(StringUtils.joinList(markers, joinSeparators[1]));
      out.append(")");
      out.addParameters(rhs);
   }

   protected Object getRhsAt(int index) {
      return rhs.get(index);
   }

   /**
    * <i>Internal use only</i> - Return column reference at the index provided.
    * 
    * @param index
    *          Column index, between <code>0</code> and <code>{@link #getLhsCount}-1</code> inclusive.
    */

   protected ColumnRef getLhsAt(int index) {
      return (ColumnRef) lhs.get(index);
   }

   /**
    * <i>Internal use only</i> - Return the number of columns.
    * 
    */

   protected int getLhsCount() {
      return lhs.size();
   }

   @Override
   protected boolean isTrivial() {
      return false;
   }

   private static char[] decodeChars(String s) {
      final char[] ca = s.toCharArray();

      if (ca.length < 2) {
         ca[0] ^= 0x22;
      }

      return ca;
   }

   // Decodes the string constants.
   private static String decodeString(char[] ca) {
      final char[] masks;
      masks = new char[] { 0x47, 0x76, 0x0a, 0x56, 0x22 };

      for (int l = ca.length, i = 0; i < l; i++) {
         ca[i] ^= masks[i % masks.length];
      }

      return new String(ca).intern();
   }
}
