/*
 * Gathers table bloc holders whose ordinals follow one another so they can be refreshed in one
 * refreshTable call. add appends a holder when its ordinal is one past the last; otherwise it
 * flushes the current run, refreshing the whole range and emptying it, then starts a new run with
 * that holder. During the refresh, attach stores each loaded bloc through cacheTableBloc, so a
 * bloc that another thread cached first is kept. Holders still in the list when adding stops are
 * refreshed only if flush is called again.
 */
package com.daldador.adaptation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reference to a run of table blocs with consecutive ordinals.
 */
public final class TableBlocRange extends TableBlocReference {

  private final CfTableCache cache;

  /**
   * Kept in add order with consecutive ordinals, so the first and last elements give the bounds of
   * the range.
   */
  private final List<TableBlocHolder> tableBlocs = new ArrayList<TableBlocHolder>();

  /**
   * Constructor for TableBlocRange.
   */
  protected TableBlocRange(CfTableCache cache) {
    this.cache = cache;
  }

  public int getHomeId2() {
    return this.cache.getCfHome2().getHomeId();
  }

  /**
   * Method getCache2
   * @return CfCache
   */
  @Override
  public CfCache getCache2() {
    return this.cache.getCache();
  }

  /**
   * Method getTables.
   * @return Iterable
   */
  public Iterable<TableBlocHolder> getTables() {
    // A read-only view of the live list, so it reflects later adds and the clear done by flush.
    return Collections.unmodifiableCollection(this.tableBlocs);
  }

  public int getTableRid2() {
    return getTableRNode().getTableRid();
  }

  /**
   * Method getTableRNode.
   * @return CfTableRNode
   */
  @Override
  protected CfTableRNode getTableRNode() {
    return this.cache.getTableRNode();
  }

  /**
   * Method getFirstRid.
   * @return int
   */
  public int getFirstRid() {
    // Requires a non-empty range; ArrayList.get throws on an empty list.
    return this.tableBlocs.get(0).getOrdinal();
  }

  /**
   * Method getLastRid.
   * @return int
   */
  public int getLastRid() {
    return this.tableBlocs.get(this.tableBlocs.size() - 1).getOrdinal();
  }

  /**
   * True when empty or when the bloc directly follows the last one.
   */
  private boolean canAppend(TableBlocHolder tableBloc) {
    if (isEmpty()) {
      return true;
    }
    // For example with holders 4 and 5 stored, only ordinal 6 can be appended.
    int nextRid = 1 + getLastRid();
    return tableBloc.getOrdinal() == nextRid;
  }

  /**
   * Method isEmpty.
   * @return boolean
   */
  private boolean isEmpty() {
    return this.tableBlocs.isEmpty();
  }

  /**
   * Method getTable.
   * @return TableBlocHolder
   */
  @Override
  public TableBlocHolder getTable() {
    // Only a range of exactly one holder names a single table; empty or longer ranges give null.
    if (this.tableBlocs.size() != 1) {
      return null;
    }
    return this.tableBlocs.get(0);
  }

  protected void flush() {
    if (isEmpty()) {
      return;
    }
    CfCache cache = getCache2();
    // The list is cleared only after the refresh returns, so the holders are still present while
    // refreshTable works with this range.
    cache.refreshTable(this);
    this.tableBlocs.clear();
  }

  /**
   * Appends the bloc, flushing the current content first if it does not follow the last one.
   */
  protected void add(TableBlocHolder tableBloc) {
    if (canAppend(tableBloc)) {
      addTable(tableBloc);
      return;
    }
    // For example with holders 4 and 5 stored, adding 7 refreshes 4..5 and leaves the range
    // holding 7 alone.
    flush();
    addTable(tableBloc);
  }

  private void addTable(TableBlocHolder tableBloc) {
    this.tableBlocs.add(tableBloc);
  }

  @Override
  public void attach(TableBlocHolder tableBloc, TableBloc bloc) {
    // Uses the double-checked cacheTableBloc with the cache's create flag rather than overwriting
    // the holder.
    tableBloc.cacheTableBloc(this.cache.isCreateNewIfMissing(), bloc);
  }
  
  @Override
  public String describe() {
    StringBuilder buffer = new StringBuilder();
    if (isEmpty()) {
      buffer.append(strings[0]);
      if (ValueContextInternal.refreshDisabled) {
        buffer.append(strings[1]).append(getFirstRid());
        buffer.append(strings[2]).append(getLastRid());
      }
    }
    else {
      // Bounds come from the ordinals of the first and last holders.
      buffer.append(strings[1]).append(getFirstRid());
      buffer.append(strings[2]).append(getLastRid());
    }
    return buffer.toString();
  }
  
  private static final String[] strings = new String[] {
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
  };
  
  private static char[] encodeChars(String clearString) {
    char[] clearChars = clearString.toCharArray();
    if (clearChars.length < 2) {
      clearChars[0] ^= 66;
    }
    return clearChars;
  }
  
  private static String decodeString(char[] encodedChars) {
    for (int i=0, n=encodedChars.length; i<n; i++) {
      int mask;
      switch (i % 5) {
         case 0 : mask = 87; break;
         case 1 : mask = 39; break;
         case 2 : mask = 83; break;
         case 3 : mask = 34; break;
         default : mask = 66; break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ mask);
    }
    return new String(encodedChars).intern();
  }
}
