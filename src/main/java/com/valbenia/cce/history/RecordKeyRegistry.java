/*
 * Tracks, per container instance, the record keys already written in one history transaction, so
 * HistoryTransaction can tell first writes from repeats. Each container's set is created lazily by
 * its table's initiateTreeSetForIccRecordKeys.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.TableImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class RecordKeyRegistry
{
  private final Map keysByContainer = new HashMap();

  protected RecordKeyRegistry()
  {
  }

  /**
   * Returns false for a key already present, as in Set.add.
   */
  protected boolean addRecordKey(CfOccurrence occurrence)
  {
    return getKeySet(occurrence).add(occurrence.getIccRecordKey());
  }

  protected boolean containsRecordKey(CfOccurrence occurrence)
  {
    return getKeySet(occurrence).contains(occurrence.getIccRecordKey());
  }

  protected boolean removeRecordKey(CfOccurrence occurrence)
  {
    return getKeySet(occurrence).remove(occurrence.getIccRecordKey());
  }

  /**
   * Looks up sets by the container's equals and hashCode, creating a set on first use.
   */
  private Set getKeySet(CfOccurrence occurrence)
  {
    CfInstance container = occurrence.getContainerInstance();
    if (!this.keysByContainer.containsKey(container)) {
      TableImpl table = occurrence.getTableImpl();
      this.keysByContainer.put(container, table.initiateTreeSetForIccRecordKeys());
    }
    return (Set)this.keysByContainer.get(container);
  }
}
