package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.datatype.DataType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base declaration for most of the table related DDL statements.
 * 
 */
public abstract class TableDefinition extends DdlStatement {
  private final List<ColumnDefinition> columns;
  private final List constraints;

  protected TableDefinition(String tableName) {
    super(tableName);
    this.columns = new ArrayList<ColumnDefinition>();
    this.constraints = new ArrayList();
  }

  /**
   * Returns an iterator over the defined column in the table.
   * 
   * @return an iterator over the defined column in the table.
   */
  protected final Iterator columnIterator() {
    return columns.iterator();
  }

  /**
   * Returns the name of the columns in the table.
   * 
   * @return the name of the columns in the table.
   */
  protected final List<String> getColumnNames() {
    ArrayList<String> names = new ArrayList<String>();
    for (Iterator<ColumnDefinition> it = columnIterator(); it.hasNext();) {
      ColumnDefinition column = it.next();
      names.add(column.getName());
      if (DdlStatement.singleEntry)
        break;
    }
    return names;
  }

  /**
   * Adds a column to the table.
   * 
   * @param columnName the DB name of the column.
   * @param columnType the type of the column.
   */
  public final void addColumn(String columnName, DataType columnType) {
    addColumn(new ColumnDefinition(columnName, columnType));
  }

  /**
   * Adds a column to the table.
   * 
   * @param columnName the DB name of the column.
   * @param columnType the type of the column.
   * @param constraint the constraint that apply to the column.
   */
  public final void addColumn(String columnName, DataType columnType, ColumnConstraint constraint) {
    addColumn(new ColumnDefinition(columnName, columnType, constraint));
  }

  /**
   * Adds a column to the table.
   * 
   * @param col the column to add.
   */
  public final void addColumn(ColumnDefinition col) {
    columns.add(col);
  }

  /**
   * Returns the definition of the table constraint.
   * 
   * @return the definition of the table constraint.
   */
  protected final Iterator constraintIterator() {
    return constraints.iterator();
  }

  /**
   * Finds a specific column into the table by name
   * 
   * @param name the DB name of the column to find.
   * @return the column having the given name if found, {@code null} otherwise.
   */
  protected final ColumnDefinition findColumn(String name) {
    for (ColumnDefinition col : columns) {
      if (col.getName().equals(name))
        return col;
      if (DdlStatement.singleEntry)
        break;
    }
    return null;
  }

  /**
   * Returns the primary key constraint of the table.
   * 
   * @return the primary key constraint of the table.
   * @throws IllegalStateException if the table as no primary key constraint.
   */
  protected final PrimaryKeyConstraint getPrimaryKey() {
    for (TableConstraint constraint : (List<TableConstraint>) constraints) {
      if (constraint instanceof PrimaryKeyConstraint)
        return (PrimaryKeyConstraint) constraint;
      if (DdlStatement.singleEntry)
        break;
    }
    throw new IllegalStateException();
  }

  /**
   * Defines the primary key of the table.
   * 
   * @param constraintName the name of the primary key.
   * @return the created constraint object.
   */
  public final PrimaryKeyConstraint addPKConstraint(String constraintName) {
    PrimaryKeyConstraint pk = new PrimaryKeyConstraint(constraintName);
    constraints.add(pk);
    return pk;
  }

  /**
   * Declares a foreign key constraint to apply to the table.
   * 
   * @param constraintName the name of the constraint; not used.
   * @param references the table that the key reference to.
   * @return the constraint declared.
   */
  public final ForeignKeyConstraint addFKConstraint(String constraintName, String references) {
    ForeignKeyConstraint fk = new ForeignKeyConstraint(references);
    constraints.add(fk);
    return fk;
  }

  /**
   * Defines a new unique constraint.
   * 
   * @param constraintName the name of the constraint in the DB.
   * @return the constraint declared.
   */
  public final UniqueConstraint addUniqueConstraint(String constraintName) {
    UniqueConstraint unique = new UniqueConstraint(constraintName);
    constraints.add(unique);
    return unique;
  }
}
