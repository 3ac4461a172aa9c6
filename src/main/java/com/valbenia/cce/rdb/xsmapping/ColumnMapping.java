/*
 * Maps one schema node (TNode) to a single database column and carries out each MappingStrategy
 * operation for that one column. The constructor fixes the column name and its ColumnType. It also
 * sets a table name, but only when the table context's externalization spec reports RMS or RMX,
 * and that name then prefixes the fully qualified name. Writes go through feedStatement or the
 * ICC-internal variants: these turn the node's value into its external form, map unset to null and
 * let the ColumnType bind one parameter. Reads run the other way through readValue. The predicate
 * builders produce equality or null tests on the column, and the composite mappings use this class
 * as their leaf.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rm.ExternalizedTableDelegate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public final class ColumnMapping extends MappingStrategy
{

  /**
   * Example: column "CODE" in table "T" under an RMS/RMX spec gives the fully qualified name
   * "T.CODE"; any other spec leaves tableName_ null and the name is just "CODE".
   */
  protected ColumnMapping(ColumnType dbType, ColumnMapping2 declaration)
  {
    tNode_ = declaration.getTargetNode();
    dbType_ = dbType;
    columnName_ = declaration.getColumnDeclaration().getColumnNameInDB();
    iccInternal_ = declaration.isIccResolved();
    if (declaration.getTableContext().getExternalizationSpec().isRMSOrRMX())
    {
      tableName_ = declaration.getDeclaration().getTableNameInDB();
    }
    else
    {
      tableName_ = null;
    }

    if (tableName_ == null)
    {
      fullyQualifiedColumnName_ = columnName_;
    }
    else
    {
      fullyQualifiedColumnName_ = tableName_ + "." + this.columnName_;
    }
  }

  public TNode getTNode()
  {
    return tNode_;
  }

  public String getTableName()
  {
    return tableName_;
  }

  private final TNode tNode_;

  /**
   * A single-column mapping is its own unique column, whereas both composite subclasses return
   * null here.
   */
  @Override
  protected ColumnMapping getUniqueColumn()
  {
    return this;
  }

  protected boolean isIccInternal()
  {
    return iccInternal_;
  }

  public ColumnType getDbType()
  {
    return dbType_;
  }
  public String getColumnName()
  {
    return columnName_;
  }

  private final String tableName_;

  public String getFullyQualifiedColumnName()
  {
    return fullyQualifiedColumnName_;
  }

  /**
   * The node argument is ignored: whatever node is asked for, this one column answers.
   */
  @Override
  protected MappingStrategy getMappingFor(TNode tnode)
  {
    return this;
  }

  public boolean isStringType()
  {
    return dbType_.isStringType();
  }

  @Override
  protected void visitColumns(ColumnVisitor visitor)
  {
    visitor.visitColumn(this);
  }

  /**
   * Writes the value into the next free slot and returns the index after it, so composites can
   * chain calls; for example, handledSLots 2 writes out[2] and returns 3.
   */
  @Override
  protected int fillValues(Object value, int handledSLots, Object[] out)
  {
    out[handledSLots] = value;
    return handledSLots + 1;
  }

  @Override
  protected void registerNode(TNode tnode, ColumnIndex index)
  {
    index.put(this, tnode);
  }

  /**
   * When true, node values are fetched in ICC-internal form and must pass through
   * convertIccInternalValueToExternalValue before being bound or compared.
   */
  private final boolean iccInternal_;

  private final ColumnType dbType_;

  private final String columnName_;

  private final String fullyQualifiedColumnName_;

  public Object convertNotNullEBXValueToJDBCObject(Object externalValue)
  {
    return this.dbType_.convertNotNullEBXValueToJDBCObject(externalValue);
  }

  private Object readField(int columnIndex, ResultSet resultSet) throws SQLException
  {
    return this.dbType_.readResultSetField(columnIndex, resultSet);
  }

  private void writeField(Object adapterValue, int columnIndex, PreparedStatementWrapper statement)
      throws SQLException
  {
    this.dbType_.writeStatementParameter(adapterValue, columnIndex, statement);
  }

  public String getDatabaseType(DatabaseDialect dbDialect)
  {
    return dbDialect.getSQLTypeNameForBoolean(this);
  }

  /**
   * Nothing is inserted between alias and column name, so any dot must already be part of
   * tableAlias; "a." with separator ", " appends "a.CODE, ".
   */
  @Override
  protected void writeAllColumns(String tableAlias, String separator, StringBuilder stringBuilder)
  {
    stringBuilder.append(tableAlias);
    stringBuilder.append(columnName_);
    stringBuilder.append(separator);
  }

  /**
   * Finds this column on the table registered under rightTableName. It then visits every column
   * that the referenced function's externalized mapping holds for tNode_, and each visit adds an
   * equality between this one column and that column to the query.
   */
  @Override
  protected void writeJoinRestriction(TNode tnode, CfTableFunction leftFunction,
      String rightTableName, Query queryBuilder)
  {
    TableRef leftTableObject = queryBuilder.getOrRegisterTableByName(rightTableName);
    ColumnRef leftColumn = leftTableObject.getColumn(columnName_);
    ExternalizedTableDelegate mainDelegate = leftFunction.getDatabaseDelegateForExternalization();
    TableRef rightTableObject = queryBuilder.getOrRegisterTableByName(mainDelegate.getTableName());
    mainDelegate.getMapping().getAdapter(tNode_).visitColumns(new JoinRestrictionVisitor(leftColumn,
        rightTableObject, queryBuilder));
  }

  /**
   * Visits the columns that the function's externalized mapping holds for tnode, not this column
   * itself.
   */
  protected void visitFunctionColumns(TNode tnode, CfTableFunction function, ColumnVisitor visitor)
  {
    ExternalizedTableDelegate mainDelegate = function.getDatabaseDelegateForExternalization();
    mainDelegate.getMapping().getAdapter(tnode).visitColumns(visitor);
  }

  @Override
  protected int getNumberOfColumns()
  {
    return 1;
  }

  @Override
  protected void collectItems(List list)
  {
    list.add(columnName_);
  }

  /**
   * The value is requested in internal form and converted only when iccInternal_ is set, and unset
   * becomes null before binding. The method returns i + 1, the next free parameter index.
   */
  @Override
  protected int feedStatement(TerminalValueSource source, TNode node, int i,
      PreparedStatementWrapper statement) throws SQLException
  {
    Object valueFromEBX;
    if (!iccInternal_)
    {
      valueFromEBX = source.getValueForTerminalNode(false, node);
    }
    else
    {
      valueFromEBX = convertIccInternalValueToExternalValue(source.getValueForTerminalNode(true,
          node));
    }
    valueFromEBX = nullIfUnset(valueFromEBX);
    writeField(valueFromEBX, i, statement);
    return i + 1;
  }

  /**
   * The value follows the same path as in feedStatement, but without the nullIfUnset step, and it
   * becomes a parameterised equality on this column.
   */
  @Override
  protected Predicate buildRestriction(TerminalValueSource source, TNode tnode, TableRef ref)
  {
    ColumnRef col = ref.getColumn(columnName_);
    Object value;
    if (!iccInternal_)
    {
      value = source.getValueForTerminalNode(false, tnode);
    }
    else
    {
      value = convertIccInternalValueToExternalValue(source.getValueForTerminalNode(true, tnode));
    }
    Predicate predicate = Predicates.eqParameter(col, convertNotNullEBXValueToJDBCObject(value));
    return predicate;
  }

  @Override
  protected int feedStatementWithIccInternalValue(Object value, int i,
      PreparedStatementWrapper statement) throws SQLException
  {
    writeField(convertIccInternalValueToExternalValue(value), i, statement);
    return i + 1;
  }

  /**
   * The value is bound at i unless simpleDataOnly is set, and the history operand always goes in
   * the slot after it. Example: i = 4 with full data binds the value at 4 and the operand at 5,
   * then returns 6; with simpleDataOnly the operand goes at 4 and the method returns 5.
   */
  @Override
  protected int feedHistoryStatement(boolean simpleDataOnly, String historyOperand,
      TerminalValueSource source, TNode node, int i, PreparedStatementWrapper statement)
      throws SQLException
  {
    int rightHandSlot = i;
    if (!simpleDataOnly)
    {
      rightHandSlot = feedStatement(source, node, rightHandSlot++, statement);
    }
    statement.setString(rightHandSlot++, historyOperand);
    return rightHandSlot;
  }

  /**
   * Uses the same slot layout as feedHistoryStatement, but takes a value that is already
   * ICC-internal.
   */
  @Override
  protected int feedHistoryStatementWithIccInternalValue(boolean simpleDataOnly,
      String historyOperand, Object value, int parameterIndex, PreparedStatementWrapper statement)
      throws SQLException
  {
    int rightHandSlot = parameterIndex;
    if (!simpleDataOnly)
    {
      rightHandSlot = feedStatementWithIccInternalValue(value, rightHandSlot++, statement);
    }
    statement.setString(rightHandSlot++, historyOperand);
    return rightHandSlot;
  }

  /**
   * columnIndexHint is used as the exact ResultSet index. The raw field is converted through the
   * node's list-element ICC adapter, which reverses the path taken when writing.
   */
  @Override
  protected Object readValue(int columnIndexHint, ResultSet resultSet) throws SQLException
  {
    Object rawValue = readField(columnIndexHint, resultSet);
    TNode tNode = getTNode();
    Object iccValue = tNode.getIccAdapterForListElement()
        .convertExternalValueOrNullToInternalIccValue(rawValue);
    return iccValue;
  }

  /**
   * Uses the same list-element ICC adapter as readValue, going from internal to external form.
   */
  public Object convertIccInternalValueToExternalValue(Object iccValue)
  {
    return this.getTNode().getIccAdapterForListElement()
        .convertToExternalValueIncludingSpecialValues(iccValue);
  }

  /**
   * The value arrives in ICC-internal form, is converted to external form and then to a JDBC
   * object, and is compared as a bound parameter.
   */
  @Override
  protected Predicate buildValuePredicate(Object icc, TableRef referencedTable)
  {
    Object externalValue = this.convertIccInternalValueToExternalValue(icc);
    ColumnRef col = referencedTable.getColumn(columnName_);
    Object jdbcValue = this.convertNotNullEBXValueToJDBCObject(externalValue);
    Predicate predicate = Predicates.eqParameter(col, jdbcValue);
    return predicate;
  }

  /**
   * Matches rows where this column is NULL; buildInvertedPredicate gives the matching IS NOT NULL
   * test.
   */
  @Override
  protected Predicate buildPredicate(TableRef referencedTable)
  {
    ColumnRef col = referencedTable.getColumn(columnName_);
    Predicate predicate = Predicates.isNull(col);
    return predicate;
  }

  @Override
  protected Predicate buildInvertedPredicate(TableRef referencedTable)
  {
    ColumnRef col = referencedTable.getColumn(columnName_);
    Predicate predicate = Predicates.isNotNull(col);
    return predicate;
  }

  /**
   * Yields the node's id, then toStringSeparator, then the column name.
   */
  @Override
  protected String describe()
  {
    return tNode_.toStringId() + toStringSeparator + columnName_;
  }

  private static char[] stringToChars(String string)
  {
    char[] chars = string.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 93);
    }
    return chars;
  }

  // XOR-decodes the characters with a repeating five-value key
  private static String xorChars(char[] characters)
  {
    char[] chars = characters;
    char key;
    int i = 0;
    while (i < chars.length)
    {
      switch (i % 5)
      {
        case 0:
          key = 15;
          break;
        case 1:
          key = 47;
          break;
        case 2:
          key = 39;
          break;
        case 3:
          key = 73;
          break;
        default:
          key = 93;
      }
      chars[i] = (char) (chars[i] ^ key);
      i = i + 1;
    }
    String result = new String(chars);
    return result.intern();
  }

  private static final String toStringSeparator = xorChars(stringToChars(""));

}
