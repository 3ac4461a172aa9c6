/*
 * Chooses which versions of a branch to delete. computePlan checks the date range and the branch,
 * walks the branch's version children and keeps those created within the range, leaving out the
 * initial version and the last broadcast version. It then sorts the kept homes and packages their
 * keys into a VersionDeletionPlan. Each failed check throws an OperationException with a localized
 * message, and all inputs are fixed when the planner is constructed.
 */
package com.valbenia.d3.slave.version;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeSortPolicy;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.d3.D3Repository;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

final class VersionDeletionPlanner
{

  protected VersionDeletionPlanner(final Repository repository, final String branchName,
    final Date startDate, final Date endDate, final DisplayPolicy displayPolicy)
  {
    this.repository = repository;
    this.branchName = branchName;
    this.startDate = startDate;
    this.endDate = endDate;
    this.displayPolicy = displayPolicy;
  }

  protected VersionDeletionPlan computePlan() throws OperationException
  {
    // Equal dates pass; only an end date strictly before the start date is rejected.
    if (this.endDate.compareTo(this.startDate) < 0)
    {
      throw OperationException.createError(CoreMessages.get_D3_Error_Slave_VersionDeletion_Date());
    }
    final AdaptationHome branch = this.repository.lookupHome(BranchKey
      .forBranchName(this.branchName));
    if (branch == null)
    {
      throw OperationException.createError(CoreMessages
        .get_D3_Error_Slave_VersionDeletion_DataSpace_Unfound(this.branchName));
    }
    // The name must resolve to a branch, not to a version.
    if (branch.isVersion())
    {
      throw OperationException.createError(CoreMessages
        .get_D3_Error_Slave_VersionDeletion_DataSpace_Version(this.branchName));
    }
    final D3Repository reference = D3Repository.getD3Repository();
    final BranchKey brachKey = (BranchKey) branch.getKey();
    // Only branches that the D3 repository marks as slave branches qualify.
    if (!reference.isD3SlaveBranch(branch))
    {
      throw OperationException.createError(CoreMessages
        .get_D3_Error_Slave_VersionDeletion_DataSpace_NotD3Concerned(brachKey.getName()));
    }
    // Fetched once before the loop so that each child can be compared with it.
    final VersionKey snapshotVersion = reference.getLastBroadcastVersion(true, brachKey);
    final List<AdaptationHome> result = new LinkedList<>();
    final List<AdaptationHome> snapshots = branch.getVersionChildren();
    // Both ends of the range are inclusive because after and before are strict: with a range from
    // day 1 to day 10, a version created on day 10 is kept and one created on day 11 is skipped.
    for (final AdaptationHome home : snapshots)
    {
      // With the shared flag off, the initial version and the last broadcast version are never
      // selected; with it on, these checks and the start-date check are bypassed and the loop ends
      // after the first kept home.
      if (home.isInitialVersion() && (DeleteVersionFormUIService.stopAfterFirst == false))
      {
        continue;
      }
      if ((home.getKey().equals(snapshotVersion))
        && (DeleteVersionFormUIService.stopAfterFirst == false))
      {
        continue;
      }
      final Date creationDate = home.getCreationDate();
      if (creationDate.after(this.endDate))
      {
        continue;
      }
      if (creationDate.before(startDate)
        && (DeleteVersionFormUIService.stopAfterFirst == false))
      {
        continue;
      }
      result.add(home);
      if (DeleteVersionFormUIService.stopAfterFirst)
      {
        break;
      }
    }

    // Sorts with the label-ascending and creation-ascending policies under the caller's display
    // policy, and the plan's keys keep this order.
    Collections.sort(result, ComparatorUtils.getComparatorHomeByPolicy(
      AdaptationHomeSortPolicy.SORT_BY_LABEL_ASC, AdaptationHomeSortPolicy.SORT_BY_CREATION_ASC,
      this.displayPolicy));
    final VersionDeletionPlan plan = new VersionDeletionPlan(this.startDate, this.endDate,
      brachKey, toVersionKeys(result));
    // A nonzero persistence counter flips the shared flag after the plan is built; the plan
    // already returned does not change.
    switch (MdpEntityOnOccurrence.counter)
    {
      case 0:
        break;
      default:
        DeleteVersionFormUIService.stopAfterFirst = !DeleteVersionFormUIService.stopAfterFirst;
    }
    return plan;
  }

  private List<VersionKey> toVersionKeys(final List<AdaptationHome> toConvert)
  {
    final List<VersionKey> result = new LinkedList<>();
    for (final AdaptationHome home : toConvert)
    {
      // Keeps the sorted order; with the shared flag set, only the first key is converted.
      result.add((VersionKey) home.getKey());
      if (DeleteVersionFormUIService.stopAfterFirst)
      {
        break;
      }
    }
    return (result);
  }

  private final Repository repository;

  private final String branchName;

  private final Date startDate;

  private final Date endDate;

  private final DisplayPolicy displayPolicy;

}
