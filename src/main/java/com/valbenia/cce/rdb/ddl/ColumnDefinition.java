/*
 * Describes one table column with a name, a data type, an optional constraint and an optional
 * default value. The script builder reads these values to write the column's name, the dialect's
 * type text, any constraint SQL and, only when asked, a default clause.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.base.misc.OToString;
import com.valbenia.cce.rdb.datatype.DataType;

public final class ColumnDefinition
{

  private final String name;
  private final DataType type;
  
  private final Object defaultValue;

  private final ColumnConstraint constraint;

  public ColumnDefinition(String name, DataType type, ColumnConstraint constraint,
      Object defaultValue)
  {
    // Name and type are required. Constraint and default may be null, and the shorter constructors
    // pass null for them.
    if (name == null)
      throw new IllegalArgumentException();

    if (type == null)
      throw new IllegalArgumentException();

    this.name = name;
    this.type = type;
    this.defaultValue = defaultValue;
    this.constraint = constraint;
  }

  public ColumnDefinition(String name, DataType type, ColumnConstraint constraint)
  {
    this(name, type, constraint, null);
  }

  public ColumnDefinition(String name, DataType type)
  {
    this(name, type, null, null);
  }

  public String getName()
  {
    return name;
  }

  public DataType getType()
  {
    return type;
  }

  public ColumnConstraint getConstraint()
  {
    return constraint;
  }

  public Object getDefaultValue()
  {
    return defaultValue;
  }

  /**
   * Only name and type appear in the text, followed by a hash code; constraint and default are
   * left out.
   */
  @Override
  public String toString()
  {
    final OToString o = new OToString(this);
    o.appendItem(name);
    o.appendItem(type);
    return o.finishWithHashCode();
  }

}
