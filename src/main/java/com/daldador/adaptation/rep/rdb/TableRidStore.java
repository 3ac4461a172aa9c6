/*
 * Stores and looks up integer rids for table nodes, keyed by an instance id, a content type and a
 * table path, in the table named by the context's field table name. insertTableRid writes one
 * mapping. loadTableRids pushes stored rids back into CfTableRNode objects found in a
 * caller-supplied map. findTableRid, listTableRids and getMaxRid answer single lookups and return
 * -1 for "not found". Each method takes the caller's Connection, prepares its statement from a
 * StatementTemplate and closes the statement and result set in a finally block.
 * RdbRepository.flag, read at call time, limits loadTableRids and listTableRids to the first
 * result row.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfTableRNode;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.schema.Path;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TableRidStore
  extends TableScopedOperation
{
	/**
	 * SQL fragments and column names filled in the static block below. The four templates and the
	 * rs.getString and rs.getInt lookups each select entries by index.
	 */
	private static final String[] decodedStrings;
	
  public static final String TABLE_NAME = unmaskString(toXorChars(""));
  public static final String COLUMN_RID = unmaskString(toXorChars(""));
  public static final String COLUMN_NAME = unmaskString(toXorChars(""));
  public static final String COLUMN_INSTANCE = unmaskString(toXorChars(""));
  public static final String COLUMN_PATH = unmaskString(toXorChars(""));
  
  static
  {
    String[] strings = new String[27];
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
    strings[12] = unmaskString(toXorChars(""));
    strings[13] = unmaskString(toXorChars(""));
    strings[14] = unmaskString(toXorChars(""));
    strings[15] = unmaskString(toXorChars(""));
    strings[16] = unmaskString(toXorChars(""));
    strings[17] = unmaskString(toXorChars(""));
    strings[18] = unmaskString(toXorChars(""));
    strings[19] = unmaskString(toXorChars(""));
    strings[20] = unmaskString(toXorChars(""));
    strings[21] = unmaskString(toXorChars(""));
    strings[22] = unmaskString(toXorChars(""));
    strings[23] = unmaskString(toXorChars(""));
    strings[24] = unmaskString(toXorChars(""));
    strings[25] = unmaskString(toXorChars(""));
    strings[26] = unmaskString(toXorChars(""));
    decodedStrings = strings;
  }
  
  protected TableRidStore(RdbTableSetResource storeContext)
  {
    // The superclass keeps the field table name, and getTableName() in every template refers to
    // it.
    super(storeContext.getTables().getFieldTableName(), storeContext);
  }
  
  public void insertTableRid(int tableRid, CfTableRNode tableNode, Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    try
    {
      // Only checked when JVM assertions are enabled. -1 is the value the lookups below use for
      // "no rid", so it must never be stored.
      assert tableRid != -1;
      int instanceId = tableNode.getInstanceRNode().getInstanceId();
      String str = "";
      // Positions 1 to 5 bind rid, instance id, formatted content type, formatted table path and
      // an empty string. They must follow the placeholder order of the text built from
      // decodedStrings[17] and [15].
      ps = this.insertTableRidStatement.getPreparedStatement(connection);
      ps.setInt(1, tableRid);
      ps.setInt(2, instanceId);
      ps.setString(3, tableNode.getContentType().format());
      ps.setString(4, tableNode.getTablePath().format());
      ps.setString(5, str);
      ps.executeUpdate();
    }
    finally
    {
      this.context.closePreparedStatement(ps);
    }
  }
  
  public void loadTableRids(CfInstanceRNode instanceNode, CfContentType contentType, Map<String, CfTableRNode> tableNodes, Connection connection)
    throws SQLException
  {
    // The flag is read once per call, so a change during the loop has no effect until the next
    // call.
    int i = RdbRepository.flag ? 1 : 0;
    
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try
    {
      ps = this.selectTableRidStatement.getPreparedStatement(connection);
      ps.setInt(1, instanceNode.getInstanceId());
      ps.setString(2, contentType.format());
      rs = ps.executeQuery();
      CfTableRNode tableNode;
      while (rs.next())
      {
        // The map is keyed by the value of the decodedStrings[0] column of each row. Several rows
        // with the same key set the same node repeatedly, and the last one wins.
        tableNode = tableNodes.get(rs.getString(decodedStrings[0]));
        // rows for tables not present in the map are skipped
        if (tableNode == null && i == 0) {
          continue;
        }
        tableNode.setTableRid(rs.getInt(decodedStrings[1]));
        // With the flag set, only the first returned row is applied.
        if (i != 0) {
          break;
        }
      }
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }
  
  public int findTableRid(int instanceId, CfContentType contentType, Path tablePath, Connection connection) throws SQLException
  {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try
    {
      ps = this.selectRidByPathStatement.getPreparedStatement(connection);
      ps.setInt(1, instanceId);
      ps.setString(2, contentType.format());
      ps.setString(3, tablePath.format());
      rs = ps.executeQuery();
      int i;
      // An empty result yields -1. When several rows match, only the first row's rid is returned.
      if (!rs.next()) {
        i = -1;
      } else {
        i = rs.getInt(decodedStrings[3]);
      }
      return i;
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }
  
  public List<Integer> listTableRids(int instanceId, CfContentType contentType, Connection connection)
    throws SQLException
  {
	boolean flag = RdbRepository.flag;
	  	  
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    // Raw ArrayList returned as List<Integer>. Each element is added as a boxed Integer, so the
    // cast is consistent.
    ArrayList rids = new ArrayList();
    try
    {
      ps = this.selectRidsStatement.getPreparedStatement(connection);
      ps.setInt(1, instanceId);
      ps.setString(2, contentType.format());
      rs = ps.executeQuery();
      while (rs.next())
      {
        int i = rs.getInt(decodedStrings[2]);
        rids.add(new Integer(i));
        // With the flag set, the list holds at most one rid. The finally block still closes the
        // result set and statement on this early return.
        if (flag)
        {
          return rids;
        }
      }
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
    // With no matching rows, an empty list is returned rather than null.
    return rids;
  }
  
  public int getMaxRid(Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try
    {
      ps = this.maxRidQuery.getPreparedStatement(connection);
      rs = ps.executeQuery();
      // -1 is returned only when the query yields no row at all. A SQL NULL in the first column
      // comes back as 0 from JDBC getInt.
      int i = -1;
      if (rs.next()) {
        i = rs.getInt(1);
      }
      return i;
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }
  
  /**
   * Like every template here, this one is built once per instance after the super constructor has
   * set the table name. Its text therefore depends on both decodedStrings and that table name.
   */
  private final StatementTemplate maxRidQuery = new StatementTemplate(decodedStrings[7] + getTableName());
  
  /**
   * Takes two parameters, instance id then content type, matching the bindings in loadTableRids.
   */
  private final StatementTemplate selectTableRidStatement = new StatementTemplate(decodedStrings[9] + getTableName() + decodedStrings[23] + decodedStrings[22] + decodedStrings[20] + decodedStrings[14] + decodedStrings[12]);
  
  /**
   * Takes three parameters, instance id, content type and table path, in the order findTableRid
   * binds them.
   */
  private final StatementTemplate selectRidByPathStatement = new StatementTemplate(decodedStrings[26] + getTableName() + decodedStrings[13] + decodedStrings[10] + decodedStrings[18] + decodedStrings[5] + decodedStrings[25] + decodedStrings[24] + decodedStrings[8]);
  
  private final StatementTemplate selectRidsStatement = new StatementTemplate(decodedStrings[4] + getTableName() + decodedStrings[19] + decodedStrings[11] + decodedStrings[16] + decodedStrings[6] + decodedStrings[21]);
	
  private final StatementTemplate insertTableRidStatement = new StatementTemplate(decodedStrings[17] + getTableName() + decodedStrings[15]);
  
  private static char[] toXorChars(String string)
  {
    char[] xorChars = string.toCharArray();
    // A one-character input is XORed with '\r' here and then with 'g' by unmaskString at index 0.
    if (xorChars.length < 2) xorChars[0] ^= '\r';
    return xorChars;
  }
  // Decodes a masked string constant with a rotating five-key XOR
  private static String unmaskString(char[] maskedData) {
    // Mutates the array it is given. Keys cycle by index modulo 5, so positions 0, 5, 10 and so on
    // share the 'g' key.
    int n = maskedData.length; char[] unmaskedData=maskedData;
    for (int i=0;i<n;i++) {
      unmaskedData[i] ^= switch (i%5) { case 0: yield 'g'; case 1: yield 'b'; case 2: yield 'I'; case 3: yield '}'; default: yield '\r';};
    }
    return new String(unmaskedData).intern();
  }
  
}
