/*
 * Stores one row per home in the record table and rebuilds the in-memory homes from those rows.
 * insertRow and updateRowParent bind a HomeRecordKey's ids and timestamps, and the home kind is
 * stored as a single letter. loadHomes reads every row, turns the letter and name back into a
 * HomeKey and registers each HomeRecordKey with the CfCache. Parents are linked only after all
 * rows are read, because a parent row may come after its child. selectMaxId returns the first
 * column of the first row of its query, or -1 when there is none.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.CfCache;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.instance.HomeKey;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HomeTable extends TableScopedOperation
{
  public static final String tableName2;
  public static final String sequenceColumn;
  public static final String branchColumn;
  public static final String versionColumn;
  public static final String flagColumn;
  public static final String parentColumn;
  public static final String homeColumn;
  public static final String keyColumn;

  private static final String[] strings;

  /**
   * These templates are built in field initializers, which run after the super constructor has set
   * the table name, so getTableName() already returns the record table here.
   */
  private final StatementTemplate selectMaxIdStatement = new StatementTemplate(strings[9] + getTableName());
  private final StatementTemplate selectRowsStatement = new StatementTemplate(strings[4] + getTableName());
  private final StatementTemplate insertRowStatement = new StatementTemplate(strings[10] + getTableName() + strings[7]);
  private final StatementTemplate updateRowStatement = new StatementTemplate(strings[3] + getTableName() + strings[5] + strings[1] + strings[2] + strings[8] + strings[6] + strings[0]);

  /**
   * Fills the column names and the 21-entry literal table at class load, before any instance's
   * field initializers read strings.
   */
  static
  {
    String[] decoded = new String[21];
    tableName2 = decodeString(toXorChars(""));
    homeColumn = decodeString(toXorChars(""));
    versionColumn = decodeString(toXorChars(""));
    branchColumn = decodeString(toXorChars(""));
    keyColumn = decodeString(toXorChars(""));
    parentColumn = decodeString(toXorChars(""));
    sequenceColumn = decodeString(toXorChars(""));
    flagColumn = decodeString(toXorChars(""));
    decoded[0] = decodeString(toXorChars(""));
    decoded[1] = decodeString(toXorChars(""));
    decoded[2] = decodeString(toXorChars(""));
    decoded[3] = decodeString(toXorChars(""));
    decoded[4] = decodeString(toXorChars(""));
    decoded[5] = decodeString(toXorChars(""));
    decoded[6] = decodeString(toXorChars(""));
    decoded[7] = decodeString(toXorChars(""));
    decoded[8] = decodeString(toXorChars(""));
    decoded[9] = decodeString(toXorChars(""));
    decoded[10] = decodeString(toXorChars(""));
    decoded[11] = decodeString(toXorChars(""));
    decoded[12] = decodeString(toXorChars(""));
    decoded[13] = decodeString(toXorChars(""));
    decoded[14] = decodeString(toXorChars(""));
    decoded[15] = decodeString(toXorChars(""));
    decoded[16] = decodeString(toXorChars(""));
    decoded[17] = decodeString(toXorChars(""));
    decoded[18] = decodeString(toXorChars(""));
    decoded[19] = decodeString(toXorChars(""));
    decoded[20] = decodeString(toXorChars(""));
    strings = decoded;
  }

  protected HomeTable(RdbTableSetResource c)
  {
    super(c.getTables().getRecordTableName(), c);
  }

  /**
   * Returns "B" when the key reports a branch and "V" otherwise; homeKeyFromType maps these
   * letters back.
   */
  private String homeKeyType(HomeKey home)
  {
    try
    {
      if (home.isBranch())
        return String.valueOf('B');
    }
    catch (IllegalArgumentException ae) {
      throw ae;
    }
    return String.valueOf('V');
  }

  /**
   * Rebuilds a key from the stored letter, V as a version name and B as a branch name. If the
   * factory rejects the name with IllegalArgumentException, the error is logged and null is
   * returned so the caller can skip the row. Any other letter ends in IllegalStateException.
   */
  protected HomeKey homeKeyFromType(char type, String homeName)
  {
    try {
      switch (type) {
      case 'V':
        return HomeKey.forVersionName(homeName);
      case 'B':
        return HomeKey.forBranchName(homeName);
      }
    } catch (IllegalArgumentException ae) {
      try {
        VM.log.kernelError(strings[11] + homeName + strings[14], ae);
        return null;
      } catch (IllegalStateException ie) {
        throw ie;
      }
    }
    throw new IllegalStateException(strings[13] + type + strings[12]);
  }

  protected void insertRow(HomeRecordKey homeRecordKey, Connection c) throws SQLException {
    PreparedStatementWrapper ps = null;
    try {
      ps = this.insertRowStatement.getPreparedStatement(c);
      // Binds eight placeholders: revision id, table id, home name, kind letter, timestamp and
      // last-modified time, then zero for the last two columns.
      ps.setInt(1, homeRecordKey.getRevisionId());
      ps.setInt(2, homeRecordKey.getTableId());
      ps.setString(3, homeRecordKey.getHomeKey().getName());
      ps.setString(4, homeKeyType(homeRecordKey.getHomeKey()));
      ps.setLong(5, homeRecordKey.getTimestamp());
      ps.setLong(6, homeRecordKey.getLastModified());
      ps.setLong(7, 0L);
      ps.setLong(8, 0L);
      ps.executeUpdate();
    } finally {
      this.context.closePreparedStatement(ps);
    }
  }

  /**
   * Binds only the last-modified time and the revision id that selects the row, in that order.
   */
  protected void updateRowParent(HomeRecordKey hook, Connection c) throws SQLException {
    PreparedStatementWrapper ps = null;
    try {
      ps = this.updateRowStatement.getPreparedStatement(c);
      ps.setLong(1, hook.getLastModified());
      ps.setInt(2, hook.getRevisionId());
      ps.executeUpdate();
    } finally {
      this.context.closePreparedStatement(ps);
    }
  }

  /**
   * Each row yields a HomeRecordKey built from its revision id, key, table id and a long read into
   * timeZone, plus the last-modified time. The key is registered with the repository as soon as it
   * is read, and the map collected alongside serves only for parent linking.
   */
  protected void loadHomes(CfCache repository, Connection c) throws SQLException {
    boolean bool = RdbRepository.controlFlag;
    Map orderedHomes = new HashMap();
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      ps = this.selectRowsStatement.getPreparedStatement(c);
      rs = ps.executeQuery();
      while (rs.next())
      {
        char type = rs.getString(strings[20]).charAt(0);
        String name = rs.getString(strings[19]);
        HomeKey hk = homeKeyFromType(type, name);
        // A row whose name cannot form a key is left out of both the map and the cache, unless the
        // control flag was set on entry.
        if (hk == null && !bool)
          continue;

        int revisionId = rs.getInt(strings[16]);
        int tableId = rs.getInt(strings[15]);
        long timeZone = rs.getLong(strings[17]);
        HomeRecordKey hrk = new HomeRecordKey(revisionId, hk, tableId, timeZone, repository);
        hrk.setLastModified(rs.getLong(strings[18]));
        // The map is keyed by revision id, so a later row with the same id replaces the earlier
        // map entry, although both were registered with the cache.
        orderedHomes.put(new Integer(hrk.getRevisionId()), hrk);
        repository.registerHome(hrk);

        // When the control flag was set on entry, the loop stops after the first row.
        if (bool)
          break;
      }
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
    // Linking runs only after the result set is closed and every row is in the map, so a parent is
    // found whatever order the rows came in.
    linkParentHomes(orderedHomes);
  }

  private void linkParentHomes(Map orderedHomes) {
    try {
      if (orderedHomes.size() == 0)
        return;
    }
    catch (IllegalArgumentException ie) {
      throw ie;
    }

    Iterator iter = orderedHomes.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      HomeRecordKey hrk = (HomeRecordKey)entry.getValue();

      // A home whose table id differs from its own revision id names its parent by that table id.
      // For a home with revision 5 and table id 2, the home with revision 2 becomes its parent.
      // When the ids are equal the home is left as a root, and a table id with no loaded home
      // leaves the parent unset.
      if (hrk.getTableId() != hrk.getRevisionId()) {
        HomeRecordKey parentHrk = (HomeRecordKey)orderedHomes.get(new Integer(hrk.getTableId()));

        if (parentHrk != null)
          hrk.getHome().setParentHome(parentHrk.getHome());
      }

      // A set control flag ends linking after the first entry the iterator yields.
      if (RdbRepository.controlFlag)
        break;
    }
  }

  protected int selectMaxId(Connection c) throws SQLException {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      ps = this.selectMaxIdStatement.getPreparedStatement(c);
      rs = ps.executeQuery();
      // Stays -1 when the query returns no row, so an empty result gives -1 rather than an
      // exception.
      int result = -1;
      if (rs.next())
        result = rs.getInt(1);
      int i = result;

      return i;
    } finally {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }

  // First step of the literal decoding: single characters are XOR-ed with a fixed key
  private static char[] toXorChars(String s)
  {
    char[] cs = s.toCharArray();

    // Only a one-character array is changed here; longer arrays pass through unchanged, and
    // decodeString handles them alone.
    if (cs.length < 2) {
      cs[0] = (char)(cs[0] ^ 'c');
    }
    return cs;
  }

  // Second step: each character is XOR-ed with a key cycling over five positions
  private static String decodeString(char[] cs) {
    // Keys by i % 5 are 'D', 2, 'c', 'c' for remainders 0 to 3, and 'c' for 4. Position 6, for
    // example, gives 6 % 5 = 1 and so is XOR-ed with 2.
    int stringMarker = cs.length; int counter = 0; while (stringMarker > counter) {
      int stringLength;
      switch (counter % 5)
      {
      case 1:
        stringLength = 2;
        break;
      case 2:
        stringLength = 'c';
        break;
      case 3:
        stringLength = 'c';
        break;
      case 0:
        stringLength = 'D';
        break;
      default:
        stringLength = 'c';
      }

      cs[counter] = (char)(cs[counter] ^ stringLength);
      counter++;
    }
    // Interning makes equal results share one String instance.
    return new String(cs).intern();
  }
}
