/*
 * Workflow script task that closes a named branch in the repository. The inherited final
 * executeScript calls validateParameters first. That method throws OperationException when the
 * branch name is empty or matches no branch. Only after it passes does runScript look the branch
 * up again and close it, together with the session from the task context.
 */
package com.valbenia.workflow.beans;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ScriptTaskBeanContext;

/**
 Closes a branch defined in the repository.
 <br>
 @see com.valbenia.instance.HomeKey#forBranchName
 */
public final class ScriptTaskCloseBranch extends ScriptTaskBuiltIn
{
  /**
   * Configured through setBranchName; an unset or empty name makes validation fail before any
   * lookup.
   */
  private String branchName;
  
  // ====================================================

  /**
   Default constructor.
   */
  public ScriptTaskCloseBranch()
  {
    super();
  }

  /**
   Gets the branch name to close.
   @return the branch name.
   */
  public String getBranchName()
  {
    return branchName;
  }

  /**
   Sets the branch name to close.
   @param branchName the branch name.
   */
  public void setBranchName(String branchName)
  {
    this.branchName = branchName;
  }

  @Override
  protected void runScript(ScriptTaskBeanContext context) throws OperationException
  {
    // The branch is resolved again here, and this relies on validateParameters having already
    // found it non-null.
    final AdaptationHome home = findHome(context);
    context.getRepository().closeHome(home,context.getSession());
  }

  @Override
  protected void validateParameters(ScriptTaskBeanContext context) throws OperationException
  {
    if (StringUtils.isEmpty(branchName))
    {
      throw OperationException.createError( 
        WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(
          BuiltInMessages.get_Library_Script_CloseBranch_Properties_BranchName_Label()));
    }
    
    final AdaptationHome home = findHome(context);
    // A null lookup result means no branch has this name. Reporting it here gives a readable error
    // instead of passing null to closeHome.
    if (home == null)
    {
      throw OperationException.createError( 
        WorkflowErrorMessages.get_Workflow_ScriptTask_Branch_NotFound(branchName));
    }
  }
  
  // ====================================================
  
  private AdaptationHome findHome(ScriptTaskBeanContext context)
  {
    return context.getRepository().lookupHome(HomeKey.forBranchName(branchName));
  }
}
