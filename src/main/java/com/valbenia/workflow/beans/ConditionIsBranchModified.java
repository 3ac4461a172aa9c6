/*
 * Workflow condition that is true when a named branch has any difference from its parent branch.
 * The inherited final evaluateCondition runs validateParameters first, and then isConditionMet.
 * validateParameters rejects an empty branch name and a name that resolves to no branch.
 * isConditionMet compares the branch with its parent through DifferenceHelper. Each step resolves
 * the branch again through the repository, using the same private helper.
 */
package com.valbenia.workflow.beans;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceHelper;
import com.valbenia.workflow.ConditionBeanContext;

/**
 Checks if a branch differs from its parent branch.
 */
public final class ConditionIsBranchModified extends ConditionBuiltIn
{
  /**
   * Configured through setBranchName; an unset or empty name fails validation.
   */
  private String branchName;
  
  // ====================================================

  /**
   Default constructor.
   */
  public ConditionIsBranchModified()
  {
    super();
  }

  /**
   Gets the branch to be tested.
   @return the branch name.
   */
  public String getBranchName()
  {
    return branchName;
  }

  /**
   Sets the branch to be tested.
   @param branchName the branch name.
   */
  public void setBranchName(String branchName)
  {
    this.branchName = branchName;
  }

  @Override
  protected boolean isConditionMet(ConditionBeanContext context) throws OperationException
  {
    final AdaptationHome home = findHome(context);
    
    // home is non-null only because validateParameters ran first. Without that check, a missing
    // branch leaves home null and home.getParent() throws NullPointerException.
    final DifferenceBetweenHomes differenceBetweenHomes 
    = DifferenceHelper.compareHomes(home, home.getParent(), false);
    
    return !differenceBetweenHomes.isEmpty(); // true if there is a difference.
  }

  @Override
  protected void validateParameters(ConditionBeanContext context) throws OperationException
  {
    if (StringUtils.isEmpty(branchName))
    {
      throw OperationException.createError( 
        WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(
          BuiltInMessages.get_Library_Condition_IsBranchModified_Properties_BranchName_Label()));
    }
    
    // The lookup is repeated in isConditionMet rather than kept in a field, so validation stores
    // no state on the bean.
    final AdaptationHome home = findHome(context);
    if (home == null)
    {
      throw OperationException.createError( 
        WorkflowErrorMessages.get_Workflow_ScriptTask_Branch_NotFound(branchName));
    }
  }
  
  // ====================================================
  
  private AdaptationHome findHome(ConditionBeanContext context)
  {
    // The branch name becomes a HomeKey resolved against the context's repository.
    // validateParameters treats a null result as branch not found.
    return context.getRepository().lookupHome(HomeKey.forBranchName(branchName));
  }
}
