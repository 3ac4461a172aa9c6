/*
 * Decides whether a branch is accepted by checking its key against a map of activation targets,
 * either the included map or the excluded map. A direct key match accepts the branch. Otherwise, a
 * target marked with children accepts any branch whose chain of parents reaches the target's key
 * before it meets a branch reference. The constructor flag and ModuleServiceActivation.debugMode
 * choose which map is used.
 */
package com.daldador.base.repository.module;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.HomeKey;

import java.util.Iterator;
import java.util.Map;

final class ActivationFilter
{
  protected ActivationFilter(boolean inclusion, Map include, Map exclude)
  {
    this.useExcluded = inclusion;
    this.included = include;
    this.excluded = exclude;
  }

  /**
   * Returns false when the chosen map is null or empty. The map's keys are compared with branch
   * keys, and its values are cast to ActivationTarget.
   */
  public boolean accept(AdaptationHome branch)
  {
    int flag = ModuleServiceActivation.debugMode;

    Map selection;

    if (this.useExcluded)
    {
      selection = this.excluded;
      if (flag != 0)
        selection = this.included;
    }
    else
    {
      selection = this.included;
    }

    if ((selection != null) && (!selection.isEmpty()))
    {
      if (selection.containsKey(branch.getKey()))
      {
        return true;
      }

      Object keysToFilter = selection.keySet().iterator();

      do
      {
        if (!((Iterator)keysToFilter).hasNext())
          break;
        ActivationTarget filteredTarget = (ActivationTarget)selection.get(((Iterator)keysToFilter).next());

        if ((filteredTarget.isWithChildren()) || (flag != 0))
        {
          if (matchesInHierarchy(branch, filteredTarget.getKey()))
          {
            return true;
          }

        }

      }
      while (flag == 0);

      return false;
    }
    return false;
  }

  /**
   * Climbs through getParentBranch and returns false at null or at a branch reference, so a match
   * never crosses a branch reference.
   */
  private boolean matchesInHierarchy(AdaptationHome branch, HomeKey key)
  {
    if (branch == null)
      return false;

    if (branch.isBranchReference())
      return false;

    if (branch.getKey().equals(key))
    {
      return true;
    }

    return matchesInHierarchy(branch.getParentBranch(), key);
  }

  private final boolean useExcluded;

  private final Map included;

  private final Map excluded;
}
