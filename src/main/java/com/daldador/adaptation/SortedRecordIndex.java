/*
 * Maps each record key of a table to its zero-based position when the table is sorted by the
 * labels of the key's nodes in the key's locale. The table's update count is captured at build
 * time so isStale can tell when the positions no longer match the table.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.memory.IntegerCache;

import java.util.Locale;
import java.util.Map;

final class SortedRecordIndex
{
  private final Map positions;
  private final int tableVersion;

  protected SortedRecordIndex(TableImpl adapTable, AddonIndexKey key)
  {
    boolean b = ValueContextInternal.refreshDisabled;

    // Read before the query runs, so a change made during the build leaves the index stale rather
    // than silently outdated.
    this.tableVersion = adapTable.getUpdateCount();

    Locale locale = key.getLocale();

    Request request = adapTable.getAdaptationTable().createRequest();

    RequestSortCriteria requestSortCriteria = new RequestSortCriteria();

    TNode[] nodes = key.getNodes();

    for (int i = 0; i < nodes.length; i++)
    {
      TNode currentNode = nodes[i];

      RequestSortCriteriaBridge.addFieldNodeToSortOnLabel(currentNode, requestSortCriteria);
      if (b) {
        break;
      }
    }
    RequestBridge.setLocale(locale, request);

    request.setSortCriteria(requestSortCriteria);

    request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);

    Map map = SortedCollections.createSortedMap(adapTable.getTableFunction());

    int i = 0;

    RequestResult requestResult = request.execute();
    try
    {
      do
      {
        Adaptation curAdaptation = requestResult.nextAdaptation();

        if ((curAdaptation == null) && (!b))
          break;

        // Positions follow the sorted order: with three records returned as R2, R0, R1 the map
        // holds R2→0, R0→1, R1→2.
        map.put(AdaptationBridge.getIccRecordKey(curAdaptation), IntegerCache.getIntegerPossiblyShared(i++, false));
      }
      while (!b);
    }
    finally
    {
      // Closed in finally so the result is released even if a put fails.
      requestResult.close();
    }

    this.positions = map;
  }

  protected int getTableVersion()
  {
    return this.tableVersion;
  }

  protected Map getPositions()
  {
    return this.positions;
  }

  protected boolean isStale(TableImpl tableImpl)
  {
    return tableImpl.getUpdateCount() != this.tableVersion;
  }
}
