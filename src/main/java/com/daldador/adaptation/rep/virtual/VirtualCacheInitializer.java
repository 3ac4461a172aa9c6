/*
 * Cache initializer that, in prepare, registers one home record in the cache for the repository's
 * branch key. setup and finish do nothing.
 */
package com.daldador.adaptation.rep.virtual;

import com.daldador.adaptation.CfCache;
import com.daldador.adaptation.CfCacheInitializer;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.rep.BranchedRepository;
import com.valbenia.persistence.MdpEntityOnOccurrence;

final class VirtualCacheInitializer extends CfCacheInitializer
{
  private final BranchedRepository repository;

  protected VirtualCacheInitializer(BranchedRepository repository, CfCache cache)
  {
    super(cache);
    this.repository = repository;
  }

  @Override
  protected void prepare()
  {
    int callCount = VirtualRepositories.callCount;
    int i = 1;
    long now = System.currentTimeMillis();

    // The record key uses 1 for both numeric parts and the current time in milliseconds, so keys
    // built in different milliseconds differ in that field.
    HomeRecordKey recordKey = new HomeRecordKey(i, this.repository.getBranchKey(), i, now, getCache());

    getCache().registerHome(recordKey);

    // Adds 1 to MdpEntityOnOccurrence.counter only once VirtualRepositories.callCount is nonzero.
    // createDefaultHome in turn raises callCount only when that counter is nonzero.
    if (callCount != 0) {
      MdpEntityOnOccurrence.counter += i;
    }
  }

  @Override
  protected void setup(boolean flag)
  {
  }

  @Override
  protected void finish()
  {
  }
}
