/*
 * A column visitor that records, in visit order, the same-named column of a fixed referenced table
 * in a list owned by the caller. CompositeColumnMapping compares entry i of this list with entry i
 * of the left-column list to build join equalities.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.TableRef;

import java.util.List;

class JoinReferentColumnCollector implements ColumnVisitor
{

  JoinReferentColumnCollector(List referentColumns, TableRef rightTable)
  {
    referentColumns_ = referentColumns;
    rightTable_ = rightTable;
  }

  final List referentColumns_;

  final TableRef rightTable_;

  @Override
  public void visitColumn(ColumnMapping column)
  {
    ColumnRef rightColumn = rightTable_.getColumn(column.getColumnName());
    referentColumns_.add(rightColumn);
  }

}
