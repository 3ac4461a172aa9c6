package com.valbenia.workflow.beans;

import com.daldador.base.text.UserMessageRef;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.workflow.ScriptTaskBeanContext;

/**
 *
 * <h2>UI Bean - Script Task : Merge a branch into its parent branch.</h2>
 *
 * <table>
 * <tr><td><b>Properties</b></td><td><b>Mandatory</b></td><td><b>Comment</b></td></tr>
 * <tr><td><i>branchName</i></td><td>yes</td><td>The name of the branch to merge into its parent branch, or JBPM Variable</td></tr>
 * </table>
 */
public final class ScriptTaskMergeBranch extends ScriptTaskBuiltIn
{
  private String branchName;

  /**
   * Get the branch from which merge.
   *
   * @return the branch from which merge. Can be a property expression.
   */
  public String getBranchName()
  {
    return this.branchName;
  }

  /**
   * Set The branch name 
   *
   * @param branchName the name of the branch to merge into its parent branch.
   *                   Can be a property expression.
   */
  public void setBranchName(String branchName)
  {
    this.branchName = branchName;
  }

  @Override
  protected void runScript(ScriptTaskBeanContext wfiContext) throws OperationException
  {

    // Validation guarantees this branch exists. The merge procedure runs on its parent branch,
    // which is the merge target.
    final AdaptationHome branchToMerge = lookupBranch(wfiContext);
    Procedure mergeBranchOperation = new MergeBranchProcedure(this, branchToMerge);

    // getParentBranch is used without a null check.
    ProcedureResult result = ProgrammaticService.createForSession(wfiContext.getSession(),branchToMerge.getParentBranch()).execute(
                                                                                                                    mergeBranchOperation);
    if (result.hasFailed())
    {
      throw result.getException();
    }
  }

  // ====================================================
  // Parameters Validation
  // ====================================================
  @Override
  protected void validateParameters(ScriptTaskBeanContext wfiContext) throws OperationException
  {
    // - BranchName
    if (StringUtils.isEmpty(this.branchName))
    {
      UserMessageRef branchNameLbl = BuiltInMessages.get_Library_Script_MergeBranch_Properties_BranchName_Label();
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(branchNameLbl));
    }

    // Branch exists
    AdaptationHome branch = lookupBranch(wfiContext);
    if (branch == null)
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Branch_NotFound(this.branchName));
    }
  }

  // ====================================================
  // Private Helpers
  // ====================================================
  private AdaptationHome lookupBranch(ScriptTaskBeanContext wfiContext)
  {
    Repository repository = wfiContext.getRepository();
    AdaptationHome branch = repository.lookupHome(HomeKey.forBranchName(this.branchName));
    return branch;
  }
}
