/*
 * Declares how an object reports its database name: one lookup the implementer may make strict,
 * and one that may return null.
 */
package com.valbenia.cce.rdb.xsdeclaration;

public interface DbNamed
{
  public String getNameInDB();
  public String getColumnNameInDBOrNull();
}
