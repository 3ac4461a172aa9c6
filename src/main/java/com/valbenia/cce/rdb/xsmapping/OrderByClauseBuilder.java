/*
 * Builds a sort clause entry by entry in a StringBuilder, while collecting the values its
 * placeholders need in a parallel parameter list. Separators and other pieces come from the static
 * literal table, and the empty flag decides whether a separator goes first. Once every entry is
 * added, getOrderByClause yields the text and feedStatement binds the parameters in the order they
 * were collected.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builder of ORDER BY clause.
 * <br> <b>This Java class is not intended to be used by end-user.</b>
 *
 */
public final class OrderByClauseBuilder
{

  private final StringBuilder clause = new StringBuilder(50);

  private final static String leadingText = decode(prepare(""));

  private final static String trailingText = decode(prepare(""));
 
  private static final String[] literals =
  {
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")), };
 

  private final List parameters = new ArrayList();

  /**
   * Stays true until the first entry is added; it decides whether a separator precedes the next
   * entry and is what isEmpty reports.
   */
  private boolean empty = true;

  public OrderByClauseBuilder()
  {
    super();
  }

  public void addColumn(boolean isAscending, String column)
  {
    if (!this.empty)
    {
      this.clause.append(literals[4]);
    }
    this.clause.append(column);
    this.appendSortOrder(isAscending);
    this.empty = false;
  }

  private void appendSortOrder(boolean isAscending)
  {
    if (!isAscending)
    {
      this.clause.append(literals[5]);
    }
  }

  /**
   * Each element is cast to String, so any other element type throws ClassCastException; an empty
   * list leaves the builder unchanged.
   */
  public void addColumns(boolean isAscending, List columnList)
  {
    Iterator columnIter = columnList.iterator();
    while (columnIter.hasNext())
    {
      String column = (String) columnIter.next();
      this.addColumn(isAscending, column);
    } // loop over referenced columns
  }
  /**
   * For a map of two entries this appends literals[0] and the column, literals[2] twice, then
   * literals[1], and adds four parameters; the map's iteration order sets both, since one loop
   * produces them.
   */
  public void addColumnWithSpecificOrder(Map orderedMap, boolean isAscending, String column)
  {
    if (!this.empty)
    {
      this.clause.append(literals[3]);
    }
    this.clause.append(literals[0] + column);

    Iterator orderIter = orderedMap.entrySet().iterator();
    while (orderIter.hasNext())
    {
      Map.Entry entry = (Map.Entry) orderIter.next();

      this.parameters.add(entry.getKey());
      this.parameters.add(entry.getValue());
      this.clause.append(literals[2]);
    }
    this.clause.append(literals[1]);

    this.appendSortOrder(isAscending);
    this.empty = false;
  }

  public String getOrderByClause()
  {
    return  this.clause.toString();
    
  }

  public boolean isEmpty()
  {
    return this.empty;
  }

  /**
   * @return The next index-parameter available in the given statement
   * @throws SQLException if unexpected exception happens
   */
  public int feedStatement(int firstFreeIndex, PreparedStatementWrapper statement)
      throws SQLException
  {
    // With firstFreeIndex 3 and four parameters, indexes 3 to 6 are bound and 7 is returned; with
    // no parameters the start index comes back unchanged.
    int indexParameter = firstFreeIndex;
    Iterator paramIter = this.parameters.iterator();
    while (paramIter.hasNext())
    {
      Object param = paramIter.next();
      statement.setObject(indexParameter, param);
      indexParameter++;
    }
    return indexParameter;
  }

  public void copy(OrderByClauseBuilder orderByClauseBuilder)
  {
    // An empty source is skipped, so this builder's empty flag stays as it was; otherwise the
    // source text is appended with no separator placed before it.
    if (orderByClauseBuilder.isEmpty())
      return;
    this.clause.append(orderByClauseBuilder.getOrderByClause());
    this.parameters.addAll(orderByClauseBuilder.parameters);
    this.empty = false;
  }

  /**
   * Prepares an encoded string constant for decoding.
   */
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x31;
    }
    return chars;
  }

  /**
   * Decodes an encoded string constant.
   */
  private static String decode(char[] chars)
  {
    // Each character is XORed with one of five keys chosen by its index mod 5, so index 7 uses the
    // key of case 2; the result is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 52;
          break;
        case 1:
          key = 62;
          break;
        case 2:
          key = 47;
          break;
        case 3:
          key = 120;
          break;
        default:
          key = 49;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
