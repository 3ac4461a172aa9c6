/*
 * Maps a node of a data model to the type of its database column by testing the node's Java type
 * in a fixed order: boolean, integer, decimal, date. A node that passes none of these tests gets a
 * string column. Only the decimal branch consults the dialect.
 */
package com.valbenia.cce.rdb.datatype;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.schema.SchemaTypeName;

/**
 * Chooses the type of the column that holds the values of a node of a data model
 * in the database.
 */
public final class DbTypeMapper
{
  private final DatabaseDialect2 dialect;

  public DbTypeMapper(DatabaseDialect2 dialect)
  {
    this.dialect = dialect;
  }

  public ColumnType getDbType(TNode node)
  {
    if (node.isJavaTypeBoolean())
      return ColumnType.getBoolean();
    if (node.isJavaTypeInteger())
      return ColumnType.getInt();
    if (node.isJavaTypeBigDecimal())
    {
      int totalDigits = FacetUtils.getMaxTotalDigitsForDecimalType(node);
      int max = this.dialect.getPrecisionUpperRangeForNumberDataType();
      // A negative digit count, or one above the dialect's bound, is replaced by that bound. For
      // example, with a bound of 38, a value of 50 becomes 38.
      if (totalDigits < 0 || totalDigits > max)
        totalDigits = max;
      return ColumnType.getBigDecimal(totalDigits, FacetUtils.getFractionDigitsForDecimalType(node), true);
    }
    if (node.isJavaTypeDate())
    {
      // An xs:date node gets a date column, an xs:time node gets a timestamp, and any other date
      // type gets a datetime column.
      SchemaTypeName type = node.getXsTypeName();
      if (SchemaTypeName.XS_DATE.equals(type))
        return ColumnType.getDate();
      if (SchemaTypeName.XS_TIME.equals(type))
        return new TimestampType();
      return ColumnType.getDateTime();
    }
    return ColumnType.getString(FacetUtils.getLengthOrMaxLengthForStringType(node));
  }
}
