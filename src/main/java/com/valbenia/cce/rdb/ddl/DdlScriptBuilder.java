/*
 * A visitor that turns one DDL statement into SQL text for a given schema and dialect. generate
 * creates a fresh builder, lets the statement call back the matching write or perform method, then
 * returns the buffered text. Because it closes the buffer at that point, each builder serves only
 * a single statement. Every method appends fixed literals, quoted names and dialect-built
 * fragments to one shared ScriptBuffer. When the static DdlStatement.singleEntry flag is set, each
 * column and constraint loop below stops after its first element.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.base.misc.TextUtils;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.datatype.DataType;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

final class DdlScriptBuilder extends DdlVisitor
{

  /**
   * EMPTY_TEXT is written after many statements but adds no characters to the output.
   */
  private static final String EMPTY_TEXT;
  private static final String TAB;

  static
  { EMPTY_TEXT = "";
    TAB = "\t";
    NEWLINE = "" + TextUtils.LINE_SEPARATOR;
  }

  private final ScriptBuffer buffer;
  /**
   * Assigned in the static block above to the platform line separator.
   */
  private static final String NEWLINE;

  protected static String generate(DdlStatement ddlStatement, String schemaName,
                                   DatabaseDialect asDatabaseDialect)
  {
    final DdlScriptBuilder ddlGenerator = new DdlScriptBuilder(schemaName,
                                                               asDatabaseDialect);
    ddlStatement.acceptGenerator(ddlGenerator);
    return ddlGenerator.toText();
  }

  private DdlScriptBuilder(String schema, DatabaseDialect databaseDialect)
  {
    super(schema, databaseDialect);
    buffer = new ScriptBuffer();
  }

  /**
   * Order matters: the header opens the statement, the columns and then the table constraints
   * follow, and the footer closes it.
   */
  protected void writeTable(TableDefinition tableDef)
  {
    writeCreateTableHeader(tableDef);
    writeColumns(tableDef);
    writeConstraints(tableDef);
    writeTableFooter();
  }

  /**
   * Writes a literal and the quoted table name only; no footer follows, unlike the create
   * statements.
   */
  protected void writeDropTable(DdlStatement dropTableStatement)
  {
    buffer.write(LITERALS[25]);
    buffer.write(quoteName(dropTableStatement.getName()));
  }

  /**
   * Writes a literal, the quoted table name, then a second literal followed by a line break, so
   * the first column starts on a new line.
   */
  private void writeCreateTableHeader(TableDefinition tableDef)
  {
    buffer.write(LITERALS[0]);
    final String quoteName = quoteName(tableDef.getName());
    buffer.write(quoteName);
    buffer.writeLine(LITERALS[1]);
  }

  /**
   * Example: for columns A, B and C with singleEntry false, the output is TAB A, NEWLINE TAB B,
   * NEWLINE TAB C, with no separator before the first. With singleEntry true, a NEWLINE comes
   * before A, which is the only column written, and the loop stops. Defaults are never written
   * here.
   */
  private void writeColumns(TableDefinition tableDef)
  {
    boolean singleEntry = DdlStatement.singleEntry;
    Iterator<ColumnDefinition> iterator = tableDef.columnIterator();
    boolean firstColumn = true;
    while (iterator.hasNext())
    {
      ColumnDefinition columnDefinition = iterator.next();
      if (firstColumn)
      {
        firstColumn = false;
        if (singleEntry)
        {
          buffer.write(NEWLINE);
        }
      }
      else
      {
        buffer.write(NEWLINE);
      }
      buffer.write(TAB);
      writeColumn(columnDefinition, false);
      if (singleEntry)
      {
        break;
      }
    }
  }

  /**
   * Writes the name unquoted, a space, the dialect's type and any constraint SQL. A default clause
   * (a literal, the value formatted by the dialect, then the dialect's hint) is added only when
   * includeDefaultValue is true and the default is not null.
   */
  private void writeColumn(ColumnDefinition columnDefinition, boolean includeDefaultValue)
  {
    final String columnName = columnDefinition.getName();
    buffer.write(columnName);

    buffer.write(" ");

    final DataType type = columnDefinition.getType();
    buffer.write(type.getDatabaseType(getDialect()));

    writeColumnConstraint(columnDefinition);

    final Object defaultValue = columnDefinition.getDefaultValue();
    if (includeDefaultValue && null != defaultValue)
    {
      buffer.write(LITERALS[4]);

      String fmtDefaultValue = type.formatDefaultValue(defaultValue, getDialect());
      buffer.write(fmtDefaultValue);
      buffer.write(getDialect().fillDefaultValueHint());
    }
  }

  /**
   * A null constraint writes nothing. Otherwise the dialect's SQL is appended directly, with no
   * separator added here.
   */
  private void writeColumnConstraint(ColumnDefinition columnDefinition)
  {
    final ColumnConstraint constraint = columnDefinition.getConstraint();
    if (null != constraint)
    {
      final String constraintSql = constraint.buildSql(columnDefinition, getDialect());
      buffer.write(constraintSql);
    }
  }

  /**
   * Each table constraint goes on its own line after the columns, prefixed by NEWLINE and TAB.
   */
  private void writeConstraints(TableDefinition tableDef)
  {
    boolean singleEntry = DdlStatement.singleEntry;
    for (@SuppressWarnings("unchecked")
    Iterator<TableConstraint> constraintIterator = tableDef.constraintIterator(); constraintIterator
        .hasNext();)
    {
      final TableConstraint constraint = constraintIterator.next();
      buffer.write(NEWLINE);
      buffer.write(TAB);
      writeConstraint(constraint);
      if (singleEntry)
      {
        break;
      }
    }
  }

  /**
   * Quotes the constraint name, then lets the constraint build its dialect text. Table-level
   * constraints and foreign keys both use this method.
   */
  private void writeConstraint(TableConstraint constraint)
  {
    final String quotedConstraintName = quoteName((constraint.getName()));
    final String constraintAsString = constraint.getConstraintAsString(quotedConstraintName,
        getDialect());
    buffer.write(constraintAsString);
  }

  private void writeTableFooter()
  {
    buffer.write(LITERALS[24]);
  }

  /**
   * Casts the dialect. Every caller needs the dialect to be a DatabaseDialect2; otherwise the cast
   * throws ClassCastException.
   */
  private DatabaseDialect2 getDatabaseAccess()
  {
    return (DatabaseDialect2) getDialect();
  }

  protected void writeSequence(SequenceDdl sequenceDef)
  {
    final String quoteName = quoteName(sequenceDef.getName());
    String sequenceAsString = sequenceDef.getSequenceAsString(quoteName, getDatabaseAccess());
    buffer.write(sequenceAsString);
  }

  /**
   * Writes a header with the quoted index and table names, then the column names unquoted and
   * joined by a literal separator, then the same footer literal that closes a table.
   */
  protected void writeCreateIndex(CreateIndexStatement createIndexStatement)
  {
    String quoteName = quoteName(createIndexStatement.getName());
    String tableName = quoteName(createIndexStatement.getTableName());
    final String indexHeader = LITERALS[10] + quoteName + LITERALS[8] + tableName;
    buffer.write(indexHeader);
    buffer.write(LITERALS[9]);
    String joined = TextUtils.joinStrings(createIndexStatement.getColumnNamesIterator(),
        LITERALS[7]);
    buffer.write(joined);
    writeTableFooter();
  }

  /**
   * The dialect builds the whole drop statement from the quoted index and table names.
   */
  protected void writeDropIndex(TableReference ref)
  {
    String quoteName = quoteName(ref.getName());
    String tableName = quoteName(ref.getTableName());
    String statement = getDialect().getDropStatementStringForIndex(quoteName, tableName);
    buffer.write(statement);
    buffer.write(EMPTY_TEXT);
  }

  /**
   * The table name is quoted, but the constraint name is written exactly as given.
   */
  protected void writeDropConstraint(ConstraintDrop drop)
  {
    buffer.write("ALTER TABLE " + quoteName(drop.getName()) + " DROP CONSTRAINT " + drop.getConstraintName());
  }

  /**
   * The trigger definition is written as is, with no quoting and no footer.
   */
  protected void writeTrigger(TriggerStatement trigger)
  {
    buffer.write(trigger.getDefinition());
  }

  /**
   * The values text comes ready-made from the statement; only the table name is quoted here.
   */
  public void performSqlInsert(InsertStatement sqlInsert)
  {
    String quoteName = quoteName(sqlInsert.getName());
    String result = LITERALS[17] + quoteName + LITERALS[19] + sqlInsert.getInsertValuesString()
        + LITERALS[18];
    buffer.write(result);
  }

  /**
   * The set text comes from the statement; nothing else is added after it.
   */
  public void performSqlUpdate(UpdateStatement sqlUpdate)
  {
    String quoteName = quoteName(sqlUpdate.getName());
    String setString = sqlUpdate.getSetString();
    buffer.write(LITERALS[20] + quoteName + LITERALS[21] + setString + EMPTY_TEXT);
  }

  public void performSqlDelete(DeleteStatement sqlDelete)
  {
    String quoteName = quoteName(sqlDelete.getName());
    String whereClause = sqlDelete.getWhereClause();
    buffer.write(LITERALS[6] + quoteName + LITERALS[5] + whereClause + EMPTY_TEXT);
  }

  /**
   * Writes a separate statement for each column: a literal, the quoted table name, a literal, then
   * the column with its default. Unlike writeColumns, nothing separates these statements except
   * EMPTY_TEXT.
   */
  protected void writeAddColumns(CreateIndex statement)
  {
    boolean singleEntry = DdlStatement.singleEntry;
    Iterator itColumns = statement.columnIterator();
    while (itColumns.hasNext())
    {
      buffer.write(LITERALS[2]);
      buffer.write(quoteName(statement.getName()));
      final ColumnDefinition column = (ColumnDefinition) itColumns.next();
      buffer.write(LITERALS[3]);
      writeColumn(column, true);
      buffer.write(EMPTY_TEXT);
      if (singleEntry)
      {
        break;
      }
    }
  }

  /**
   * Writes one statement per column, with the table name quoted and the column name written
   * unquoted.
   */
  protected void writeDropColumns(DropColumns statement)
  {
    boolean singleEntry = DdlStatement.singleEntry;
    Iterator itColumns = statement.columnIterator();
    while (itColumns.hasNext())
    {
      final String tableName = quoteName(statement.getName());
      final ColumnDefinition column = (ColumnDefinition) itColumns.next();
      buffer.write(LITERALS[14]);
      buffer.write(tableName);
      buffer.write(LITERALS[13]);
      buffer.write(column.getName());
      buffer.write(EMPTY_TEXT);
      if (singleEntry)
      {
        break;
      }
    }
  }

  /**
   * The dialect builds the alter text for each column, and the column's constraint SQL is appended
   * right after it.
   */
  protected void writeAlterColumnType(IndexOperation statement)
  {
    boolean singleEntry = DdlStatement.singleEntry;
    Iterator itColumns = statement.columnIterator();
    while (itColumns.hasNext())
    {
      final ColumnDefinition column = (ColumnDefinition) itColumns.next();
      final String tableName = quoteName(statement.getName());
      final String updateTypeStmt = getDatabaseAccess().buildStatementForAlterColumnType(tableName,
          column);
      buffer.write(updateTypeStmt);
      writeColumnConstraint(column);
      buffer.write(EMPTY_TEXT);
      if (singleEntry)
      {
        break;
      }
    }
  }

  /**
   * A null from the dialect means there is nothing to alter, and nothing is written.
   */
  protected void writeAlterNullConstraint(RenameColumn statement)
  {
    final String tableName = quoteName(statement.getName());
    final String alterStatement = getDatabaseAccess()
        .buildStatementForAlterColumnNullConstraintOnPrimaryKeyEvolution(tableName,
            statement.getColumnDeclaration(), statement.getDbColumnName());
    if (alterStatement == null)
    {
      return;
    }
    buffer.write(alterStatement);
    buffer.write(EMPTY_TEXT);
  }

  /**
   * Entries must map a ColumnDefinition key to a String default value; any other types cause a
   * ClassCastException at the casts below.
   */
  protected void writeAlterNullConstraintStatic(ColumnFeed statement)
  {
    boolean singleEntry = DdlStatement.singleEntry;
    final String table = quoteName(statement.getName());
    Iterator it = statement.columnValueIterator();
    while (it.hasNext())
    {
      Map.Entry entry = (Map.Entry) it.next();
      ColumnDefinition columnDef = (ColumnDefinition) entry.getKey();
      String defaultColumnValue = (String) entry.getValue();
      final String updateTypeStmt = getDatabaseAccess()
          .buildStatementForAlterColumnNullConstraintOnStaticEBXTable(table, columnDef,
              defaultColumnValue);
      buffer.write(updateTypeStmt);
      writeColumnConstraint(columnDef);
      buffer.write(EMPTY_TEXT);
      if (singleEntry)
      {
        break;
      }
    }
  }

  /**
   * The text is read before the buffer is closed; after close the buffer can't be written to.
   */
  private String toText()
  {
    final String text = buffer.getText();
    buffer.close();
    return text;
  }

  /**
   * Writes a header, obtains a UniqueConstraint from the statement for the quoted table name and
   * adds the column names to it. With singleEntry set, only the first column is added and the
   * static MdpEntityOnOccurrence.counter is incremented; SchemaScriptValidator reads that counter.
   * The name given to the dialect is the constraint's stored name, with no further quoting.
   */
  protected void writeUniqueConstraint(AddColumns statement)
  {
    boolean singleEntry = DdlStatement.singleEntry;

    final String quoteName = quoteName(statement.getName());

    buffer.write(LITERALS[27]);
    buffer.write(quoteName);
    buffer.write(LITERALS[26]);

    final UniqueConstraint uniqueConstraint = statement.addUniqueConstraint(quoteName);
    Iterator it = statement.columnIterator();
    while (it.hasNext())
    {
      ColumnDefinition column = (ColumnDefinition) it.next();
      uniqueConstraint.addColumn(column.getName());
      if (singleEntry)
      {
        MdpEntityOnOccurrence.counter++;
        break;
      }
    }
    final String quotedConstraintName = uniqueConstraint.getName();
    final String constraintAsString = uniqueConstraint.getConstraintAsString(quotedConstraintName,
        getDatabaseAccess());
    buffer.write(constraintAsString);
    buffer.write(EMPTY_TEXT);
  }

  /**
   * Writes one statement per foreign key: a literal, the quoted table name, a literal, then the
   * constraint rendered by writeConstraint.
   */
  protected void writeForeignKeys(AlterForeignKeys stmt)
  {

    boolean singleEntry = DdlStatement.singleEntry;

    final String table = quoteName(stmt.getName());
    for (Iterator i = stmt.constraintIterator(); i.hasNext();)
    {
      buffer.write(LITERALS[11]);
      buffer.write(table);
      buffer.write(LITERALS[12]);
      final ForeignKeyConstraint constraint = (ForeignKeyConstraint) i.next();
      writeConstraint(constraint);
      if (singleEntry)
      {
        break;
      }
    }
  }

  /**
   * The key name is built from the already-quoted table name, so the suffix comes after any quote
   * characters that quoteName adds.
   */
  protected void writePrimaryKey(TableDefinition tableDef)
  {
    final String tableName = quoteName(tableDef.getName());
    buffer.write(LITERALS[16]);
    buffer.write(tableName);
    buffer.write(LITERALS[15]);
    final String pkName = PrimaryKeyConstraint.buildPrimaryKeyFromTableName(tableName);
    buffer.write(pkName);
    buffer.write(EMPTY_TEXT);
  }

  /**
   * The dialect gets the name stored in the table's PrimaryKeyConstraint, not a quoted one.
   */
  protected void writeAddPrimaryKey(TableDefinition tableDef)
  {
    final String tableName = quoteName(tableDef.getName());
    buffer.write(LITERALS[22]);
    buffer.write(tableName);
    buffer.write(LITERALS[23]);
    final PrimaryKeyConstraint pkConstraint = tableDef.getPrimaryKey();
    final String constraintAsString = pkConstraint.getConstraintAsString(pkConstraint.getName(),
        getDatabaseAccess());
    buffer.write(constraintAsString);
    buffer.write(EMPTY_TEXT);
  }

  /**
   * A StringWriter collects whatever is printed through the PrintWriter. writeLine adds the
   * platform line separator, and getText and toString return the same accumulated text.
   */
  private static final class ScriptBuffer
  {

    private final StringWriter stringWriter;
    private final PrintWriter printWriter;

    private ScriptBuffer()
    {
      stringWriter = new StringWriter();
      printWriter = new PrintWriter(stringWriter);
    }

    private void close()
    {
      printWriter.close();
    }

    private void write(String text)
    {
      printWriter.print(text);
    }

    private void writeLine(String text)
    {
      printWriter.println(text);
    }

    private String getText()
    {
      return stringWriter.toString();
    }

    @Override
    public String toString()
    {
      return stringWriter.toString();
    }

  }

  // XOR-decodes an obfuscated literal with a cycle of five keys.
  private static String decodeChars(char[] encodedChars)
  {
    for (int i = 0; i < encodedChars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 102;
        break;
      case 1:
        key = 49;
        break;
      case 2:
        key = 8;
        break;
      case 3:
        key = 83;
        break;
      default:
        key = 13;
        break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ key);
    }
    return new String(encodedChars).intern();
  }

  /**
   * The write methods pick literals from this table by index, so moving an entry changes the SQL
   * they produce.
   */
  private final static String[] LITERALS =
  { decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")) };

  /**
   * When the input has fewer than two characters, its first character is XORed with 13 here, then
   * with 102 at index 0 in decodeChars.
   */
  private static char[] toXorChars(String s)
  {
    char[] seed = s.toCharArray();
    if (seed.length < 2)
      seed[0] ^= 13;
    return seed;
  }

}
