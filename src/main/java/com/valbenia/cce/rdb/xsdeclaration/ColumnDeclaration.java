/*
 * Records a column that links a mapped table to an auxiliary table through a list path, with a
 * replaceable column name and a storage state. Both name getters return that column name.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.schema.Path;

public final class ColumnDeclaration extends DisplayableObject
  implements DbNamed
{
  private final MappedTable table;
  private final MappedTable auxTable;
  private final Path listPath;
  private String hvColumnName;
  private StorageState state = StorageState.LIVING;

  protected ColumnDeclaration(MappedTable table, MappedTable auxTable, Path listPath, String tCol)
  {
    this.table = table;
    this.auxTable = auxTable;
    this.listPath = listPath;
    this.hvColumnName = tCol;

    // Any auxiliary-table state other than LIVING starts the column as DISABLED_IN_MODEL;
    // otherwise the LIVING field default stands.
    if (auxTable.getStateRM() != StorageState.LIVING)
      this.state = StorageState.DISABLED_IN_MODEL;
  }

  public String getNameInDB()
  {
    return getHvColumnName();
  }

  public String getColumnNameInDBOrNull()
  {
    return getNameInDB();
  }

  protected MappedTable getTable() {
    return this.table;
  }

  public MappedTable getAuxTable() {
    return this.auxTable;
  }

  public Path getListPath() {
    return this.listPath;
  }

  public String getHvColumnName() {
    return this.hvColumnName;
  }

  protected void setHvColumnName(String hvColumnName) {
    this.hvColumnName = hvColumnName;
  }

  protected void setState(StorageState state) {
    this.state = state;
  }

  protected StorageState getState() {
    return this.state;
  }

  @Override
  protected void appendDisplay(StringBuilder sb)
  {
    // The display text is the owning table's qualified name, a colon, then the formatted list
    // path; the auxiliary table is not shown.
    sb.append(this.table.getQualifiedName()).append(":").append(this.listPath.format());
  }
}
