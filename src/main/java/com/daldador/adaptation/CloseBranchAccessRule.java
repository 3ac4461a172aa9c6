/*
 * Home filter that excludes every home the base filter excludes and, in addition, homes that are
 * branch references.
 */
package com.daldador.adaptation;

import com.valbenia.d3.D3Repository;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.instance.RepositoryConstants;

class CloseBranchAccessRule extends HomeFilterRule
{
  @Override
  protected boolean isExcludedHome(AdaptationHome home)
  {
    if (home == null)
      return true;
    // This is the only check added to HomeFilterRule.isExcludedHome; the checks after it repeat
    // the base list, so a change there has to be copied here.
    if (home.isBranchReference())
      return true;
    if (RepositoryConstants.isWorkflowDefinitionBranch(home.getKey()))
      return true;
    if (DmaHomeSpec.isDMAHome(home))
      return true;
    D3Repository d3Repository = D3Repository.getD3Repository();
    return d3Repository.isD3Branch(home);
  }
}
