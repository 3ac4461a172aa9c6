/*
 * Maintains rows of the table that getTableICX names, where each row links one Column2 to an Index
 * at a given order position. insertLink adds a link, deleteLink removes rows matched by an index's
 * TXS and IDX ids, deleteByTxsId removes every row for one TXS id, and purge runs a statement
 * built with the full-prefix TXS table name. Each method uses the caller's Connection and closes
 * its statement in a finally block through the repository.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TableResource;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The table storing the links between Columns and an Index.
 */
final class IcxTable extends TableResource
{
	/**
	 * This is the same object as the inherited repository, and it is used only to close
	 * statements.
	 */
	private final RdbDatabase statementCloser = this.repository;
  /**
   * The column IDX_ID.
   */
  public static final String IDX_ID = xorDecode(toXorChars(""));
  
  /**
   * The column CXS_ID.
   */
  public static final String CXS_ID = xorDecode(toXorChars(""));
  
  /**
   * The column COLUMN_ORDER.
   */
  public static final String COLUMN_ORDER = xorDecode(toXorChars(""));
  
  /**
   * The column TXS_ID.
   */
  public static final String TXS_ID = xorDecode(toXorChars(""));
  
  /**
   * These initializers run after the superclass constructor, so getTableName() is already usable
   * here.
   */
  private final StatementTemplate insertLinkStatement = new StatementTemplate(
    xorDecode(toXorChars("")) + getTableName() + xorDecode(toXorChars("")));
  private final StatementTemplate deleteLinkStatement = new StatementTemplate(
    xorDecode(toXorChars("")) + getTableName() + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")));
  private final StatementTemplate deleteByTxsStatement = new StatementTemplate(
    xorDecode(toXorChars("")) + getTableName() + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")));
  
  // complex statement
  private final StatementTemplate purgeStatement;
  
  /**
   * purgeStatement is built here because its text needs db's naming policy, which field
   * initializers cannot see.
   */
  protected IcxTable(RdbDatabase db)
  {
    super(db.getNamingPolicyV5().getTableICX(), db);
    
    // init complex statement
    purgeStatement = new StatementTemplate(xorDecode(toXorChars("")) + getTableName() + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + "" + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + xorDecode(toXorChars("")) + db.getNamingPolicyV5().getTableNameWithFullPrefix_TXS() + "");
  }
  
  /**
   * Binds the IDX id, then the TXS id taken from the index's table rather than the column's, then
   * the CXS id and then order. A SQLException propagates unwrapped.
   */
  protected void insertLink(int order, Column2 column, Index index, Connection con) throws SQLException
  {
    PreparedStatementWrapper pst = null;
    
    try
    {
      pst = insertLinkStatement.getPreparedStatement(con);
      pst.setInt(1, index.getIdxId());
      pst.setInt(2, index.getTable().getTxsId());
      pst.setInt(3, column.getCxsId());
      pst.setInt(4, order);
      pst.executeUpdate();
    }
    finally
    {
      statementCloser.closePreparedStatement(pst);
    }
  }

  /**
   * Both bound values, the TXS id and then the IDX id, come from index.
   */
  protected void deleteLink(Index index, Connection con) throws SQLException
  {
    PreparedStatementWrapper pst = null;
    
    try
    {
      pst = deleteLinkStatement.getPreparedStatement(con);
      pst.setInt(1, index.getTable().getTxsId());
      pst.setInt(2, index.getIdxId());
      pst.executeUpdate();
    }
    finally
    {
      statementCloser.closePreparedStatement(pst);
    }
  }

  protected void deleteByTxsId(int txsId, Connection con) throws SQLException
  {
    PreparedStatementWrapper pst = null;
    
    try
    {
      pst = deleteByTxsStatement.getPreparedStatement(con);
      pst.setInt(1, txsId);
      int count = pst.executeUpdate();
      // The count is logged only when rows were removed, whereas CxsTable.deleteByTxsId logs every
      // count.
      if(count>0)
      {
        getRepository().logInfo(xorDecode(toXorChars("")) + count + xorDecode(toXorChars("")) + getTableName());
      }
    }
    finally
    {
      statementCloser.closePreparedStatement(pst);
    }
  }

  /**
   * Follows the same contract as the CXS purge: no bound values, the count logged to ctx at level
   * 2, and a SQLException converted to an OperationException.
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
    // A lone character is XORed with 0x1f here, where CxsTable's decoder uses 0xc.
    if (chars.length < 2)
    {
      chars[0] ^= 0x1f;
    }
    return chars;
  }

  // second step of the string constant decoding: xor with a 5-value cycle
  private static String xorDecode(char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      // The key follows index mod 5 through 61, 93, 44, 98 and 31. For example, index 4 gives key
      // 31.
      switch (index % 5)
      {
        case 0:
          key = 61;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 98;
          break;
        default:
          key = 31;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    // Interned, so equal decoded results are one shared instance.
    return new String(chars).intern();
  }
}
