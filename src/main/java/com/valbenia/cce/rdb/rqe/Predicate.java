package com.valbenia.cce.rdb.rqe;

import java.util.Set;

/**
 * Superclass of all "where" clause conditions. Holds methods shared by all predicates (such as negation).
 * 
 */

public abstract class Predicate {
   private boolean negated = false;
   public static int breakFlag = 0;

   private static final String negationSql;

   static {
      negationSql = decodeString(decodeChars(""));
   }

   protected abstract void collectColumns(Set s);

   /**
    * <i>Internal use only</i> - Writes SQL fragment into <code>out</code>.
    * 
    */

   protected abstract void writeTo(final SqlBuilder out);

   /**
    * <i>Internal use only</i> - Render to SQL.
    * 
    */

   protected final void render(final SqlBuilder out) {
      if (negated) {
         out.append(negationSql);
      }

      writeTo(out);
   }

   /**
    * <i>Internal use only</i> - Indicates if the predicate is a negative expression.
    * 
    */

   public boolean isNegative() {
      return negated;
   }

   /**
    * <i>Internal use only</i> - Negate the predicate.
    * 
    */

   protected final void negate() {
      negated = !negated;
   }

   protected abstract boolean isTrivial();

   protected void setAlias(String alias) {
   }

   private static char[] decodeChars(String s) {
      final char[] ca = s.toCharArray();

      if (ca.length < 2) {
         ca[0] ^= 0x0c;
      }

      return ca;
   }

   // Decodes the string constants.
   private static String decodeString(char[] ca) {
      final char[] masks;
      masks = new char[] { 0x16, 0x4a, 0x23, 0x55, 0x0c };

      for (int l = ca.length, i = 0; i < l; i++) {
         ca[i] ^= masks[i % masks.length];
      }

      return new String(ca).intern();
   }
}
