/*
 * A composite mapping that reads its children in order from consecutive result-set columns. If any
 * child reads null, the whole value is treated as null. It registers itself under the node as one
 * unit and has no unique column.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.schema.definition.TNode;

import java.sql.ResultSet;
import java.sql.SQLException;

final class NonNullCompositeMapping extends CompositeColumnMapping
{

  protected NonNullCompositeMapping(MappingStrategy[] children)
  {
    super(children);
  }

  @Override
  protected ColumnMapping getUniqueColumn()
  {
    return null;
  }

  @Override
  protected final void registerNode(TNode tnode, ColumnIndex columnIndex)
  {
    columnIndex.put(this, tnode);
  }

  /**
   * Each child starts at the index after the previous child's columns: hint 3 with children of 1
   * and 2 columns reads at 3, then at 4 and 5. Once a child reads null, the children after it are
   * not read.
   */
  @Override
  protected final Object readValue(int columnIndexHint, ResultSet resultSet) throws SQLException
  {
    MappingStrategy[] children = getChildren();
    Object[] values = new Object[children.length];
    int currentIndex = columnIndexHint;
    int i = 0;
    while (i < children.length)
    {
      MappingStrategy child = children[i];
      Object value = child.readValue(currentIndex, resultSet);
      if (value == null)
      {
        return null;
      }
      values[i] = value;
      currentIndex = currentIndex + child.getNumberOfColumns();
      i = i + 1;
    }
    return values;
  }
}
