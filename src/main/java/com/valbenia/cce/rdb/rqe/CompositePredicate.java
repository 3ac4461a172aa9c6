/*
 * Holds a set of predicates and renders them one after another, with one separator between each
 * pair. addRestriction gives each child this separator through setAlias. A child composite
 * compares that alias with its own separator to decide whether it needs parentheses. The composite
 * counts as trivial when all its children are trivial, which includes having no children.
 */
package com.valbenia.cce.rdb.rqe;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Special predicate, combining restrictions with a separator. It is rendered with surrounding parentheses when negated or when
 * its separator differs from the enclosing one.
 * 
 */

public final class CompositePredicate extends Predicate {
   private final String separator;

   private String alias;
   /**
    * Because this is a HashSet, a restriction added twice is kept once, and rendering follows hash
    * iteration order, not insertion order.
    */
   private final Collection restrictions = new HashSet();

   private static final String emptySql;

   static {
      emptySql = decodeString(decodeChars(""));
   }

   protected CompositePredicate(String separator) {
      this.separator = separator;
   }

   /**
    * Adds a restriction to the predicate. If restriction is <code>null</code>, the method has no effect (call is ignored).
    * 
    */

   public CompositePredicate addRestriction(Predicate restriction) {
      if (restriction == null) {
         return this;
      }

      // This must happen before rendering, because a child composite reads this value in writeTo
      // to choose parentheses.
      restriction.setAlias(separator);
      restrictions.add(restriction);

      return this;
   }

   @Override
   protected void collectColumns(Set columns) {
      for (final Object restriction : restrictions) {
         final Predicate predicate;
         predicate = (Predicate) restriction;
         predicate.collectColumns(columns);

         if (Predicate.breakFlag != 0) {
            break;
         }
      }
   }

   @Override
   protected void setAlias(String alias) {
      this.alias = alias;
   }

   @Override
   protected void writeTo(SqlBuilder out) {
      // An empty set is trivial, so this return also keeps the loop below from calling next() on
      // an empty iterator.
      if (isTrivial()) {
         out.append(emptySql);
         return;
      }

      final boolean mustAddParentheses;
      final Iterator restrictionsIterator;

      // For example, a composite with separator X placed in one with separator Y gets alias Y,
      // which differs, so it is wrapped. A negated composite is wrapped even when the separators
      // match.
      mustAddParentheses = isNegative() || !separator.equals(alias);

      if (mustAddParentheses) {
         out.append("(");
      }

      restrictionsIterator = restrictions.iterator();

      for (;;) {
         final Predicate predicate;
         predicate = (Predicate) restrictionsIterator.next();
         // render writes the child's own negation before its text.
         predicate.render(out);

         if (!restrictionsIterator.hasNext() && (Predicate.breakFlag == 0)) {
            break;
         }

         // The separator is written only between children, never after the last one.
         out.append(separator);

         if (Predicate.breakFlag != 0) {
            break;
         }
      }

      if (mustAddParentheses) {
         out.append(")");
      }
   }

   @Override
   protected boolean isTrivial() {
      for (final Object restriction : restrictions) {
         final Predicate predicate;
         predicate = (Predicate) restriction;

         if (!predicate.isTrivial()) {
            return false;
         }

         if (Predicate.breakFlag != 0) {
            break;
         }
      }

      // Reached when every child is trivial or there are no children.
      return true;
   }

   private static char[] decodeChars(String s) {
      final char[] ca = s.toCharArray();

      if (ca.length < 2) {
         ca[0] ^= 0x43;
      }

      return ca;
   }

   // Decodes the string constants.
   private static String decodeString(char[] ca) {
      final char[] masks;
      masks = new char[] { 0x69, 0x38, 0x02, 0x7a, 0x43 };

      for (int l = ca.length, i = 0; i < l; i++) {
         ca[i] ^= masks[i % masks.length];
      }

      return new String(ca).intern();
   }
}
