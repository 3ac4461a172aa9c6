/*
 * A column visitor that turns each visited column mapping into a reference to the same-named
 * column on one fixed table. It appends these references, in visit order, to a list owned by the
 * caller, and CompositeColumnMapping pairs that list by position with the referent list.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.TableRef;

import java.util.List;

class JoinLeftColumnCollector implements ColumnVisitor
{

  JoinLeftColumnCollector(List leftColumns, TableRef leftTable)
  {
    leftColumns_ = leftColumns;
    leftTable_ = leftTable;
  }

  final List leftColumns_;

  final TableRef leftTable_;

  @Override
  public void visitColumn(ColumnMapping column)
  {
    ColumnRef leftColumn = leftTable_.getColumn(column.getColumnName());
    leftColumns_.add(leftColumn);
  }
}
