/*
 * Reads and writes rows of an ownership table over JDBC. The constructor builds nine statement
 * templates from a static table of text pieces and the table name supplied by the superclass. Each
 * method then binds parameters by position, runs one statement on the caller's connection and
 * closes it in a finally block. Records travel as OwnershipRecord objects, mostly reached through
 * an OwnershipRequest: insertOwnership derives a new key from the row count, findByOwner, refresh
 * and isDead read rows back, and update, touch, markHolding and markDead change columns. No method
 * commits or closes the connection; that stays with the caller.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.StoreTableResource;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

/**
 * Package-private and final, so the statements built here are reached only through these protected
 * methods.
 */
final class OwnershipTable
extends StoreTableResource
{
  // ----------------------------------------------------------------------
  // CONSTANTS
  // ----------------------------------------------------------------------

  protected static final int NONE         = -1;

  protected static final String SQL_TEXT_01;
  protected static final String SQL_TEXT_02;
  protected static final String SQL_TEXT_03;
  protected static final String SQL_TEXT_04;
  protected static final String SQL_TEXT_05;
  protected static final String SQL_TEXT_06;
  protected static final String SQL_TEXT_07;
  protected static final String SQL_TEXT_08;
  protected static final String SQL_TEXT_09;
  protected static final String SQL_TEXT_10;
  protected static final String SQL_TEXT_11;
  protected static final String SQL_TEXT_12;
  protected static final String SQL_TEXT_13;
  protected static final String SQL_TEXT_14;
  protected static final String SQL_TEXT_15;
  protected static final String SQL_TEXT_16;
  protected static final String SQL_TEXT_17;
  protected static final String SQL_TEXT_18;
  protected static final String SQL_TEXT_19;
  protected static final String SQL_TEXT_20;

  /**
   * Shared table of text pieces indexed by the constructor and by the insert error message; it is
   * assigned once, at the end of the static initializer, which Java runs before any constructor
   * can read it.
   */
  private static final String[] strings;

  // ----------------------------------------------------------------------
  // MEMBERS
  // ----------------------------------------------------------------------

  private final StatementTemplate            countStatement;
  /**
   * Its text ends with the strings[44] piece repeated 18 times by TextUtils.times, and
   * insertOwnership binds its values in the matching positional order.
   */
  private final StatementTemplate            insertStatement;
  /**
   * Common prefix (a piece plus the table name) shared by selectByIdStatement and
   * selectByOwnerStatement, so both queries address the same table reference.
   */
  private final String                       tableRef;
  /**
   * Built with the statement option from the VM configuration, as is updateStatement; the other
   * templates use the single-argument constructor.
   */
  private final StatementTemplate            selectByIdStatement;
  private final StatementTemplate            selectDeadStatement;
  /**
   * NONE is concatenated into the text as the literal -1, so this query carries no parameters and
   * findByOwner binds none.
   */
  private final StatementTemplate            selectByOwnerStatement;
  private final StatementTemplate            touchStatement;
  /**
   * Used by markHolding, which binds four values in order: state text, NONE, the current time and
   * the record key.
   */
  private final StatementTemplate            holdingStatement;
  private final StatementTemplate            updateStatement;
  /**
   * Used by markDead, which binds the dead state, the predecessor key, the current time, the
   * successor key or NULL, and the predecessor key again.
   */
  private final StatementTemplate            markDeadStatement;

  // ----------------------------------------------------------------------
  // CONSTRUCTORS
  // ----------------------------------------------------------------------

  /**
   * Builds the statements of the ownership table.
   */
  protected OwnershipTable( 
    JdbcHelper helper )
  { 
    // The superclass receives one text piece and the helper; getTableName(), used in every
    // statement below, is read only after this call.
    super( strings[40],
      helper );

    // Text read by countRows; insertOwnership depends on its first column being an integer count.
    this.countStatement =
      new StatementTemplate( 
        strings[15] + getTableName() );

    this.insertStatement =
      new StatementTemplate( 
        strings[25] + getTableName() + strings[4] +
          TextUtils.times( 18, strings[44] ) + "" + "" );

    // Must stay ahead of the two statements that use it: reading a blank final field before it is
    // assigned does not compile.
    this.tableRef = strings[12] + getTableName();  

    this.selectByIdStatement =
      new StatementTemplate( 
        tableRef + strings[45] + strings[46] + strings[37],
        VM.properties.getReoConfiguration().getStatementOption());

    this.selectDeadStatement =
      new StatementTemplate(
        strings[61] + getTableName() + strings[20] + strings[17] + strings[51] );

    // The empty-string concatenation turns the int NONE into its text form, "-1".
    this.selectByOwnerStatement =
      new StatementTemplate
        ( tableRef + strings[42] + strings[34] + "" + NONE );

    this.touchStatement =
      new StatementTemplate( 
        strings[33] + getTableName() + strings[10] + strings[31] +
          strings[49] + strings[32] + strings[1] + strings[38] );

    this.holdingStatement =
      new StatementTemplate(
        strings[36] + getTableName() + strings[13] + strings[7] +
          strings[21] + strings[56] + strings[27] + strings[0] +
          strings[16] + strings[57] + strings[53] + strings[8] +
          strings[60] + strings[47] );

    this.updateStatement =
      new StatementTemplate( 
        strings[2] + getTableName() + strings[55] + strings[18] +
          strings[63] + strings[28] + strings[48] + strings[9] +
          strings[58] + strings[35] + strings[5] + strings[29] +
          strings[43] + strings[11],
        VM.properties.getReoConfiguration().getStatementOption());

    this.markDeadStatement =
      new StatementTemplate(
        strings[26] + getTableName() + strings[23] + strings[50] +
          strings[30] + strings[22] + strings[59] + strings[24] +
          strings[62] + strings[52] + strings[3] + strings[6] +
          strings[39] + strings[19] + strings[14] + strings[54] +
          strings[41] );
   
     // Each construction while OwnershipMode.enabled is set raises the shared static counter that
     // insertOwnership reads after its insert.
     if (OwnershipMode.enabled)
     {
       MdpEntityOnOccurrence.counter++;
     }
  }

  /**
   * Returns the first column of the first row, or 0 when the query yields no row; insertOwnership
   * adds one to this value to form the next record key.
   */
  protected
  int
  countRows( 
    Connection conn )
  throws
    SQLException
  { 
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;

    try
    {
      ps = this.countStatement.getPreparedStatement( conn );
      rs = ps.executeQuery(); // SQLException
      if (rs.next()) // SQLException
      {
        return rs.getInt( 1 ); // SQLException
      }
      return 0;
    }
    finally
    {
      // Runs on both the return paths and on any SQLException, so the result set and statement are
      // released either way.
      PreparedStatementWrapper.closeResultSetAndStatement( rs, ps );
    }
  }

  /**
   * Inserts a new ownership request into the table, returning
   * the record.
   */
  protected
  OwnershipRecord
  insertOwnership(
    OwnershipRequest      rq,
    Connection            conn )
  throws
    SQLException,
    RepositoryException
  {
    // The flag is read once on entry, so the binding below and the later check both see the value
    // from the start of the call.
    boolean mode = OwnershipMode.enabled;
    // The key is the row count plus one: with 5 rows in the table the new record gets key 6.
    int nrows =
      this.countRows( conn ); // SQLException
    OwnershipRecord newRecord =
      new OwnershipRecord( nrows + 1,
        rq ); // returned to caller, nonnull

    int recordKey = 
       newRecord.getRecordKey();
    // A key equal to NONE (-1) is rejected before any statement is prepared; the message is
    // strings[64] followed by the key.
    if (recordKey == NONE)
    {
      throw new IllegalStateException( 
        strings[64] + recordKey + "" );
    }

    PreparedStatementWrapper ps = null;

    try
    {
      ps =
        this.insertStatement.getPreparedStatement( conn ); // SQLException
      // ix advances by one per bind, so the order of these calls must match the placeholder order
      // in the insert text; the record key is bound twice, at positions 1 and 9.
      int ix = 1;
      ps.setInt( ix++, recordKey ); // SQLException
      ps.setString( ix++, newRecord.getScope().format() ); // SQLException
      ps.setInt( ix++, newRecord.getNodeNumber() ); // SQLException
      ps.setString( ix++, newRecord.getHostName() ); // SQLException
      ps.setString( ix++, newRecord.getHostAddress() ); // SQLException
      ps.setString( ix++, newRecord.getProductVersion() ); // SQLException
      ps.setTimestampFromDate( ix++, newRecord.getStartDate() ); // SQLException
      ps.setString( ix++, newRecord.getState().format() ); // SQLException
      ps.setInt( ix++, recordKey ); // SQLException
      ps.setTimestampFromDate( ix++, newRecord.getOwnershipDate() ); // SQLException
      ps.setTimestampFromDate( ix++, newRecord.getLastAttemptDate() ); // SQLException
      ps.setTimestampFromDate( ix++, newRecord.getLastHeartbeatDate() ); // SQLException
      ps.setInt( ix++, newRecord.getHeartbeatCount() ); // SQLException
      ps.setInt( ix++, newRecord.getMaxHeartbeatGap() ); // SQLException
      ps.setInt( ix++, newRecord.getHeartbeatThreshold() ); // SQLException
      ps.setInt( ix++, newRecord.getFailoverCount() ); // SQLException
      ps.setTimestampFromDate( ix++, newRecord.getLastCheckDate() ); // SQLException
      // A sequence of 0 is stored as SQL NULL of type INTEGER, while any other value is bound
      // as-is: sequence 7 stores 7, sequence 0 stores NULL.
      int sequence =
        newRecord.getSequence();
      if (sequence != 0)
      {
        ps.setInt( ix++, sequence ); // SQLException
      }
      else
      {
        ps.setNull( ix++, Types.INTEGER ); // SQLException
        if (mode)
        {
          ps.setInt( ix++, sequence ); // SQLException
        }
      }
      ps.setString( ix++, newRecord.getSystemInformation() ); // SQLException

      ps.executeUpdate(); // SQLException
    }
    finally
    {
      PreparedStatementWrapper.closePreparedStatement( ps );
    }
    if (MdpEntityOnOccurrence.counter != 0)
    {
      OwnershipMode.enabled = !mode;
    }
    // The returned record is the in-memory object that was bound, not a row read back from the
    // table.
    return newRecord;
  }

  /**
   * Finds the unique record carrying the ownership flag, if any.
   */
  protected
  OwnershipRecord
  findByOwner(
    OwnershipRequest  rq,
    Connection        conn )
  throws
    SQLException,
    RrvStateException
  {
    // Used only to build the exception when a second flagged row turns up.
    OwnershipRecord record =
      rq.getRecord();
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;

    try
    {
      ps =
        this.selectByOwnerStatement.getPreparedStatement( conn ); // SQLException
      rs = ps.executeQuery(); // SQLException
      // No matching row gives null rather than an exception, so every caller has to test the
      // result.
      if ( !rs.next() )
      {
        return null; // caller must check for this condition
      }

      // The record is built from the first row before the check below, so a second row is found
      // only after the first has been read.
      OwnershipRecord ret = new OwnershipRecord(rs); // SQLException

      // A second row means the ownership flag is not unique, which is reported instead of choosing
      // one of the rows.
      if ( rs.next() )
      {
        throw RrvStateException.duplicateUniqueOwnershipFlag(record); // FAIL
      }

      return ret;
    }
    finally
    {
      PreparedStatementWrapper.closeResultSetAndStatement( rs, ps );
    }
  }

  /**
   * Reloads the given record from its row, which must exist once.
   */
  protected
  void
  refresh(
    OwnershipRecord rec,
    Connection      conn )
  throws
    SQLException,
    RepositoryException,
    RrvStateException
  {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;

    try
    {
      ps =
        this.selectByIdStatement.getPreparedStatement( conn ); // SQLException
      // The record key is the only parameter of the select-by-id text.
      ps.setInt( 1, rec.getRecordKey() ); // SQLException
      rs = ps.executeQuery(); // SQLException
      // Zero rows raise forStateError, exactly one row is loaded into rec in place, and a second
      // row raises forStateMismatch after rec already holds the first row's values.
      if ( !rs.next() )
      {
        throw RrvStateException.forStateError(rec); // FAIL
      }

      rec.load( rs ); // SQLException

      if ( rs.next() )
      {
        throw RrvStateException.forStateMismatch(rec); // FAIL
      }
    }
    finally
    {
      PreparedStatementWrapper.closeResultSetAndStatement( rs, ps );
    }
  }

  /**
   * Updates heartbeat data for the given ownership request.
   */
  protected
  void
  update(
    OwnershipRequest  rq,
    Connection        conn )
  throws
    SQLException,
    RrvStateException
  {
    OwnershipRecord record =
      rq.getRecord();
    // The in-memory heartbeat fields advance before the write, so if the statement then fails the
    // record is already ahead of its row.
    record.recordHeartbeat();

    PreparedStatementWrapper ps = null;

    try
    {
      ps = this.updateStatement.getPreparedStatement( conn ); // SQLException
      // Order is last heartbeat date, heartbeat count, maximum gap, then the record key, which
      // selects the row.
      int ix = 1;
      ps.setTimestampFromDate( ix++, record.getLastHeartbeatDate() ); // SQLException
      ps.setInt( ix++, record.getHeartbeatCount() ); // SQLException
      ps.setInt( ix++, record.getMaxHeartbeatGap() ); // SQLException
      ps.setInt( ix++, record.getRecordKey() ); // SQLException
      int count = ps.executeUpdate(); // SQLException
      // Exactly one row must change: 0 means the row is gone and more than one means the key is
      // not unique; both pass the count and statement to the exception.
      if (count != 1)
      {
        throw RrvStateException.forResourceId( count, ps ); // FAIL
      }
    }
    finally
    {
      PreparedStatementWrapper.closePreparedStatement( ps );
    }
  }

  /**
   * Sets the ownership date of the request's record to now
   * and stores it.
   */
  protected
  void
  touch(
    OwnershipRequest  rq,
    Connection        conn )
  throws
    SQLException
  {
    OwnershipRecord record =
      rq.getRecord();
    // The date is set on the in-memory record first and then written; unlike update, the
    // affected-row count is not checked.
    record.setOwnershipDate( new Date() );

    PreparedStatementWrapper ps = null;

    try
    {
      ps =
        this.touchStatement.getPreparedStatement( conn );
      int ix = 1;
      ps.setTimestampFromDate( ix++, record.getOwnershipDate() ); // SQLException
      ps.setInt( ix++, record.getRecordKey() ); // SQLException
      ps.executeUpdate(); // SQLException
    }
    finally
    {
      PreparedStatementWrapper.closePreparedStatement( ps );
    }
  }

  /**
   * Marks the ownership request as in the holding state.
   * @param rq the {@link OwnershipRequest} whose record is updated
   * @param conn Connection
   * @throws SQLException on database errors
   */
  protected
  void
  markHolding(
    OwnershipRequest  rq,
    Connection        conn )
  throws
    SQLException
  {
    PreparedStatementWrapper     ps = null;

    try
    {
      ps =
        this.holdingStatement.getPreparedStatement( conn );

      // Only the key is taken from the record; the in-memory state and dates are left as they
      // were, so a refresh is needed to see the new values.
      OwnershipRecord record =
        rq.getRecord();

      int ix = 1;
      ps.setString( ix++, OwnershipState2.HOLDING_OWNERSHIP.format() ); // SQLException
      ps.setInt( ix++, NONE ); // SQLException
      // The timestamp is produced by the wrapper at bind time rather than taken from the record.
      ps.setTimestampAsNow( ix++ ); // SQLException
      ps.setInt( ix++, record.getRecordKey() ); // SQLException
      ps.executeUpdate(); // SQLException
    }
    finally
    {
      PreparedStatementWrapper.closePreparedStatement( ps );
    }
  }

  /**
   * Marks the given record as dead, setting the supplied
   * successor record, if non-null.
   */
  protected
  void
  markDead(
    OwnershipRecord   predecessor,
    OwnershipRecord   successor,
    Connection        conn )
  throws
    SQLException
  {
    PreparedStatementWrapper     ps = null;

    try
    {
      // Read once because the predecessor key is bound twice, at the second position and the last.
      int predecessorId =
        predecessor.getRecordKey();
      ps =
        this.markDeadStatement.getPreparedStatement( conn );

      int ix = 1;
      ps.setString( ix++, OwnershipState2.DEAD.format() ); // SQLException
      ps.setInt( ix++, predecessorId ); // SQLException
      ps.setTimestampAsNow( ix++ ); // SQLException
      // A non-null successor has its key stored in the successor column.
      if (successor != null)
      {
        ps.setInt( ix++, successor.getRecordKey() );
      }
      else
      {
        // A missing successor is stored as SQL NULL of type INTEGER.
        ps.setNull( ix++, Types.INTEGER ); // SQLException
        if (OwnershipMode.enabled)
        {
          ps.setInt( ix++, successor.getRecordKey() );
        }
      }
      ps.setInt( ix++, predecessorId ); // SQLException
      ps.executeUpdate(); // SQLException
    }
    finally
    {
      PreparedStatementWrapper.closePreparedStatement( ps );
    }
  }

  /**
   * Is the record indicated by the given request marked dead?
   */
  protected
  boolean
  isDead( 
    OwnershipRequest rq,
    Connection conn )
  throws
    RrvStateException
  {
    OwnershipRecord otherRecord =
      rq.getRecord();
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;

    try
    {
      ps = 
        this.selectDeadStatement.getPreparedStatement( conn );
      // The record key is the only parameter; the query returns the row's state for parseState to
      // read.
      ps.setInt( 1, otherRecord.getRecordKey() ); // SQLException
      rs = ps.executeQuery(); // SQLException
      // A missing row is a state error, not a "not dead" answer.
      if ( !rs.next() )
      {
        throw RrvStateException.forStateError( otherRecord ); // FAIL
      }

      OwnershipState2 state =
        otherRecord.parseState( rs ); // SQLException
      // A DEAD first row returns true at once, without the duplicate-row check that a live row
      // goes through below.
      if (state.equals( OwnershipState2.DEAD ) )
      {
        return true;
      }

      if ( rs.next() )
      {
        throw RrvStateException.forStateMismatch( otherRecord ); // FAIL
      }

      return false;
    }
    catch ( SQLException e )
    {
      throw new RuntimeException( e ); // FAIL
    }
    finally
    {
      PreparedStatementWrapper.closeResultSetAndStatement( rs, ps );
    }
  }
  
  // ----------------------------------------------------------------------
  // INTERNAL METHODS
  // ----------------------------------------------------------------------

  static
  {
    // The 65 pieces are filled into a local array and published to strings in one assignment at
    // the end.
    final String[] texts = new String[65];
    SQL_TEXT_14 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_02 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_06 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_11 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_08 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_18 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_15 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_16 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_13 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_01 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_07 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_04 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_05 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_20 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_09 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_19 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_03 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_17 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_12 = xorDecode( toXorChars( "" ) );
    SQL_TEXT_10 = xorDecode( toXorChars( "" ) );
    texts[0] = xorDecode( toXorChars( "" ) );
    texts[1] = xorDecode( toXorChars( "" ) );
    texts[2] = xorDecode( toXorChars( "" ) );
    texts[3] = xorDecode( toXorChars( "" ) );
    texts[4] = xorDecode( toXorChars( "" ) );
    texts[5] = xorDecode( toXorChars( "" ) );
    texts[6] = xorDecode( toXorChars( "" ) );
    texts[7] = xorDecode( toXorChars( "" ) );
    texts[8] = xorDecode( toXorChars( "" ) );
    texts[9] = xorDecode( toXorChars( "" ) );
    texts[10] = xorDecode( toXorChars( "" ) );
    texts[11] = xorDecode( toXorChars( "" ) );
    texts[12] = xorDecode( toXorChars( "" ) );
    texts[13] = xorDecode( toXorChars( "" ) );
    texts[14] = xorDecode( toXorChars( "" ) );
    texts[15] = xorDecode( toXorChars( "" ) );
    texts[16] = xorDecode( toXorChars( "" ) );
    texts[17] = xorDecode( toXorChars( "" ) );
    texts[18] = xorDecode( toXorChars( "" ) );
    texts[19] = xorDecode( toXorChars( "" ) );
    texts[20] = xorDecode( toXorChars( "" ) );
    texts[21] = xorDecode( toXorChars( "" ) );
    texts[22] = xorDecode( toXorChars( "" ) );
    texts[23] = xorDecode( toXorChars( "" ) );
    texts[24] = xorDecode( toXorChars( "" ) );
    texts[25] = xorDecode( toXorChars( "" ) );
    texts[26] = xorDecode( toXorChars( "" ) );
    texts[27] = xorDecode( toXorChars( "" ) );
    texts[28] = xorDecode( toXorChars( "" ) );
    texts[29] = xorDecode( toXorChars( "" ) );
    texts[30] = xorDecode( toXorChars( "" ) );
    texts[31] = xorDecode( toXorChars( "" ) );
    texts[32] = xorDecode( toXorChars( "" ) );
    texts[33] = xorDecode( toXorChars( "" ) );
    texts[34] = xorDecode( toXorChars( "" ) );
    texts[35] = xorDecode( toXorChars( "" ) );
    texts[36] = xorDecode( toXorChars( "" ) );
    texts[37] = xorDecode( toXorChars( "" ) );
    texts[38] = xorDecode( toXorChars( "" ) );
    texts[39] = xorDecode( toXorChars( "" ) );
    texts[40] = xorDecode( toXorChars( "" ) );
    texts[41] = xorDecode( toXorChars( "" ) );
    texts[42] = xorDecode( toXorChars( "" ) );
    texts[43] = xorDecode( toXorChars( "" ) );
    texts[44] = xorDecode( toXorChars( "" ) );
    texts[45] = xorDecode( toXorChars( "" ) );
    texts[46] = xorDecode( toXorChars( "" ) );
    texts[47] = xorDecode( toXorChars( "" ) );
    texts[48] = xorDecode( toXorChars( "" ) );
    texts[49] = xorDecode( toXorChars( "" ) );
    texts[50] = xorDecode( toXorChars( "" ) );
    texts[51] = xorDecode( toXorChars( "" ) );
    texts[52] = xorDecode( toXorChars( "" ) );
    texts[53] = xorDecode( toXorChars( "" ) );
    texts[54] = xorDecode( toXorChars( "" ) );
    texts[55] = xorDecode( toXorChars( "" ) );
    texts[56] = xorDecode( toXorChars( "" ) );
    texts[57] = xorDecode( toXorChars( "" ) );
    texts[58] = xorDecode( toXorChars( "" ) );
    texts[59] = xorDecode( toXorChars( "" ) );
    texts[60] = xorDecode( toXorChars( "" ) );
    texts[61] = xorDecode( toXorChars( "" ) );
    texts[62] = xorDecode( toXorChars( "" ) );
    texts[63] = xorDecode( toXorChars( "" ) );
    texts[64] = xorDecode( toXorChars( "" ) );
    strings = texts;
  }

  /**
   * Turns the string into a mutable char array for xorDecode; a one-character input also has its
   * character XORed with 'E' here before xorDecode applies its own key.
   */
  private static char[] toXorChars( final String s )
  {
    final char[] c = s.toCharArray();
    if (c.length < 2)
    {
      c[0] ^= 'E';
    }
    return c;
  }

  // XORs the characters in place with a repeating five-character key
  private static String xorDecode( final char[] s )
  {
    // Character i is XORed with K[i % 5], so positions 0 to 6 use 'P', 'K', 'E', '+', 'E', 'P',
    // 'K'; applying the same key twice restores the input.
    final byte[] K = {'P', 'K', 'E', '+', 'E'};
    for (int i = 0, len = s.length; i < len; ++i)
    {
      s[i] ^= K[i % K.length];
    }
    // intern returns the pooled instance, so equal pieces share one String object.
    return new String(s).intern();
  }
}
