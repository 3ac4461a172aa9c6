/*
 * Reads and writes rows of the table that getTableCXS names, one row per Column2, through
 * statements built once per instance from StatementTemplate text. insertRow adds a row in the
 * LIVING state, updateState changes a row's state, deleteByColumn and deleteByTxsId remove rows,
 * fetchTxsId reads one integer, and purge runs a statement that also uses the full-prefix TXS
 * table name. Each method works on the caller's Connection and closes its statement in a finally
 * block through the repository. Every SQL fragment and column-name constant is produced by
 * xorDecode(toXorChars(...)).
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.base.misc.SQLWrappingException;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TableResource;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The table storing the schema Columns.
 */
final class CxsTable extends TableResource
{
	/**
	 * This is the same object as the inherited repository, read after the superclass constructor
	 * has run. It is used only to close statements and result sets.
	 */
	private final RdbDatabase statementCloser = this.repository;
  /**
   * The column STATE.
   */
  public static final String STATE = xorDecode(toXorChars(""));
  
  /**
   * The column COLUMN_NAME_IN_DB.
   */
  public static final String COLUMN_NAME_IN_DB = xorDecode(toXorChars(""));
  
  /**
   * The column COLUMN_PATH.
   */
  public static final String COLUMN_PATH = xorDecode(toXorChars(""));
  
  /**
   * The column CTP_ID.
   */
  public static final String CTP_ID = xorDecode(toXorChars(""));
  
  /**
   * The column TXS_ID.
   */
  public static final String TXS_ID = xorDecode(toXorChars(""));
  
  /**
   * The column LAST_WRITE.
   */
  public static final String LAST_WRITE = xorDecode(toXorChars(""));
  
  /**
   * The column CXS_ID.
   */
  public static final String CXS_ID = xorDecode(toXorChars(""));
  
  /**
   * Field initializers run after the superclass constructor, so getTableName() here sees the name
   * passed to super.
   */
  private final StatementTemplate insertStatement = new StatementTemplate(
    xorDecode(toXorChars("")) + getTableName() + xorDecode(toXorChars("")));
  private final StatementTemplate selectTxsStatement = new StatementTemplate(
    xorDecode(toXorChars("")) + getTableName());
  private final StatementTemplate updateStateStatement = new StatementTemplate(
    xorDecode(toXorChars("")) + getTableName() + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")));
  /**
   * deleteByTxsStatement uses this text unchanged and binds one value. deleteByCxsStatement
   * appends more pieces and binds two values.
   */
  private final String countSql = xorDecode(toXorChars("")) + getTableName() + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars(""));
  private final StatementTemplate deleteByTxsStatement = new StatementTemplate(
    countSql );
  private final StatementTemplate deleteByCxsStatement = new StatementTemplate(
    countSql + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")));
  
  /**
   * This is assigned in the constructor because its text needs the db argument's naming policy,
   * which a field initializer cannot reach.
   */
  private final StatementTemplate purgeStatement;

  protected CxsTable(RdbDatabase db)
  {
    super(db.getNamingPolicyV5().getTableCXS(), db);
    // init complex statement
    purgeStatement = new StatementTemplate(xorDecode(toXorChars("")) + getTableName() + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + "" + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + db.getNamingPolicyV5().getTableNameWithFullPrefix_TXS() + "");
  }
  
  /**
   * The values are bound in this order: table TXS id, CXS id, path, ctpId, name in the database,
   * LIVING state id and the current time in milliseconds. Any exception, including an unchecked
   * one from a getter, is rethrown wrapped in SQLWrappingException.
   */
  protected void insertRow(Column2 column, int ctpId, Connection con) throws SQLException
  {
    PreparedStatementWrapper pst = null;
    
    try
    {
      pst = insertStatement.getPreparedStatement(con);
      pst.setInt(1, column.getTable().getTxsId());
      pst.setInt(2, column.getCxsId());
      pst.setString(3, column.getColumnPath());
      pst.setInt(4, ctpId);
      pst.setString(5, column.getColumnNameInDB());
      pst.setInt(6, StorageState.LIVING.getId());
      pst.setLong(7, System.currentTimeMillis());
      
      pst.executeUpdate();
    }
    catch (Exception e)
    {
      throw new SQLWrappingException(xorDecode(toXorChars("")), e);
    }
    finally
    {
      statementCloser.closePreparedStatement(pst);
    }
  }

  /**
   * Returns column 1 of the first row of a query that has no parameters, and ignores any further
   * rows. An empty result raises IllegalStateException, and the result set and statement are still
   * closed together.
   */
  protected int fetchTxsId(Connection con) throws SQLException
  {
    PreparedStatementWrapper pst = null;
    ResultSet rs = null;
    
    try
    {
      pst = selectTxsStatement.getPreparedStatement(con);
      rs = pst.executeQuery();
      boolean hasNext = rs.next();
      if (!hasNext)
      {
        throw new IllegalStateException(xorDecode(toXorChars("")));
      }
      
      return rs.getInt(1);
    }
    finally
    {
      statementCloser.closeResultSetAndStatement(rs, pst);
    }
  }

  /**
   * Binds the state id and a new millisecond timestamp, then the CXS id and TXS id. Unlike in
   * insertRow, a SQLException passes through unwrapped.
   */
  protected void updateState(StorageState newState, Column2 column, Connection con) throws SQLException
  {
    PreparedStatementWrapper pst = null;
    
    try
    {
      pst = updateStateStatement.getPreparedStatement(con);
      pst.setInt(1, newState.getId());
      pst.setLong(2, System.currentTimeMillis());
      pst.setInt(3, column.getCxsId());
      pst.setInt(4, column.getTable().getTxsId());
      pst.executeUpdate();
    }
    finally
    {
      statementCloser.closePreparedStatement(pst);
    }
  }

  /**
   * The row count is logged on every call, including when it is zero.
   */
  protected void deleteByTxsId(int txsId, Connection con) throws SQLException
  {
    PreparedStatementWrapper pst = null;
    
    try
    {
      pst = deleteByTxsStatement.getPreparedStatement(con);
      pst.setInt(1, txsId);
      int count = pst.executeUpdate();
      getRepository().logInfo(xorDecode(toXorChars("")) + count + xorDecode(toXorChars("")) + getTableName());
    }
    finally
    {
      statementCloser.closePreparedStatement(pst);
    }
  }

  /**
   * The TXS id is bound first and the CXS id second, as in insertRow and the reverse of
   * updateState.
   */
  protected void deleteByColumn(Column2 column, Connection con) throws SQLException
  {
    PreparedStatementWrapper pst = null;
    
    try
    {
      pst = deleteByCxsStatement.getPreparedStatement(con);
      pst.setInt(1, column.getTable().getTxsId());
      pst.setInt(2, column.getCxsId());
      pst.executeUpdate();
    }
    finally
    {
      statementCloser.closePreparedStatement(pst);
    }
  }

  /**
   * Binds no values and logs the count to ctx at level 2. A SQLException becomes an
   * OperationException.
   */
  protected void purge(CfRepositoryPurgeContext ctx, Connection con) throws OperationException
  {
    PreparedStatementWrapper pst = null;
    
    try
    {
      pst = purgeStatement.getPreparedStatement(con);
      int count = pst.executeUpdate();
      ctx.logInfo(xorDecode(toXorChars("")) + count + xorDecode(toXorChars("")) + getTableName(), 2);
    }
    catch (SQLException e)
    {
      throw OperationException.createError(e);
    }
    finally
    {
      statementCloser.closePreparedStatement(pst);
    }
  }

  // first step of the string constant decoding
  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    // A one-character input has its only char XORed with 0xc before the cyclic pass.
    if (chars.length < 2)
    {
      chars[0] ^= 0xc;
    }
    return chars;
  }

  // second step of the string constant decoding: xor with a 5-value cycle
  private static String xorDecode(char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      // The key follows index mod 5 through 121, 99, 117, 3 and 12. For example, index 7 gives 7 %
      // 5 = 2, so the key is 117.
      switch (index % 5)
      {
        case 0:
          key = 121;
          break;
        case 1:
          key = 99;
          break;
        case 2:
          key = 117;
          break;
        case 3:
          key = 3;
          break;
        default:
          key = 12;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    // Interning makes equal decoded results share a single String instance.
    return new String(chars).intern();
  }
}
