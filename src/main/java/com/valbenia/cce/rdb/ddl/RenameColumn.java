/*
 * Table statement that marks one column of a table for renaming. It keeps the column declaration
 * and a separate DB column name, and when checked writes the declaration's current DB name both as
 * the column list and as the rename source. Two interned string constants are built at class load
 * by a positional character transform.
 */
package com.valbenia.cce.rdb.ddl;

import com.valbenia.cce.rdb.xsdeclaration.Column2;
import java.util.ArrayList;

public final class RenameColumn extends TableStatement {

  public static final String NOT_NULL;
  public static final String NULL;
  static {
    char[] parts = toXorChars("");
    NULL = decodeChars(parts);
    parts = toXorChars("");
    NOT_NULL = decodeChars(parts);
  }

  private final Column2 _columnDeclaration;
  private final String _dbColumnName;

  /**
   * The first argument becomes the statement name, which writeBody then passes as the table name.
   */
  public RenameColumn(String name, Column2 fDecl, String dbColumnName) {
    super(name);
    this._dbColumnName = dbColumnName;
    this._columnDeclaration = fDecl;
  }

  protected Column2 getColumnDeclaration() {
    return _columnDeclaration;
  }

  protected String getDbColumnName() {
    return _dbColumnName;
  }

  @Override
  protected void acceptGenerator(final DdlScriptBuilder generator) {
    generator.writeAlterNullConstraint(this);
  }

  @Override
  protected void writeBody(SqlWriter checker) throws DdlException {
    ArrayList<String> names = new ArrayList<String>();
    // The old name comes from the declaration, not from _dbColumnName, which only getDbColumnName
    // exposes.
    String oldColumnName = _columnDeclaration.getColumnNameInDB();
    names.add(oldColumnName);
    String name = getName();
    checker.writeColumnNames(name, names);
    checker.writeRenameColumn(name, oldColumnName);
  }

  private static char[] toXorChars(final String s) {
    char[] parts = s.toCharArray();
    if (parts.length < 2)
      parts[0] ^= 0x5d;
    return parts;
  }

  private static String decodeChars(char[] parts) {
    int key;
    int i = 0;
    for (int length = parts.length; i < length; i++) {
      switch (i % 5) {
        case 0:
          key = 0x6;
          break;
        case 1:
          key = 0x69;
          break;
        case 2:
          key = 0x5;
          break;
        case 3:
          key = 0x41;
          break;
        default:
          key = 0x5d;
      }
      parts[i] = (char) (parts[i] ^ key);
    }
    return new String(parts).intern();
  }
}
