/*
 * A composite mapping whose read keeps null parts: each child fills its own slot whether null or
 * not, so the returned array is never null itself. Instead of registering itself, it registers
 * each child under the matching entry of tNodes_, pairing children[i] with tNodes_[i].
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.schema.definition.TNode;

import java.sql.ResultSet;
import java.sql.SQLException;

final class NullTolerantCompositeMapping extends CompositeColumnMapping
{

  protected NullTolerantCompositeMapping(MappingStrategy[] children, TNode[] tNodes)
  {
    super(children);
    tNodes_ = tNodes;
  }

  @Override
  protected ColumnMapping getUniqueColumn()
  {
    return null;
  }

  private final TNode[] tNodes_;

  /**
   * The loop runs over tNodes_, so children must have at least that many entries; the tnode
   * argument is not used.
   */
  @Override
  protected final void registerNode(TNode tnode, ColumnIndex columnIndex)
  {
    MappingStrategy[] children = getChildren();
    int i = 0;
    while (i < tNodes_.length)
    {
      TNode child = tNodes_[i];
      columnIndex.put(children[i], child);
      i = i + 1;
    }
  }

  /**
   * Column indexes advance by each child's column count, the same way as in
   * NonNullCompositeMapping.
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
        values[i] = null;
      }
      else
      {
        values[i] = value;
      }
      currentIndex = currentIndex + child.getNumberOfColumns();
      i = i + 1;
    }
    return values;
  }
}
