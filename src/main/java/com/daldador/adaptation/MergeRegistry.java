package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The merges made from a home since the repository was opened: into which home, when and by
 * whom (the history of the repository keeps them durably when it is on).
 */
public final class MergeRegistry
{
  /**
   * Kept in the order the merges were recorded, and only touched under the lock of the registry.
   */
  private final List<Merge> merges = new ArrayList<Merge>();

  /** Records that the home was merged by the unit of work, into the home that the unit of work runs on. */
  protected synchronized void recordMerge(AdaptationHome mergedHome, UnitOfWork unitOfWork)
  {
    // The target is the home the unit of work runs on, and the date is the one the unit of work
    // gives.
    this.merges.add(new Merge(mergedHome.getKey(), unitOfWork.getHome().getKey(), unitOfWork.exec_getDate(),
      unitOfWork.getSession().getUserReference().getUserId()));
  }

  public synchronized List<Merge> getMerges()
  {
    // The copy is taken under the lock, so callers can iterate it while other merges are being
    // recorded.
    return Collections.unmodifiableList(new ArrayList<Merge>(this.merges));
  }

  /** A merge of a home into another one. */
  public static final class Merge
  {
    private final HomeKey source;
    private final HomeKey target;
    private final Date date;
    private final String userId;

    Merge(HomeKey source, HomeKey target, Date date, String userId)
    {
      this.source = source;
      this.target = target;
      this.date = date;
      this.userId = userId;
    }

    public HomeKey getSource()
    {
      return this.source;
    }

    public HomeKey getTarget()
    {
      return this.target;
    }

    public Date getDate()
    {
      return this.date;
    }

    public String getUserId()
    {
      return this.userId;
    }
  }
}
