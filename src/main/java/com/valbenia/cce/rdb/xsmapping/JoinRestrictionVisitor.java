/*
 * A column visitor that adds one equality restriction to the query for each visited column. Each
 * equality compares a single fixed left column with the same-named column on the right table.
 * ColumnMapping uses it to join its one column against every column of the referenced node's
 * mapping.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;

class JoinRestrictionVisitor implements ColumnVisitor
{

  JoinRestrictionVisitor(ColumnRef leftColumn, TableRef rightTable, Query queryBuilder)
  {
    leftColumn_ = leftColumn;
    rightTable_ = rightTable;
    queryBuilder_ = queryBuilder;
  }

  final ColumnRef leftColumn_;

  final TableRef rightTable_;

  final Query queryBuilder_;

  @Override
  public void visitColumn(ColumnMapping column)
  {
    ColumnRef rightColumn = rightTable_.getColumn(column.getColumnName());
    Predicate predicate = Predicates.eq(leftColumn_, rightColumn);
    queryBuilder_.addRestriction(predicate);
  }

}
