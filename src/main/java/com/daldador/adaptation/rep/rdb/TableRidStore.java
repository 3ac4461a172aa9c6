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
  
  protected TableRidStore(RdbTableSetResource paramStoreContext)
  {
    super(paramStoreContext.getTables().getFieldTableName(), paramStoreContext);
  }
  
  public void insertTableRid(int tableRid, CfTableRNode paramCfTableRNode, Connection paramConnection)
    throws SQLException
  {
    PreparedStatementWrapper localPreparedStatementWrapper = null;
    try
    {
      assert tableRid != -1;
      int instanceId = paramCfTableRNode.getInstanceRNode().getInstanceId();
      String str = "";
      localPreparedStatementWrapper = this.insertTableRidStatement.getPreparedStatement(paramConnection);
      localPreparedStatementWrapper.setInt(1, tableRid);
      localPreparedStatementWrapper.setInt(2, instanceId);
      localPreparedStatementWrapper.setString(3, paramCfTableRNode.getContentType().format());
      localPreparedStatementWrapper.setString(4, paramCfTableRNode.getTablePath().format());
      localPreparedStatementWrapper.setString(5, str);
      localPreparedStatementWrapper.executeUpdate();
    }
    finally
    {
      this.context.closePreparedStatement(localPreparedStatementWrapper);
    }
  }
  
  public void loadTableRids(CfInstanceRNode paramCfInstanceRNode, CfContentType paramCfContentType, Map<String, CfTableRNode> paramMap, Connection paramConnection)
    throws SQLException
  {
    int i = RdbRepository.flag ? 1 : 0;
    
    PreparedStatementWrapper localPreparedStatementWrapper = null;
    ResultSet localResultSet = null;
    try
    {
      localPreparedStatementWrapper = this.selectTableRidStatement.getPreparedStatement(paramConnection);
      localPreparedStatementWrapper.setInt(1, paramCfInstanceRNode.getInstanceId());
      localPreparedStatementWrapper.setString(2, paramCfContentType.format());
      localResultSet = localPreparedStatementWrapper.executeQuery();
      CfTableRNode localCfTableRNode;
      while (localResultSet.next())
      {
        localCfTableRNode = paramMap.get(localResultSet.getString(decodedStrings[0]));
        // rows for tables not present in the map are skipped
        if (localCfTableRNode == null && i == 0) {
          continue;
        }
        localCfTableRNode.setTableRid(localResultSet.getInt(decodedStrings[1]));
        if (i != 0) {
          break;
        }
      }
    }
    finally
    {
      this.context.closeResultSetAndStatement(localResultSet, localPreparedStatementWrapper);
    }
  }
  
  public int findTableRid(int instanceId, CfContentType paramCfContentType, Path paramPath, Connection paramConnection) throws SQLException
  {
    PreparedStatementWrapper localPreparedStatementWrapper = null;
    ResultSet localResultSet = null;
    try
    {
      localPreparedStatementWrapper = this.selectRidByPathStatement.getPreparedStatement(paramConnection);
      localPreparedStatementWrapper.setInt(1, instanceId);
      localPreparedStatementWrapper.setString(2, paramCfContentType.format());
      localPreparedStatementWrapper.setString(3, paramPath.format());
      localResultSet = localPreparedStatementWrapper.executeQuery();
      int i;
      if (!localResultSet.next()) {
        i = -1;
      } else {
        i = localResultSet.getInt(decodedStrings[3]);
      }
      return i;
    }
    finally
    {
      this.context.closeResultSetAndStatement(localResultSet, localPreparedStatementWrapper);
    }
  }
  
  public List<Integer> listTableRids(int instanceId, CfContentType paramCfContentType, Connection paramConnection)
    throws SQLException
  {
	boolean flag = RdbRepository.flag;
	  	  
    PreparedStatementWrapper localPreparedStatementWrapper = null;
    ResultSet localResultSet = null;
    ArrayList localArrayList = new ArrayList();
    try
    {
      localPreparedStatementWrapper = this.selectRidsStatement.getPreparedStatement(paramConnection);
      localPreparedStatementWrapper.setInt(1, instanceId);
      localPreparedStatementWrapper.setString(2, paramCfContentType.format());
      localResultSet = localPreparedStatementWrapper.executeQuery();
      while (localResultSet.next())
      {
        int i = localResultSet.getInt(decodedStrings[2]);
        localArrayList.add(new Integer(i));
        if (flag)
        {
          return localArrayList;
        }
      }
    }
    finally
    {
      this.context.closeResultSetAndStatement(localResultSet, localPreparedStatementWrapper);
    }
    return localArrayList;
  }
  
  public int getMaxRid(Connection paramConnection)
    throws SQLException
  {
    PreparedStatementWrapper localPreparedStatementWrapper = null;
    ResultSet localResultSet = null;
    try
    {
      localPreparedStatementWrapper = this.maxRidQuery.getPreparedStatement(paramConnection);
      localResultSet = localPreparedStatementWrapper.executeQuery();
      int i = -1;
      if (localResultSet.next()) {
        i = localResultSet.getInt(1);
      }
      return i;
    }
    finally
    {
      this.context.closeResultSetAndStatement(localResultSet, localPreparedStatementWrapper);
    }
  }
  
  private final StatementTemplate maxRidQuery = new StatementTemplate(decodedStrings[7] + getTableName());
  
  private final StatementTemplate selectTableRidStatement = new StatementTemplate(decodedStrings[9] + getTableName() + decodedStrings[23] + decodedStrings[22] + decodedStrings[20] + decodedStrings[14] + decodedStrings[12]);
  
  private final StatementTemplate selectRidByPathStatement = new StatementTemplate(decodedStrings[26] + getTableName() + decodedStrings[13] + decodedStrings[10] + decodedStrings[18] + decodedStrings[5] + decodedStrings[25] + decodedStrings[24] + decodedStrings[8]);
  
  private final StatementTemplate selectRidsStatement = new StatementTemplate(decodedStrings[4] + getTableName() + decodedStrings[19] + decodedStrings[11] + decodedStrings[16] + decodedStrings[6] + decodedStrings[21]);
	
  private final StatementTemplate insertTableRidStatement = new StatementTemplate(decodedStrings[17] + getTableName() + decodedStrings[15]);
  
  private static char[] toXorChars(String string)
  {
    char[] xorChars = string.toCharArray();
    if (xorChars.length < 2) xorChars[0] ^= '\r';
    return xorChars;
  }
  // Decodes a masked string constant with a rotating five-key XOR
  private static String unmaskString(char[] maskedData) {
    int n = maskedData.length; char[] unmaskedData=maskedData;
    for (int i=0;i<n;i++) {
      unmaskedData[i] ^= switch (i%5) { case 0: yield 'g'; case 1: yield 'b'; case 2: yield 'I'; case 3: yield '}'; default: yield '\r';};
    }
    return new String(unmaskedData).intern();
  }
  
}
