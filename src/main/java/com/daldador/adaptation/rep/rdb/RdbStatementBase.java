/*
 * Base for table helpers that share one table set context and build prepared statements by
 * wrapping SQL text in a StatementTemplate bound to a given connection.
 */
package com.daldador.adaptation.rep.rdb;

import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.SQLException;

abstract class RdbStatementBase
{
  protected final RdbTableSetResource context;

  protected RdbStatementBase(RdbTableSetResource ctx)
  {
    this.context = ctx;
  }

  protected final PreparedStatementWrapper prepareStatement(String sql, Connection con) throws SQLException
  {
    // A new template is built on every call, so nothing is reused between statements.
    StatementTemplate stmt = new StatementTemplate(sql);
    return stmt.getPreparedStatement(con);
  }
}
