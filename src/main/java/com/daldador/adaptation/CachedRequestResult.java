package com.daldador.adaptation;

import com.daldador.boot.LogFacade;
import com.daldador.boot.VM;
import com.valbenia.cce.indexing.ReferenceIterator;

import java.util.Arrays;
import java.util.Locale;

public final class CachedRequestResult extends RequestResultImpl {

  private RecordSource[] occurrences; // Ordered entries
  private int loadedCount = 0; // Number of loaded entries
  private boolean fullyLoaded; // Request fully evaluated
  private TableBloc cachedBranch; // Branch of the last resolved entry
  private int cursor = -1; // Position used by nextOccurrence()
  private RequestOptimizer loader;

  protected CachedRequestResult(Request request) throws IncompatibleChangeError {
    super(request);
  }

  protected OrderingStrategy createSortComparator() {
    final Request req = getRequest();
    final RequestSortCriteria criteria = req.getSortCriteria();
    if (criteria == null) {
      return null;
    }
    final CfTableCache table = req.getTable().getCfTableCache();
    final Locale locale = req.getLocale();
    return OrderingBuilder.INSTANCE.buildFromCriteria(locale, criteria, table);
  }

  @Override
  protected void resetState() {
    this.occurrences = new RecordSource[10];
    this.loadedCount = 0;
    this.fullyLoaded = false;
    this.loader = null;
    resetCursor();
  }

  protected void resetCursor() {
    this.cursor = -1;
  }

  private final CfTableCache getCacheTable() {
    return (CfTableCache) getTableImpl();
  }

  public void close() {
  }

  // ----------------------------------------------------------------------
  // Capacity auto expand
  // ----------------------------------------------------------------------

  private final void ensureCapacity(final int requiredCapacity) {
    final RecordSource[] openingArray = this.occurrences;
    final int openingArrayCapacity = openingArray.length;
    if (requiredCapacity > openingArrayCapacity) {
      int increasedCapacity = (openingArrayCapacity * 3 / 2) + 1;
      if (increasedCapacity < requiredCapacity) {
        increasedCapacity = requiredCapacity;
      }
      final RecordSource[] largerArray = new RecordSource[increasedCapacity];
      System.arraycopy(openingArray, 0, largerArray, 0, openingArrayCapacity);
      this.occurrences = largerArray;
    }
  }

  private int getFetchSize2() {
    int fetchSize = getRequest().getFetchSize();
    if (fetchSize == 0) {
      fetchSize = VM.getTechnicalSettings().getRequestResultFetchSize();
    }
    return fetchSize;
  }

  // ----------------------------------------------------------------------
  // Occurrence retrieval, first and next
  // ----------------------------------------------------------------------

  public final Adaptation getAdaptation(final int index) {
    ensureLoaded(index, getFetchSize2());
    final RecordSource entry = this.occurrences[index];
    if (entry != null) {
      final CfOccurrence occurrence = buildOccurrence(entry);
      if (occurrence != null) {
        return occurrence;
      }
      throw new IncompatibleChangeError(
          encryptedStrings[8] + entry.getName2() + encryptedStrings[7]);
    }
    if (index >= this.loadedCount) {
      throw new ArrayIndexOutOfBoundsException(
          encryptedStrings[6] + index + encryptedStrings[5] + this.loadedCount + "");
    }
    throw new AssertionError(encryptedStrings[4]);
  }

  // Returns null when the record of the entry is not found
  private CfOccurrence buildOccurrence(final RecordSource entry) {
    final TableBloc branch = this.cachedBranch;
    ContentOccurrence record;
    if ((branch != null) && (branch.getTable() == entry.getSchema())) {
      record = branch.getRecord(entry.getPosition());
      if (record == null) {
        return null;
      }
    } else {
      record = entry.getRecord(false);
      if (record == null) {
        return null;
      }
      this.cachedBranch = record.getContext(); // Cache branch
    }
    return entry.createOccurrence(record, getCacheTable());
  }

  @Override
  public CfOccurrence nextOccurrence() {
    final int fetchSize = getFetchSize2();
    for (;;) {

      // Cursor move forward with gap skipping
      final int index = ++this.cursor;

      ensureLoaded(index, fetchSize);

      // Check end of results list
      if (index >= this.loadedCount) {
        return null;
      }

      // Retrieve record information
      final CfOccurrence occurrence = buildOccurrence(this.occurrences[index]);
      if (occurrence != null) {
        return occurrence; // Found occurrence to be return
      }
      // Skip occurrence for which record is not found
    }
  }

  // ----------------------------------------------------------------------
  // Size computations
  // ----------------------------------------------------------------------

  /**
   * Returns the number of entries loaded so far.
   *
   * @return the number of loaded entries.
   */
  public int getLoadedCount() {
    return this.loadedCount;
  }

  /**
   * Returns the total number of entries in the results of this request, loading the whole
   * results set if needed.
   *
   * @return the number of entries in the request results set.
   */
  public int getSize() {

    if (!this.fullyLoaded) {
      ensureLoaded(Integer.MAX_VALUE, 0);
    }
    return this.loadedCount;
  }

  /**
   * Tests if the size of the request result is greater than or equal to a reference number.
   * <p>
   * When the request has sort criteria, a copy of the request without sort criteria is
   * executed for the test.
   * </p>
   *
   * @param minSize
   *          the reference size. Shall be greater or equal to 0.
   * @return <code>true</code> if the result size is greater than or equal to the reference size
   */

  public final boolean isSizeGreaterOrEqual(final int minSize) {

    if (minSize < 0) {
      throw new IllegalArgumentException(encryptedStrings[9] + minSize + "");
    }
    if (minSize == 0) {
      return true;
    }

    final Request request = getRequest();
    if (request.getSortCriteria() == null) {
      if (!this.fullyLoaded) {
        ensureLoaded(minSize - 1, 0);
      }

      return this.loadedCount >= minSize;
    } // else evaluation of a copy without sort criteria
    final Request sizeRequest = request.copy();
    sizeRequest.setSortCriteria(null);
    return sizeRequest.execute().isSizeGreaterOrEqual(minSize);
  }

  /**
   * Test if all entries are loaded in memory.
   *
   * @return <code>true</code> if and only if all cursor positions have been evaluated
   */
  private boolean isFullyLoaded() {
    return this.fullyLoaded;
  }

  // ----------------------------------------------------------------------
  // Optimization framework configuration
  // ----------------------------------------------------------------------

  private void ensureLoaded(final int index, final int fetchSize) {

    if (index < this.loadedCount) {
      return;
    }
    if (isFullyLoaded()) {
      return;
    }

    final long startTimeMs = System.currentTimeMillis();
    final int loadedCountOnStart = this.loadedCount;

    loadChunk(index, fetchSize);

    if (this.loader.isSingleKey()) {
      trimToSize(); // Optimize memory
      final OrderingStrategy sortComparator = createSortComparator();
      if (sortComparator != null) {
        sortEntries(sortComparator); // Sort in place
      }
    }

    final long endTimeMs = System.currentTimeMillis();
    final LogFacade log = VM.log;
    if (endTimeMs > startTimeMs + 3000L) {
      log.requestInfo(encryptedStrings[2] + getCacheTable().toStringId()
          + encryptedStrings[0] + (this.loadedCount - loadedCountOnStart) + encryptedStrings[1]
          + (endTimeMs - startTimeMs) + encryptedStrings[3]);
    }
  }

  private void loadChunk(int index, int fetchSize) {

    final Request request = getRequest();
    final long startTimeMs = System.currentTimeMillis();
    try {
      initLoader(index);
      this.fullyLoaded = this.loader.evaluate(index, fetchSize, this);
    } catch (final Exception rex) {
      throw new RuntimeException(OcrRequestLogger.describeRequest(request), rex);
    }
    OcrRequestLogger.log(request, startTimeMs);
  }

  protected CfOccurrence createOccurrence(
      final ContentOccurrence record,
      final CfTableCache fromTable,
      final CfTableCache toTable) {
    if (fromTable == toTable) {
      return new RevisionOccurrence(record, toTable);
    }
    return new InheritingOccurrence(record, fromTable, toTable);
  }

  /**
   * Protected API for table request implementations.
   *
   * @param indexKey
   *          Key of record in index
   * @param fromTable
   *          Persistent record should be retrieved from this table
   * @param toTable
   *          Result of request are typed in destination table
   */
  protected void addRecord(
      final OccurrenceCache indexKey,
      final CfTableCache fromTable,
      final CfTableCache toTable) {
    if (fromTable == toTable) {
      appendEntry(indexKey); // Compact encoding (common case)
      if (!ValueContextInternal.refreshDisabled) {
        return;
      }
    }
    appendRecord(indexKey, fromTable);
  }

  // Appends all entries of the iterator
  public void addAll(final ReferenceIterator entries) {

    final boolean isPaused = ValueContextInternal.refreshDisabled;

    while (entries.hasNext()) {
      appendEntry(entries.next());
      if (isPaused) {
        break;
      }
    }
  }

  private final void appendEntry(final RecordSource entry) {
    storeEntry(entry);
  }

  private final void appendRecord(final OccurrenceCache recordKey, final CfTableCache fromTable) {
    final RecordSource entry = new RecordSourceWrapper(recordKey, fromTable);
    storeEntry(entry);
  }

  private void storeEntry(final RecordSource entry) {
    final int index = this.loadedCount;
    ensureCapacity(index + 1);
    this.occurrences[index] = entry;
    ++this.loadedCount;
  }

  // ----------------------------------------------------------------------
  // Optimization framework processing
  // ----------------------------------------------------------------------

  private void sortEntries(final OrderingStrategy ordering) {
    final EntryComparator comparator = new EntryComparator(getCacheTable(), ordering);
    Arrays.sort(this.occurrences, comparator); // Merge sort, stable
  }

  private void trimToSize() {
    final int capacity = this.occurrences.length;
    if (this.loadedCount < capacity) {
      final RecordSource[] larger = this.occurrences;
      this.occurrences = new RecordSource[this.loadedCount];
      System.arraycopy(larger, 0, this.occurrences, 0, this.loadedCount);
    }
  }

  // ----------------------------------------------------------------------
  // Loader initialization
  // ----------------------------------------------------------------------

  protected void loadAll() {
    initLoader(0);
  }

  protected void initLoader(final int firstIndex) {
    if (this.loader == null) {
      this.loader = RequestOptimizer.createOptimizer(this, firstIndex);
    }
    getRequest().setOptimizationInfo(this.loader.getOptimizationInfo());
  }

  // ----------------------------------------------------------------------
  // String decoding
  // ----------------------------------------------------------------------

  private static char[] xorChars(String input) {
    final char[] charArray = input.toCharArray();
    if (charArray.length < 2) {
      charArray[0] = (char) (charArray[0] ^ 124);
    }
    return charArray;
  }

  private final static String[] encryptedStrings = {
     decodeString(xorChars("")),
     decodeString(xorChars("")),
     decodeString(xorChars("")),
     decodeString(xorChars("")),
     decodeString(xorChars("")),
     decodeString(xorChars("")),
     decodeString(xorChars("")),
     decodeString(xorChars("")),
     decodeString(xorChars("")),
     decodeString(xorChars(""))};

  private static String decodeString(char[] xorChars) {
    for (int n = 0; n < xorChars.length; n++) {
      xorChars[n] = (char) (xorChars[n] ^ keyForIndex(n));
    }
    return (new String(xorChars)).intern();
  }

  private static int keyForIndex(int n) {
    switch (n % 5) {
      case 0:
        return 0x79;
      case 1:
        return 0x33;
      case 2:
        return 0x52;
      case 3:
        return 0x66;
      default:
        return 0x7c;
    }
  }

}
