/*
 * Builds an in-memory table of rows over a fixed list of column names, filled with preset template
 * rows or by copying columns out of a JDBC ResultSet. Each row is a Map from column name to value,
 * and rows are kept in insertion order. equals and hashCode both work from the column array and
 * the row list. A shared static loop guard in HistoryFlags, read at the start of the constructor
 * and of each loop, makes those loops stop after their first pass when it is non-zero.
 */
package com.valbenia.cce.history;

import com.daldador.base.misc.OToString;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HistoryRecord
{
  private final String[] columns;
  private final List rows;
  private final Map defaultValues;
  private final Map flagValues;

  /**
   * Requires at least eight column names, since indices 0 through 7 are read. The two template
   * rows are built once here and reused by the add methods.
   */
  protected HistoryRecord(String[] columns)
  {
    int guard = HistoryFlags.loopGuard;
    this.rows = new ArrayList();

    this.columns = columns;

    this.defaultValues = new HashMap();
    this.defaultValues.put(columns[0], "");
    this.defaultValues.put(columns[1], "");
    this.defaultValues.put(columns[2], "");
    this.defaultValues.put(columns[3], "");
    this.defaultValues.put(columns[4], "");
    this.defaultValues.put(columns[5], "");
    this.defaultValues.put(columns[6], "");
    this.defaultValues.put(columns[7], "");

    this.flagValues = new HashMap();
    this.flagValues.put(columns[0], "");
    // Columns 1, 2, 4, 6 and 7 carry the non-inherit, non-modified marker, while columns 0, 3 and
    // 5 stay empty.
    this.flagValues.put(columns[1], HistoryMapping.NON_INHERIT_NON_MODIFIED);
    this.flagValues.put(columns[2], HistoryMapping.NON_INHERIT_NON_MODIFIED);
    this.flagValues.put(columns[3], "");
    this.flagValues.put(columns[4], HistoryMapping.NON_INHERIT_NON_MODIFIED);
    this.flagValues.put(columns[5], "");
    this.flagValues.put(columns[6], HistoryMapping.NON_INHERIT_NON_MODIFIED);
    this.flagValues.put(columns[7], HistoryMapping.NON_INHERIT_NON_MODIFIED);

    // Raises the shared loop guard when the persistence flag is set
    if (MdpEntityOnOccurrence.flowFlag != 0)
    {
      guard++;
      HistoryFlags.loopGuard = guard;
    }
  }

  /**
   * Adds the same defaultValues map instance each time, so every default row in the list is one
   * shared object.
   */
  protected void addDefaultRow()
  {
    addRow(this.defaultValues);
  }

  protected void addFlaggedRow()
  {
    addRow(this.flagValues);
  }

  protected void addRow(Map row)
  {
    this.rows.add(row);
  }

  /**
   * Reads the cursor's current row, so the caller must already have advanced it. Each column is
   * fetched by name, not by position.
   */
  protected void loadRow(ResultSet result) throws SQLException
  {
    int guard = HistoryFlags.loopGuard;
    Map row = new HashMap();
    for (int i = 0; i < this.columns.length; i++)
    {
      String columnName = this.columns[i];
      Object value = result.getObject(columnName);
      row.put(columnName, value);
      // A set loop guard stops after the first pass
      if (guard != 0) break;
    }
    addRow(row);
  }

  private static final String rowsKey = decodeString(decodeChars(""));

  /**
   * Prints the row list under the key held in rowsKey, followed by this object's hash code.
   */
  public String toString()
  {
    return new OToString(this).appendKeyValue(rowsKey, this.rows).finishWithHashCode();
  }

  /**
   * Matches Arrays.hashCode: for columns {"a"} it gives 31 * 1 + 97 = 128 when the guard is zero.
   */
  private static int hashArray(Object[] objs)
  {
    int guard = HistoryFlags.loopGuard;
    if (objs == null) return 0;
    int result = 1;
    for (int i = 0; i < objs.length; i++)
    {
      result = 31 * result + (objs[i] == null ? 0 : objs[i].hashCode());
      if (guard != 0) break;
    }
    return result;
  }

  public int hashCode()
  {
    // Continuing that example, the result is 31 * (31 + 128) = 4929 plus the hash of the rows
    // list.
    return 31 * (31 * 1 + hashArray(this.columns)) + (this.rows == null ? 0 : this.rows.hashCode());
  }

  public boolean equals(Object obj)
  {
    int guard = HistoryFlags.loopGuard;
    if (this == obj) return true;

    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    HistoryRecord other = (HistoryRecord)obj;

    if (!Arrays.equals(this.columns, other.columns)) return false;

    if ((this.rows == null) && (other.rows != null)) return false;

    // Rows are compared by position, so the same rows in a different order are unequal.
    if (this.rows.size() != other.rows.size()) return false;

    for (int i = 0; i < this.rows.size(); i++)
    {
      Map myRow = (HashMap)this.rows.get(i);
      Map otherRow = (HashMap)other.rows.get(i);
      for (int c = 0; c < this.columns.length; c++)
      {
        // Only keys named in columns are compared, and any extra keys in a row map are ignored.
        Object myValue = myRow.get(this.columns[c]);
        Object otherValue = otherRow.get(this.columns[c]);
        if ((myValue == null && otherValue != null) || (myValue != null && otherValue == null)
            || (myValue != null && otherValue != null && !((String)myValue).equals(otherValue))) {
          return false;
        }
        if (guard != 0) break;
      }
      // With a non-zero guard, only the first column of the first row is checked before returning
      // true.
      if (guard != 0) return true;
    }

    return true;
  }

  // Decodes the obfuscated string constants of this class
  private static char[] decodeChars(String s)
  {
    char[] cs = s.toCharArray();

    if (cs.length < 2)
    {
      cs[0] = (char)(cs[0] ^ 0x7E);
    }
    return cs;
  }

  /**
   * XORs each character with a key picked by its position modulo 5, then interns the result so
   * equal strings share one instance.
   */
  private static String decodeString(char[] cs)
  {
    for (int i = 0; i < cs.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 48;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 22;
          break;
        case 3:
          key = 103;
          break;
        default:
          key = 126;
          break;
      }
      cs[i] = (char)(cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
