/*
 * Keeps rows of a per-table history table over JDBC and reads or rewrites them. Each row is keyed
 * by a home revision id plus a bloc's version, ordinal and flags. The constructor builds five
 * statement templates once, from the table name and entries of a literal table that the static
 * initializer fills before any instance exists. The batch methods only bind and queue rows on
 * statements owned by a ResourceBatch. The single-shot methods open, run and close their own
 * statements through the shared context, and the delete and update by home are plain SQL text with
 * integer ids embedded.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfTableBlocSpecs;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.TableBloc;
import com.daldador.adaptation.TableBlocHolder;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

final class BlocSpecTable extends TableScopedOperation
{
  public static final String rangeColumn;
  public static final String specColumn;
  public static final String targetColumn;
  public static final String keyColumn;
  public static final String sourceColumn;
  /**
   * Literals used to assemble SQL text and column names. The index each caller picks must match
   * the position filled in the static block, so reordering the assignments there changes every
   * statement built from them.
   */
  private static final String[] strings;
  private final StatementTemplate insertSpecStatement;
  private final StatementTemplate deleteSpecStatement;
  private final StatementTemplate selectSpecStatement;
  private final String schemaName;
  private final StatementTemplate updateSpecStatement;
  private final StatementTemplate existsStatement;

  /**
   * Runs once at class load, before any constructor can read strings, so every template built per
   * instance sees the full table of 67 entries.
   */
  static
  {
    String[] decoded = new String[67];
    keyColumn = decodeString(decodeChars(""));
    sourceColumn = decodeString(decodeChars(""));
    targetColumn = decodeString(decodeChars(""));
    rangeColumn = decodeString(decodeChars(""));
    specColumn = decodeString(decodeChars(""));
    decoded[0] = decodeString(decodeChars(""));
    decoded[1] = decodeString(decodeChars(""));
    decoded[2] = decodeString(decodeChars(""));
    decoded[3] = decodeString(decodeChars(""));
    decoded[4] = decodeString(decodeChars(""));
    decoded[5] = decodeString(decodeChars(""));
    decoded[6] = decodeString(decodeChars(""));
    decoded[7] = decodeString(decodeChars(""));
    decoded[8] = decodeString(decodeChars(""));
    decoded[9] = decodeString(decodeChars(""));
    decoded[10] = decodeString(decodeChars(""));
    decoded[11] = decodeString(decodeChars(""));
    decoded[12] = decodeString(decodeChars(""));
    decoded[13] = decodeString(decodeChars(""));
    decoded[14] = decodeString(decodeChars(""));
    decoded[15] = decodeString(decodeChars(""));
    decoded[16] = decodeString(decodeChars(""));
    decoded[17] = decodeString(decodeChars(""));
    decoded[18] = decodeString(decodeChars(""));
    decoded[19] = decodeString(decodeChars(""));
    decoded[20] = decodeString(decodeChars(""));
    decoded[21] = decodeString(decodeChars(""));
    decoded[22] = decodeString(decodeChars(""));
    decoded[23] = decodeString(decodeChars(""));
    decoded[24] = decodeString(decodeChars(""));
    decoded[25] = decodeString(decodeChars(""));
    decoded[26] = decodeString(decodeChars(""));
    decoded[27] = decodeString(decodeChars(""));
    decoded[28] = decodeString(decodeChars(""));
    decoded[29] = decodeString(decodeChars(""));
    decoded[30] = decodeString(decodeChars(""));
    decoded[31] = decodeString(decodeChars(""));
    decoded[32] = decodeString(decodeChars(""));
    decoded[33] = decodeString(decodeChars(""));
    decoded[34] = decodeString(decodeChars(""));
    decoded[35] = decodeString(decodeChars(""));
    decoded[36] = decodeString(decodeChars(""));
    decoded[37] = decodeString(decodeChars(""));
    decoded[38] = decodeString(decodeChars(""));
    decoded[39] = decodeString(decodeChars(""));
    decoded[40] = decodeString(decodeChars(""));
    decoded[41] = decodeString(decodeChars(""));
    decoded[42] = decodeString(decodeChars(""));
    decoded[43] = decodeString(decodeChars(""));
    decoded[44] = decodeString(decodeChars(""));
    decoded[45] = decodeString(decodeChars(""));
    decoded[46] = decodeString(decodeChars(""));
    decoded[47] = decodeString(decodeChars(""));
    decoded[48] = decodeString(decodeChars(""));
    decoded[49] = decodeString(decodeChars(""));
    decoded[50] = decodeString(decodeChars(""));
    decoded[51] = decodeString(decodeChars(""));
    decoded[52] = decodeString(decodeChars(""));
    decoded[53] = decodeString(decodeChars(""));
    decoded[54] = decodeString(decodeChars(""));
    decoded[55] = decodeString(decodeChars(""));
    decoded[56] = decodeString(decodeChars(""));
    decoded[57] = decodeString(decodeChars(""));
    decoded[58] = decodeString(decodeChars(""));
    decoded[59] = decodeString(decodeChars(""));
    decoded[60] = decodeString(decodeChars(""));
    decoded[61] = decodeString(decodeChars(""));
    decoded[62] = decodeString(decodeChars(""));
    decoded[63] = decodeString(decodeChars(""));
    decoded[64] = decodeString(decodeChars(""));
    decoded[65] = decodeString(decodeChars(""));
    decoded[66] = decodeString(decodeChars(""));
    strings = decoded;
  }

  protected BlocSpecTable(RdbTableSetResource c)
  {
    // The history table name from the resource's table set becomes this object's table name, and
    // every getTableName() below returns it.
    super(c.getTables().getHistoryTableName(), c);
    boolean bool = !RdbRepository.controlFlag;

    this.insertSpecStatement = new StatementTemplate(strings[34] + getTableName() + strings[29]);

    this.deleteSpecStatement = new StatementTemplate(strings[47] + getTableName() + strings[64] + strings[40] + strings[48] + strings[38] + strings[39] + strings[28] + strings[63] + strings[32] + strings[41]);

    this.selectSpecStatement = new StatementTemplate(strings[60] + getTableName() + strings[50] + strings[52] + strings[42] + strings[65] + strings[30] + strings[49] + strings[61]);

    // Holds the table name as a separate string; the text for loadBlocSpecs embeds it twice around
    // the plain table name.
    this.schemaName = (getTableName() + "");

    this.updateSpecStatement = new StatementTemplate(strings[37] + this.schemaName + strings[56] + "" + this.schemaName + strings[66] + strings[55] + 
      getTableName() + strings[36] + strings[53] + strings[51] + this.schemaName + strings[27] + strings[43] + strings[58]);

    this.existsStatement = new StatementTemplate(strings[44] + getTableName() + strings[45] + strings[31] + strings[59] + strings[33] + strings[62] + 
      strings[57] + strings[46] + strings[35] + strings[54]);
    if (MdpEntityOnOccurrence.counter != 0) RdbRepository.controlFlag = bool;
  }

  /**
   * Binds one row to the batch's secondary A statement in the order revision id, version, ordinal,
   * flags, then queues it with addBatch. Nothing is sent until the owner of the ResourceBatch
   * executes the batch.
   */
  public void addInsertBatch(HomeRecordKey connectionMarker, TableBlocHolder table, ResourceBatch stmts) throws SQLException {
    PreparedStatementWrapper ps = stmts.getSecondaryA();
    ps.setInt(1, connectionMarker.getRevisionId());
    ps.setInt(2, table.getVersion());
    ps.setInt(3, table.getOrdinal());
    ps.setInt(4, table.getFlags());
    ps.addBatch();
  }

  /**
   * Flags take the first placeholder, and revision id, version and ordinal follow at positions 2
   * to 4, so this order must stay in step with the SQL behind secondary B.
   */
  public void addUpdateBatch(HomeRecordKey connectionMarker, TableBlocHolder table, ResourceBatch stmts) throws SQLException {
    PreparedStatementWrapper ps = stmts.getSecondaryB();
    ps.setInt(1, table.getFlags());
    ps.setInt(2, connectionMarker.getRevisionId());
    ps.setInt(3, table.getVersion());
    ps.setInt(4, table.getOrdinal());
    ps.addBatch();
  }

  /**
   * Binds n, version and rid at positions 1 to 3 of the select-spec template and runs it with
   * executeUpdate. The statement is closed through the context even when binding or execution
   * throws.
   */
  public void deleteRecord(int rid, int version, int n, Connection c) throws SQLException {
    PreparedStatementWrapper ps = null;
    try {
      ps = this.selectSpecStatement.getPreparedStatement(c);
      ps.setInt(1, n);
      ps.setInt(2, version);
      ps.setInt(3, rid);
      ps.executeUpdate();
    } finally {
      this.context.closePreparedStatement(ps);
    }
  }

  /**
   * Answers whether the query returns at least one row for the bloc's version, ordinal and flags
   * within the given home id. Only the first row is looked at, so duplicate rows still give true.
   */
  public boolean existsInHome(TableBloc table, CfHome cfHome, Connection c) throws SQLException {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      TableBlocHolder holder = table.getTable();
      ps = this.existsStatement.getPreparedStatement(c);
      ps.setInt(1, holder.getVersion());
      ps.setInt(2, holder.getOrdinal());
      ps.setInt(3, holder.getFlags());
      ps.setInt(4, cfHome.getHomeId());
      rs = ps.executeQuery();
      if (!rs.next())
        return false;
      return true;
    } finally {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }

  /**
   * Reads the spec rows for a branch and revision into a CfTableBlocSpecs, one BlocSpec per row
   * built from two integer columns. An empty result gives an object over an empty list.
   */
  public CfTableBlocSpecs loadBlocSpecs(int rid, int branch, Connection c)
    throws SQLException
  {
    boolean bool = RdbRepository.controlFlag;
    // With assertions enabled, -1 is rejected as a revision id; without them the query simply runs
    // with it.
    assert rid != -1;

    List specs = new ArrayList();
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      ps = this.updateSpecStatement.getPreparedStatement(c);
      // A fetch size of 1000 asks the driver to pull rows in large blocks rather than in many
      // small round trips.
      ps.setFetchSize(1000);
      ps.setInt(1, branch);
      ps.setInt(2, rid);
      rs = ps.executeQuery();
      while (rs.next()) {
        int newBranch = rs.getInt(strings[13]);
        int branchRid = rs.getInt(strings[14]);
        specs.add(new CfTableBlocSpecs.BlocSpec(newBranch, branchRid));

        // When RdbRepository.controlFlag was set on entry, the loop stops after the first row, so
        // the result holds at most one spec.
        if (bool)
          break;
      }
    }
    finally {
      this.context.closeResultSetAndStatement(rs, ps);
    }

    return new CfTableBlocSpecs(specs);
  }

  /**
   * Builds the delete text from both home revisions and rid, and logs it only when persistence
   * debug is on. It then runs the text on a plain Statement that is closed in finally.
   */
  public void executeDeleteSpec(HomeRecordKey branch1, HomeRecordKey branch2, int rid, Connection c)
    throws SQLException
  {
    String sql = buildDeleteSql(rid, branch1, branch2);
    Statement s = null;
    try {
      s = c.createStatement();
      if (VM.log.persistenceIsDebug())
        VM.log.persistenceDebug(sql);

      s.execute(sql);
    } finally {
      this.context.closeStatement(s);
    }
  }

  /**
   * Embeds branch2's revision id first, then the table name, then branch1's revision id and
   * finally rid, all as decimal integers. For revisions 7 and 3 and rid 12, the text carries 7,
   * then 3, then 12 in that order, and the whole is prefixed by another literal, the table name
   * and a space.
   */
  private String buildDeleteSql(int rid, HomeRecordKey branch1, HomeRecordKey branch2) {
    String sql = 
      strings[16] + 
      branch2.getRevisionId() + 
      strings[25] + 
      strings[24] + 
      strings[26] + 
      strings[21] + "" + 
      strings[19] + strings[15] + 
      getTableName() + strings[22] + strings[18] + "" + branch1.getRevisionId() + strings[17] + strings[23] + "" + 
      rid;

    return strings[20] + getTableName() + " " + sql;
  }

  /**
   * Runs the built update once and reports at info level how many rows changed, along with
   * updateHome's revision id. It logs even when the count is zero.
   */
  public void executeUpdateSpec(HomeRecordKey srcHome, HomeRecordKey updateHome, Connection c)
    throws SQLException
  {
    String sql = buildUpdateSql(srcHome, updateHome);
    Statement s = null;
    try {
      s = c.createStatement();
      if (VM.log.persistenceIsDebug())
        VM.log.persistenceDebug(sql);

      int rowCount = s.executeUpdate(sql);
      VM.log.persistenceInfo(strings[11] + rowCount + 
        strings[12] + updateHome.getRevisionId() + "");
    } finally {
      this.context.closeStatement(s);
    }
  }

  /**
   * updateHome's revision id is embedded before srcHome's, so swapping the arguments swaps where
   * the two ids land in the text.
   */
  private String buildUpdateSql(HomeRecordKey srcHome, HomeRecordKey updateHome)
  {
    String sql = 
      strings[4] + updateHome.getRevisionId() + 
      strings[6] + strings[3] + strings[0] + strings[9] + "" + strings[8] + strings[2] + 
      getTableName() + strings[1] + strings[5] + "" + srcHome.getRevisionId();

    return strings[10] + getTableName() + strings[7] + sql;
  }

  /**
   * Hands the prepared statement to the caller without closing it, unlike the single-shot methods
   * here, which close theirs through the context.
   */
  public PreparedStatementWrapper getInsertStatement(Connection c) throws SQLException
  {
    return this.insertSpecStatement.getPreparedStatement(c);
  }

  public PreparedStatementWrapper getDeleteStatement(Connection c) throws SQLException {
    return this.deleteSpecStatement.getPreparedStatement(c);
  }

  // First step of the literal decoding: single characters are XOR-ed with a fixed key
  private static char[] decodeChars(String s)
  {
    char[] cs = s.toCharArray();
    // Only a one-character array is changed here; longer arrays pass through unchanged, and
    // decodeString handles them alone.
    if (cs.length < 2)
    {
      cs[0] = (char)(cs[0] ^ '&');
    }
    return cs;
  }

  // Second step: each character is XOR-ed with a key cycling over five positions
  private static String decodeString(char[] cs)
  {
    // Position i uses the key chosen by i % 5: 40, 66, 12 and 2 for remainders 0 to 3, and 38 for
    // remainder 4. Position 7, for example, gives 7 % 5 = 2 and so is XOR-ed with 12.
    int len = cs.length; int i = 0; while (len > i) {
      int mask2;
      switch (i % 5)
      {
      case 1:
        mask2 = 66;
        break;
      case 2:
        mask2 = 12;
        break;
      case 3:
        mask2 = 2;
        break;
      case 0:
        mask2 = 40;
        break;
      default:
        mask2 = 38;
      }

      cs[i] = (char)(cs[i] ^ mask2);
      i++;
    }
    // Interning makes equal results share one String instance.
    return new String(cs).intern();
  }
}
