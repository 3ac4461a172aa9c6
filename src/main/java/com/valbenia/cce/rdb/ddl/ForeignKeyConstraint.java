/*
 * A foreign key table constraint that keeps two parallel lists: local column names in the base
 * class and remote column names here. Names are added in pairs, so position i in one list matches
 * position i in the other. The dialect receives the name set by setFkName, the constraint name and
 * both iterators.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.DatabaseDialect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ForeignKeyConstraint extends TableConstraint
{

  public ForeignKeyConstraint(String name)
  {
    super(name);
    this.columnNames = new ArrayList();
  }

  @Override
  public String getConstraintAsString(String constraintName, DatabaseDialect dialect)
  {
    final String constraintAsString = dialect.getConstraint_ForeignKey(this.fkName, constraintName,
        super.columnIterator(), this.columnsIterator());
    return constraintAsString;
  }

  private Iterator columnsIterator()
  {
    return this.columnNames.iterator();
  }
  
  public void addColumnsToForeignKey(String localColumnName, String remoteColumnName)
  {
    super.addColumn(localColumnName);
    columnNames.add(remoteColumnName);
  }
  
  private final List columnNames;

  
  public void setFkName(String fkName)
  {
    this.fkName = fkName;
  }

  /**
   * Null until setFkName is called, and passed to the dialect as is.
   */
  private String fkName;

}
