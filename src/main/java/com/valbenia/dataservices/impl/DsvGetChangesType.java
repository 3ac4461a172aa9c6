/*
 * Identifies which get-changes handler serves a request, with one constant for table handling and
 * one for data set handling. getTypeOrNullFrom maps a request context's handler class to one of
 * them, and each constant's name is decoded with the same XOR helpers used for strings elsewhere.
 */
package com.valbenia.dataservices.impl;

import com.valbenia.dataservices.dataset.DsvGetChangesOnDataSetOperationHandler;
import com.valbenia.dataservices.tables.DsvGetChangesOperationHandler;

public final class DsvGetChangesType
{
  public static final DsvGetChangesType TABLE = new DsvGetChangesType(decodeString(toXorChars("")), true, false);

  public static final DsvGetChangesType DATASET = new DsvGetChangesType(decodeString(toXorChars("")), false, true);

  /**
   * Matches the exact class of the handler, so a subclass of either handler, a null context or a
   * null handler all give null.
   */
  public static DsvGetChangesType getTypeOrNullFrom(DsaContextForRequest requestContext)
  {
    if (requestContext == null)
      return null;
    DsaOperationHandler operationHandler = requestContext.getOperationHandler();
    if (operationHandler == null)
      return null;
    if (DsvGetChangesOperationHandler.class.equals(operationHandler.getClass()))
      return TABLE;
    if (DsvGetChangesOnDataSetOperationHandler.class.equals(operationHandler.getClass()))
      return DATASET;
    return null;
  }

  /**
   * Set once per constant; TABLE and DATASET set exactly one of the two flags each.
   */
  private final String name;
  private final boolean isTable;
  private final boolean isDataSet;

  private DsvGetChangesType(String name, boolean isTable, boolean isDataSet)
  {
    this.name = name;
    this.isTable = isTable;
    this.isDataSet = isDataSet;
  }

  public boolean isDataSet() {
    return this.isDataSet; } 
  public boolean isTable() { return this.isTable; } 
  @Override
  public String toString() {
    return getName();
  }
  public String getName() {
    return this.name;
  }

  /**
   * Only strings shorter than two characters get their first character XORed with 'f'; longer ones
   * pass through unchanged.
   */
  private static char[] toXorChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length < 2)
      cs[0] = (char)(cs[0] ^ 'f');
    return cs;
  }

  /**
   * XORs each character with a key that repeats every five positions and interns the decoded name.
   */
  private static String decodeString(char[] decodedChars)
  {
    char[] cs = decodedChars;
    int length = cs.length;
    for (int i = 0; (length = length) > i; ) { cs[i] = (char)(cs[i] ^ switch (i % 5) {
      case 0:
        yield 63;
      case 1:
        yield 81;
      case 2:
        yield 37;
      case 3:
        yield 36;
      default:
        yield 102;
      }
      ) ;

      i++;
    }

    return new String(cs).intern();
  }
}
