/*
 * Puts connection handling around three table helpers that share one resource. Each public method
 * opens its own connection, calls one helper, and closes the connection in a finally block.
 * persistUows and purgeUows commit before closing. Any Exception becomes a UowPersistenceError
 * with a fixed message per operation. saveUow instead works on a connection the caller supplies.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.RecordKey;
import com.daldador.adaptation.HomeRecordKey;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.util.List;

public final class UowPersistence {
  private final JdbcHelper store;
  private final RepositoryPurger uowLoader;
  private final RowSetSynchronizer uowReader;
  private final TablePurger uowPurger;
  private static final String[] messages = {
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars(""))
  };

  /**
   * The same resource serves as the JDBC helper and as the context of all three helpers, so they
   * all draw connections from one place.
   */
  protected UowPersistence(RdbTableSetResource context) {
    this.store = context;
    this.uowLoader = new RepositoryPurger(context);
    this.uowReader = new RowSetSynchronizer(context);
    this.uowPurger = new TablePurger(context);
  }

  /**
   * Uses the caller's connection and neither commits, closes nor wraps errors, so an
   * OperationException reaches the caller unchanged.
   */
  protected void saveUow(HomeRecordKey refDocument, Connection connection) throws OperationException {
    this.uowLoader.purgeRepository(refDocument, connection);
  }

  /**
   * Read-only, so the connection is closed without a commit; the helper's list is returned as is.
   */
  public List<RecordKey> findUows(RecordKey doc) throws UowPersistenceError {
    Connection connection = null;
    try {
      connection = this.store.getConnection();
      List<RecordKey> list = this.uowReader.selectRows(doc, connection);
      return list;
    } catch (Exception throwable) {
      throw new UowPersistenceError(messages[2], throwable);
    } finally {
      this.store.closeConnection(connection);
    }
  }

  /**
   * The connection is taken for the purge context, and the commit runs only after synchronize
   * completes, so a failure while synchronizing skips the commit.
   */
  public void persistUows(List<RecordKey> pathReferences, CfRepositoryPurgeContext context) throws UowPersistenceError {
    Connection connection = null;
    try {
      connection = this.store.getConnection(context);
      this.uowReader.synchronize(pathReferences, context, connection);
      this.store.commit(connection, context);
    } catch (Exception throwable) {
      throw new UowPersistenceError(messages[1], throwable);
    } finally {
      this.store.closeConnection(connection);
    }
  }

  /**
   * Like findUows but with no document filter, returning the helper's selectFirstRows result.
   */
  public List<RecordKey> loadAllUows() throws UowPersistenceError {
    Connection connection = null;
    try {
      connection = this.store.getConnection();
      List<RecordKey> list = this.uowReader.selectFirstRows(connection);
      return list;
    } catch (Exception throwable) {
      throw new UowPersistenceError(messages[3], throwable);
    } finally {
      this.store.closeConnection(connection);
    }
  }

  /**
   * Purges the tables and then commits on the same connection; a purge failure skips the commit
   * and is wrapped with this operation's message.
   */
  public void purgeUows(CfRepositoryPurgeContext context) throws UowPersistenceError {
    Connection connection = null;
    try {
      connection = this.store.getConnection(context);
      this.uowPurger.purgeTables(context, connection);
      this.store.commit(connection, context);
    } catch (Exception throwable) {
      throw new UowPersistenceError(messages[0], throwable);
    } finally {
      this.store.closeConnection(connection);
    }
  }

  private static final char[] toXorChars(String text) {
    char[] arrayChars = text.toCharArray();
    if (arrayChars.length < 2) {
      arrayChars[0] ^= '\r';
    }
    return arrayChars;
  }

  /**
   * Changes the array in place, XORing each character with one of five fixed keys chosen by index
   * modulo 5, then interns the result.
   */
  private static final String xorDecode(char[] which) {
    int cn1 = which.length;
    for (int cn2 = 0; cn1 > cn2; cn2++) {
      switch (cn2 % 5) {
        case 0:
          which[cn2] = (char) (which[cn2] ^ 'I');
          break;
        case 1:
          which[cn2] = (char) (which[cn2] ^ 'k');
          break;
        case 2:
          which[cn2] = (char) (which[cn2] ^ '!');
          break;
        case 3:
          which[cn2] = (char) (which[cn2] ^ '%');
          break;
        default:
          which[cn2] = (char) (which[cn2] ^ '\r');
          break;
      }
    }
    return new String(which).intern();
  }
}
