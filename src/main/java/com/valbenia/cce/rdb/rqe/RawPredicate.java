package com.valbenia.cce.rdb.rqe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Special predicate implementation using raw SQL snippets.
 * 
 */

final class RawPredicate extends Predicate {
   private final String sql;
   private final List params;

   /**
    * <i>Internal use only</i> - Constructor.
    * 
    * @param sql
    *          SQL snippet.
    * 
    * @param params
    *          Constants (query parameters).
    */

   protected RawPredicate(String sql, Collection params) {
      this.params = new ArrayList();
      this.sql = sql;

      if (params != null) {
         this.params.addAll(params);
      }
   }

   protected Set getColumns() {
      return Collections.EMPTY_SET;
   }

   @Override
   protected void collectColumns(Set columns) {
   }

   @Override
   protected void writeTo(SqlBuilder out) {
      out.append(sql);
      out.addParameters(params);
   }

   @Override
   protected boolean isTrivial() {
      return false;
   }
}
