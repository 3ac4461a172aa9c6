package com.valbenia.cce.rdb.xsmapping;

import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.TableRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Internal class responsible of building prepared-value predicate from
 * a table's values.
 * <p>
 * <b>This Java class is not intended to be used by end-users.</b>
 */
@SuppressWarnings("unchecked")
final class ColumnParameterVisitor implements ColumnVisitor
{

  /** The rqeTable field */
  private final TableRef rqeTable;

  /** The values field */
  private final Iterator values;

  /** The columns field */
  private final List columns = new ArrayList();

  /** The jdbcValues field */
  private final List jdbcValues = new ArrayList();

  /** The comparison field */
  private final ComparisonOperator comparison;

  protected ColumnParameterVisitor(TableRef rqeTable, Object[] values, ComparisonOperator comparison)
  {
    super();
    this.rqeTable = rqeTable;
    this.values = Arrays.asList(values).iterator();
    this.comparison = comparison;
  }

  @Override
  public void visitColumn(ColumnMapping column)
  {
    ColumnRef rqeColumn = this.rqeTable.getColumn(column.getColumnName());
    this.columns.add(rqeColumn);
    Object ebxValue = column.convertIccInternalValueToExternalValue(this.values.next());

    Object jdbcValue = column.convertNotNullEBXValueToJDBCObject(ebxValue);
    this.jdbcValues.add(jdbcValue);
  }

  protected Predicate buildPredicate()
  {
    return this.comparison.buildPredicate(this.columns, this.jdbcValues);
  }

}
