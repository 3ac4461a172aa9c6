/*
 * Holds one computed deletion plan: the date range, the branch key and the version keys chosen by
 * VersionDeletionPlanner, stored exactly as passed in. Only the two dates are serialized; the
 * branch key and the key list are transient, so a deserialized plan returns null for both.
 */
package com.valbenia.d3.slave.version;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

final class VersionDeletionPlan implements Serializable
{

  protected VersionDeletionPlan(final Date startDate, final Date endDate,
    final BranchKey branchKey, final List<VersionKey> versionKeys)
  {
    this.startDate = startDate;
    this.endDate = endDate;
    this.branchKey = branchKey;
    this.versionKeys = versionKeys;
  }

  protected final Date getStartDate()
  {
    return this.startDate;
  }

  protected final Date getEndDate()
  {
    return this.endDate;
  }

  protected final BranchKey getBranchKey()
  {
    return this.branchKey;
  }

  protected final List<VersionKey> getVersionKeys()
  {
    return this.versionKeys;
  }

  private final Date startDate;

  private final Date endDate;

  private final transient BranchKey branchKey;

  private final transient List<VersionKey> versionKeys;
}
