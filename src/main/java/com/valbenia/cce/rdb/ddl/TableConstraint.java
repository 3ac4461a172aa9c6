/*
 * Base for named table constraints that hold an ordered list of column names, which may repeat.
 * Subclasses render themselves through the dialect using the name they are given and
 * columnIterator. toString shows only the name.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.base.misc.OToString;
import com.valbenia.cce.rdb.DatabaseDialect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TableConstraint
{

  private final String name;
  private final List<String> columns;

  protected TableConstraint(String name)
  {
    super();
    columns = new ArrayList<>();
    this.name = name;
  }
  
  protected final String getName()
  {
    return name;
  }

  protected final Iterator<String> columnIterator()
  {
    return columns.iterator();
  }

  public final void addColumn(String columnName)
  {
    columns.add(columnName);
  }

  /**
   * The constraint name is passed in instead of read, so callers can hand over a quoted form.
   */
  protected abstract String getConstraintAsString(String constraintName, DatabaseDialect dialect);

  @Override
  public final String toString()
  {
    final OToString o = new OToString(this);
    o.appendItem(name);
    return o.finishWithHashCode();
  }

}
