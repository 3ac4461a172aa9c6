/*
 * Adds a query projection for each visited column mapping. Each column name is resolved against
 * the table reference given at construction, so the projected column belongs to the table the
 * query builder registered for that node.
 */
package com.daldador.adaptation.perspective.mtv;

import com.valbenia.cce.rdb.rqe.Expressions;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnVisitor;

class ColumnProjector
  implements ColumnVisitor
{
  final MtvQueryBuilder queryBuilder;
  final Query query;
  final TableRef table;
  
  ColumnProjector(MtvQueryBuilder queryBuilder, Query query, TableRef table)
  {
    this.queryBuilder = queryBuilder;
    this.query = query;
    this.table = table;
  }
  
  public void visitColumn(ColumnMapping column)
  {
    // The column name from the mapping must exist on this table reference, because the projection
    // is bound to it.
    this.query.addProjection(Expressions.column(this.table.getColumn(column.getColumnName())));
  }
}
