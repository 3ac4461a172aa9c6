/*
 * Reads and writes the single repository declaration row kept in the table named by the context's
 * session table name. loadRepositoryDeclaration runs a plain query and requires exactly one row
 * with a non-blank id and format. It turns that row into a RepositoryDeclaration through
 * RepositoryDeclarationBridge and the current namespace URI from ArchiveHeader.
 * saveRepositoryDeclaration inserts such a row through a prepared statement. All column names, SQL
 * fragments and messages come from decodedStrings and the constants, which are filled by
 * unmaskString when the class is initialized.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.ArchiveHeader;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLoadException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class RepositoryDeclarationStore
  extends TableScopedOperation
{
  /**
   * Message and SQL fragments picked by index at each use, so the index at a call site, not the
   * array order, decides which text ends up where.
   */
  private static final String[] decodedStrings;
  public static final String TABLE_SUFFIX = unmaskString(toXorChars(""));
  public static final String TABLE_NAME = unmaskString(toXorChars(""));
  protected static final String COLUMN_ID = unmaskString(toXorChars(""));
  protected static final String COLUMN_NAME = unmaskString(toXorChars(""));
  protected static final String COLUMN_LABEL = unmaskString(toXorChars(""));
  
  /**
   * Runs once, before any instance exists, so the instance field initializers below can already
   * read decodedStrings.
   */
  static
  {
    String[] strings = new String[12];
    strings[0] = unmaskString(toXorChars(""));
    strings[1] = unmaskString(toXorChars(""));
    strings[2] = unmaskString(toXorChars(""));
    strings[3] = unmaskString(toXorChars(""));
    strings[4] = unmaskString(toXorChars(""));
    strings[5] = unmaskString(toXorChars(""));
    strings[6] = unmaskString(toXorChars(""));
    strings[7] = unmaskString(toXorChars(""));
    strings[8] = unmaskString(toXorChars(""));
    strings[9] = unmaskString(toXorChars(""));
    strings[10] = unmaskString(toXorChars(""));
    strings[11] = unmaskString(toXorChars(""));
    decodedStrings = strings;
  }
  
  protected RepositoryDeclarationStore(RdbTableSetResource storeContext)
  {
    // The superclass receives the session table name, and every query and insert here targets that
    // table through getTableName().
    super(storeContext.getTables().getSessionTableName(), storeContext);
  }
  
  protected RepositoryDeclaration loadRepositoryDeclaration(Connection connection)
    throws RepositoryLoadException, RepositoryLookupException, RepositoryException
  {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    RepositoryDeclaration declaration;
    String repositoryLabel;
    try
    {
      Statement statement = connection.createStatement();
      try
      {
        // Only a failure of executeQuery itself becomes a RepositoryLoadException. An SQLException
        // from next() or getString() reaches the outer catch and becomes a RepositoryException
        // instead.
        rs = statement.executeQuery(this.repositoryQuery);
      }
      catch (SQLException queryException)
      {
        throw new RepositoryLoadException(decodedStrings[1] + getTableName() + "", queryException);
      }
      if (!rs.next()) {
        throw new RepositoryLookupException(decodedStrings[8] + getTableName() + "");
      }
      // All three columns are read before the second next(), because advancing the cursor leaves
      // this row.
      String repositoryId = rs.getString(decodedStrings[3]);
      String formatId = rs.getString(decodedStrings[2]);
      repositoryLabel = rs.getString(decodedStrings[5]);
      // exactly one declaration row is expected
      if (rs.next()) {
        throw new RepositoryLookupException(decodedStrings[0] + getTableName() + "");
      }
      // Both null and whitespace-only values such as "  " are rejected. The label is never checked
      // and may pass through as null.
      if ((repositoryId == null) || (repositoryId.trim().length() == 0)) {
        throw new RepositoryLookupException(decodedStrings[7]);
      }
      if ((formatId == null) || (formatId.trim().length() == 0)) {
        throw new RepositoryLookupException(decodedStrings[4]);
      }
      // The namespace URI is fetched at load time, so each load uses whatever ArchiveHeader
      // reports at that moment.
      declaration = RepositoryDeclarationBridge.createFromStrings(formatId, repositoryId, repositoryLabel, ArchiveHeader.getCurrentNamespaceURI());
    }
    catch (SQLException sqlException)
    {
      throw new RepositoryException(decodedStrings[6] + getTableName() + "", sqlException);
    }
    finally
    {
      // Runs on success and on every exception path. rs is still null when executeQuery failed.
      this.context.closeResultSetAndStatement(rs, ps);
    }
    return declaration;
  }
  
  protected int saveRepositoryDeclaration(RepositoryDeclaration declaration, Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    try
    {
      // Parameter positions 1 to 5 must match the placeholder order in the insert text built from
      // decodedStrings[9] and [10].
      ps = this.insertStatement.getPreparedStatement(connection);
      ps.setString(1, declaration.getRepositoryId().formatToHexString());
      ps.setString(2, declaration.getFormatId());
      ps.setString(3, declaration.getRepositoryLabel());
      // Both trailing numeric columns always start at zero for a newly saved declaration.
      ps.setLong(4, 0L);
      ps.setLong(5, 0L);
      // Returns the JDBC update count. Unlike the load path, any SQLException propagates unwrapped
      // to the caller.
      return ps.executeUpdate();
    }
    finally
    {
      this.context.closePreparedStatement(ps);
    }
  }
  
  /**
   * Instance initializers run after the super constructor returns, so getTableName() is read only
   * once the table name has been handed to the superclass.
   */
  private final String repositoryQuery = decodedStrings[11] + getTableName();
  private final StatementTemplate insertStatement = new StatementTemplate(decodedStrings[9] + getTableName() + decodedStrings[10]);
  
  private static char[] toXorChars(String string)
  {
    char[] xorChars = string.toCharArray();
    // For a one-character input the first char is XORed with 'B' here and then again with '@' by
    // unmaskString at index 0.
    if (xorChars.length < 2) xorChars[0] ^= 'B';
    return xorChars;
  }
  // Decodes a masked string constant with a rotating five-key XOR
  private static String unmaskString(char[] maskedData) {
    // Works in place on the given array. The key repeats every five positions, so index 5 uses the
    // same key as index 0. The result is interned.
    int n = maskedData.length; char[] unmaskedData=maskedData;
    for (int i=0;i<n;i++) {
      unmaskedData[i] ^= switch (i%5) { case 0: yield '@'; case 1: yield 'a'; case 2: yield 'i'; case 3: yield '1'; default: yield 'B';};
    }
    return new String(unmaskedData).intern();
  }
  
}
