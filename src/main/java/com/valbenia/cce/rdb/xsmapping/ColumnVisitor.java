package com.valbenia.cce.rdb.xsmapping;

/**
 * Visitor applying an operation on mapped columns.
 */
public interface ColumnVisitor
{
  /**
   * Applies an operation on a {@link ColumnMapping mapped column}.
   * @param column The mapped column.
   */
  void visitColumn(ColumnMapping column);
}
