/*
 * Checks executeUpdate_checkSingleRecord on an H2 table where ID 1 matches one row, ID 3 none and
 * ID 2 two rows: only the update changing exactly one row passes, and each failure is an
 * SQLException whose message contains the statement text taken from the StatementTemplate.
 */
package com.valbenia.cce.rdb.resource;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import org.junit.jupiter.api.Test;

class PreparedStatementWrapperTest
{
  @Test
  void anUpdateOfOneRecordFailsUnlessExactlyOneRecordChanged() throws Exception
  {
    // A named in-memory database lasts while a connection is open, so closing it in
    // try-with-resources discards the table.
    try (Connection con = DriverManager.getConnection("jdbc:h2:mem:psw"))
    {
      con.createStatement().execute("CREATE TABLE R (ID INT, V INT)");
      con.createStatement().execute("INSERT INTO R VALUES (1, 0), (2, 0), (2, 0)");
      StatementTemplate update = new StatementTemplate("UPDATE R SET V = 1 WHERE ID = ?");
      PreparedStatementWrapper ps = new PreparedStatementWrapper(
          con.prepareStatement(update.getStatementString()), update);
      ps.setInt(1, 1);
      ps.executeUpdate_checkSingleRecord();
      // Both zero changed rows (ID 3) and two changed rows (ID 2) must fail.
      for (int id : new int[] { 3, 2 })
      {
        ps.setInt(1, id);
        SQLException e = assertThrows(SQLException.class, ps::executeUpdate_checkSingleRecord);
        assertTrue(e.getMessage().contains("UPDATE R SET V = 1"), e.getMessage());
      }
    }
  }
}
