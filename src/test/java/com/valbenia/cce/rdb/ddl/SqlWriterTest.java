/*
 * Checks the validation SqlWriter applies to names, column lists, primary keys and index columns,
 * using a writer built with three nulls; the first test passing shows these calls use none of
 * them. Valid input returns normally; an empty or null name, a repeated or null column, or an
 * empty or null column list throws DdlException.
 */
package com.valbenia.cce.rdb.ddl;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import org.junit.jupiter.api.Test;

/** The checks a DDL script passes before it is applied, here written without a database. */
class SqlWriterTest
{
  /**
   * One field serves all tests, as JUnit creates a new test instance for each test method by
   * default.
   */
  private final SqlWriter writer = new SqlWriter(null, null, null);

  @Test
  void aScriptWithValidNamesAndColumnsPasses() throws DdlException
  {
    writer.writeName("EBX_T1");
    writer.writeEntries("EBX_T1", Arrays.asList("ID", "LABEL").iterator());
    writer.writePrimaryKey("EBX_T1", Collections.singletonList("ID").iterator());
    writer.writeIndexColumns("EBX_T1", Arrays.asList("LABEL", "ID"));
  }

  @Test
  void emptyOrMissingNamesAreRejected()
  {
    assertThrows(DdlException.class, () -> writer.writeName(""));
    assertThrows(DdlException.class, () -> writer.checkStatementName(null));
  }

  @Test
  void aColumnListedTwiceOrUnnamedIsRejected()
  {
    assertThrows(DdlException.class,
        () -> writer.writeEntries("T", Arrays.asList("ID", "LABEL", "ID").iterator()));
    assertThrows(DdlException.class,
        () -> writer.writeIndexColumns("T", Arrays.asList("ID", null)));
  }

  @Test
  void aKeyOrIndexWithoutColumnsIsRejected()
  {
    assertThrows(DdlException.class, () -> writer.writePrimaryKey("T", Collections.emptyIterator()));
    assertThrows(DdlException.class, () -> writer.writeIndexColumns("T", Collections.emptyList()));
    assertThrows(DdlException.class, () -> writer.writeColumnValues("T", null));
  }
}
