package com.daldador.adaptation.rep.rdb;

import com.valbenia.cce.rdb.resource.PreparedStatementHandle;
import com.valbenia.cce.rdb.resource.SqlStatement;

import java.sql.Connection;
import java.sql.SQLException;

abstract class RdbStatementBase
{
  protected final RdbTableSetResource context;

  protected RdbStatementBase(RdbTableSetResource ctx)
  {
    this.context = ctx;
  }

  protected final PreparedStatementHandle prepareStatement(String sql, Connection con) throws SQLException
  {
    SqlStatement stmt = new SqlStatement(sql);
    return stmt.getPreparedStatement(con);
  }
}
