/*
 * Holds the id and path of one model and loads its tables from the repository's relational
 * database. getTables opens a connection, reads the tables tied to xsId through
 * TableMetaDataLoader and returns that list. Any exception on the way comes back wrapped in a
 * RuntimeException.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.instance.Repository;
import com.valbenia.mmd.MmdModel;

import java.sql.Connection;
import java.util.List;

final class XsModel extends DisplayableObject implements MmdModel
{
  private int xsId;
  private String xsPath;

  protected XsModel(int xsId, String xsPath)
  {
    this.xsId = xsId;
    this.xsPath = xsPath;
  }

  public String getXs_path()
  {
    return xsPath;
  }

  public void setXs_path(String xsPath)
  {
    this.xsPath = xsPath;
  }

  public int getXsId()
  {
    return xsId;
  }

  public void setXsId(int xsId)
  {
    this.xsId = xsId;
  }

  public List getTables(Repository repos)
  {
    RdbDatabase rdbDb = RepositoryBridge.getDatabase(repos);
    Connection conn = null;
    try
    {
      conn = rdbDb.getConnection();
      TableMetaDataLoader loader = new TableMetaDataLoader(conn, rdbDb);
      return loader.loadTablesByIds(true, xsId);
    }
    catch (Exception exc)
    {
      // Every exception is wrapped, including RuntimeExceptions, so callers see one unchecked type
      // with the cause attached.
      throw new RuntimeException(exc);
    }
    finally
    {
      // Runs on both success and failure; conn is still null here if getConnection threw.
      rdbDb.closeConnection(conn);
    }
  }

  @Override
  protected void appendDisplay(StringBuilder s)
  {
    s.append(xsPath);
  }
}
