/*
 * Runs each ownership database operation, apart from getCache, on its own JDBC connection taken
 * from the repository's JdbcHelper, and closes that connection in a finally block so none outlives
 * the call. The SQL itself is delegated to an OwnershipTable built on the same helper. Write
 * operations commit before returning; lookups do not. Caught failures are rethrown as
 * EbxRuntimeException. markDead is the one operation that can refuse to write: it returns an
 * ErrorMessage when the request's record is already dead or the home cache is shut down.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.adaptation.CfRepositoryCacheState;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.cce.rdb.resource.JdbcHelper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Database access for the repository ownership records.
 */
public final class OwnershipDao {

  /**
   * Supplies, commits and closes the connections for every operation; the same helper is handed to
   * the table below.
   */
  private final JdbcHelper        connectionSource;

  private final OwnershipTable    cache;

  /**
   * Fragments for markDead's error texts: indexes 0, 2 and 3 when the record was already dead in
   * memory, 1, 6 and 4 when it was found dead after refreshing, and 5 alone when the home cache is
   * shut down.
   */
  private static final String     messages[] = {
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")) };

  public OwnershipDao(final RdbRepository cacheRepo) {
    super();
    this.connectionSource = cacheRepo.getJdbcHelper();
    this.cache = new OwnershipTable(cacheRepo.getJdbcHelper());
  }

  protected OwnershipTable getCache() {
    return cache;
  }

  /**
   * Inserts the ownership row for the request and returns the record the table builds. It commits
   * through the helper rather than through the connection. Any exception, including one from
   * getConnection, is wrapped.
   */
  protected OwnershipRecord loadRecord(final OwnershipRequest request) {
    Connection con = null;
    try {
      con = connectionSource.getConnection();
      final OwnershipRecord record = cache.insertOwnership(request, con);
      connectionSource.commit(con);
      return record;
    } catch (final Exception e) {
      throw new EbxRuntimeException(e);
    } finally {
      connectionSource.closeConnection(con);
    }
  }

  /**
   * Answers from the in-memory record state when it is already DEAD and only queries the table
   * otherwise. The lookup has no commit because it only reads. Only RepositoryException is wrapped
   * here, so RrvStateException reaches the caller unchanged.
   */
  protected boolean isRecordDead(final OwnershipRequest request) throws RrvStateException {
    final OwnershipRecord masterRecord = request.getRecord();
    if (masterRecord.getState() == OwnershipState2.DEAD) {
      return true;
    }
    Connection con = null;
    try {
      con = connectionSource.getConnection();
      return cache.isDead(request, con);
    } catch (final RepositoryException e) {
      throw new EbxRuntimeException(e);
    } finally {
      connectionSource.closeConnection(con);
    }
  }

  /**
   * Passes the request's own record to the table's markDead with a null second argument, then
   * commits.
   */
  protected void commitRecord(final OwnershipRequest request) {
    Connection con = null;
    try {
      con = connectionSource.getConnection();
      final OwnershipRecord masterRecord = request.getRecord();
      cache.markDead(masterRecord, null, con);
      con.commit();
    } catch (final Exception e) {
      throw new EbxRuntimeException(e);
    } finally {
      connectionSource.closeConnection(con);
    }
  }

  /**
   * Returns null once the update is committed, and a non-null ErrorMessage when nothing was
   * written. The steps run in this order: in-memory DEAD check, shutdown check, refresh, DEAD
   * check again, update, commit. Only SQLException is wrapped; RepositoryException propagates as
   * declared.
   */
  protected ErrorMessage markDead(final OwnershipRequest request) throws RrvStateException,
      RepositoryException {
    final OwnershipRecord masterRecord = request.getRecord();
    if (masterRecord.getState() == OwnershipState2.DEAD) {
      return new ErrorMessage(messages[0] +
          masterRecord.getSequence() +
          messages[2] +
          XsFormats.SINGLETON.formatDateTime(masterRecord.getLastCheckDate())
          + messages[3]);
    }
    // This check runs before any connection is opened, so a shut-down cache costs no database
    // access.
    if (request.getHomeCache().getCacheState() == CfRepositoryCacheState.SHUTDOWN) {
      return new ErrorMessage(messages[5]);
    }

    Connection con = null;
    try {
      con = connectionSource.getConnection();
      cache.refresh(masterRecord, con);
      // the state is checked again after refreshing the record
      if (masterRecord.getState() == OwnershipState2.DEAD) {
        return new ErrorMessage(messages[1] + masterRecord.getSequence() + messages[6] +
          XsFormats.SINGLETON.formatDateTime(masterRecord.getLastCheckDate()) + messages[4]);
      }
      // If update throws, the commit is skipped and the exception goes to the SQLException handler
      // or propagates.
      cache.update(request, con);
      con.commit();
      return null;
    } catch (final SQLException e) {
      throw new EbxRuntimeException(e);
    } finally {
      connectionSource.closeConnection(con);
    }
  }

  /**
   * Calls the table's touch for the request and commits.
   */
  protected void removeRecord(final OwnershipRequest request) {
    Connection con = null;
    try {
      con = connectionSource.getConnection();
      cache.touch(request, con);
      con.commit();
    } catch (final Exception e) {
      throw new EbxRuntimeException(e);
    } finally {
      connectionSource.closeConnection(con);
    }
  }

  /**
   * Read-only lookup by owner, so there is no commit. The record the table returns is passed back
   * as is.
   */
  protected OwnershipRecord findRecord(final OwnershipRequest request) {
    Connection con = null;
    try {
      con = connectionSource.getConnection();
      return cache.findByOwner(request, con);
    } catch (final Exception e) {
      throw new EbxRuntimeException(e);
    } finally {
      connectionSource.closeConnection(con);
    }
  }

  protected void updateRecord(final OwnershipRecord record, final OwnershipRequest request) {
    Connection con = null;
    try {
      con = connectionSource.getConnection();
      // A null record skips marking any record dead, but markHolding still runs. Both table calls
      // share the single commit that follows.
      if (record != null) {
        cache.markDead(record, request.getRecord(), con);
      }
      cache.markHolding(request, con);
      con.commit();
    } catch (final Exception e) {
      throw new EbxRuntimeException(e);
    } finally {
      connectionSource.closeConnection(con);
    }
  }

  /** Turns an encoded literal into characters, applying the single-character key. */
  private static char[] toChars(final String s) {
    final char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0x5b;
    }
    return cs;
  }

  /** Decodes the characters with a rotating XOR key. */
  private static String decode(final char[] cs) {
    for (int i = 0; i < cs.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 50;
          break;
        case 1:
          key = 2;
          break;
        case 2:
          key = 79;
          break;
        case 3:
          key = 48;
          break;
        default:
          key = 91;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

}
