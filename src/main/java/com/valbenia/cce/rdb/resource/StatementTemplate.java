package com.valbenia.cce.rdb.resource;

import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.RdbDatabase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Holder of a pattern for a statement.
 * <p>
 * A StatementTemplate is not an executable statement. Refer to other elements
 * of resource.* to use it.
 *
 */
public final class StatementTemplate
{
  private final String statementText;
  private final boolean cacheable;

  public StatementTemplate(String statementText)
  {
    this(statementText, false);
  }

  /**
   * Standard constructor
   */
  public StatementTemplate(String statementText, boolean cacheable)
  {
    this.statementText = statementText;
    this.cacheable = cacheable;
  }

  @SuppressWarnings("unused")
  protected boolean isCacheable()
  {
    return this.cacheable;
  }

  /** @return the statement pattern. */
  public String getStatementString()
  {
    return this.statementText;
  }

  /**
   * Prepare a statement for the connection and track its creation.
   *
   */
  public PreparedStatementWrapper getPreparedStatement(Connection connection)
      throws SQLException
  {
    return this.wrapStatement(connection.prepareStatement(this.statementText));
  }

  /**
   * Wrap a prepared statement and track its creation.
   *
   */
  private PreparedStatementWrapper wrapStatement(PreparedStatement ps)
  {
    PreparedStatementWrapper st;
    st = new PreparedStatementWrapper(ps, this); // allow tracking of statement
    if(VM.getTechnicalSettings().isTrackingDatabaseStatements())
    {
      ResourceTracker.trackStatement(st);
    }
    return st;
  }

  /**
   * Prepare a statement that returns generated keys and let the database
   * policy feed it with the id retrieved from the sequence.
   */
  public PreparedStatementWrapper createPreparedStatementForAutomaticIdGeneration(
      StatementTemplate template, int internalIdFieldIndex,
      RdbDatabase db, Connection connection) throws SQLException
  {
    PreparedStatementWrapper rv;
    DatabaseDialect2 dbPolicy = db.getDatabasePolicy_externalizedMode();
    rv = this.wrapStatement(
        dbPolicy.createPreparedStatementWithReturnGeneratedKeys(
        this.statementText, connection));

    return dbPolicy.feedStatementWithIdRetrievedFromSequence(
        rv, internalIdFieldIndex, template, db, connection);
  }

  @Override
  public String toString()
  {
    OToString ots = new OToString(this).appendItem(this.statementText);
    return ots.finishWithHashCode();
  }
}
