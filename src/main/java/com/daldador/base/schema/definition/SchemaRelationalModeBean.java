/*
 * Mutable holder for the three relational-mode settings (data space, data set, tables prefix),
 * with a field-by-field comparison and a copy.
 */
package com.daldador.base.schema.definition;

public final class SchemaRelationalModeBean
{

  private String dataSpace;
  private String dataSet;
  private String tablesPrefix;

  public SchemaRelationalModeBean()
  {
  }

  public void setDataSpace(String dataSpace)
  {
    this.dataSpace = dataSpace;
  }

  public void setDataSet(String dataSet)
  {
    this.dataSet = dataSet;
  }

  public void setTablesPrefix(String tablesPrefix)
  {
    this.tablesPrefix = tablesPrefix;
  }

  public String getDataSpace()
  {
    return this.dataSpace;
  }

  public String getDataSet()
  {
    return this.dataSet;
  }

  public String getTablesPrefix()
  {
    return this.tablesPrefix;
  }

  /**
   * Compares the three fields in order with String.equals and stops at the first difference. A
   * null argument gives false, but this bean's own fields must be non-null before calling.
   */
  public boolean equalsToRelationalMode(SchemaRelationalModeBean relationalModeBean)
  {
    if (relationalModeBean == null)
      return false;
    if (!this.dataSet.equals(relationalModeBean.dataSet))
      return false;
    if (!this.dataSpace.equals(relationalModeBean.dataSpace))
      return false;
    if (!this.tablesPrefix.equals(relationalModeBean.tablesPrefix))
      return false;
    return true;
  }

  /**
   * Copies field by field into a new bean. The fields are Strings, so the copy and the original
   * share values that cannot change.
   */
  public SchemaRelationalModeBean copy()
  {
    SchemaRelationalModeBean copy = new SchemaRelationalModeBean();
    copy.dataSpace = this.dataSpace;
    copy.dataSet = this.dataSet;
    copy.tablesPrefix = this.tablesPrefix;
    return copy;
  }
}
