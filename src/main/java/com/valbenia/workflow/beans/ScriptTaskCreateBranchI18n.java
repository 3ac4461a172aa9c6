package com.valbenia.workflow.beans;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.workflow.ScriptTaskBeanContext;
import com.valbenia.workflow.impl.execution.ScriptTaskBeanContextImpl;

import java.util.Date;

/**
 *
 * <h2>UI Bean - Script Task : Create a branch in the repository.</h2>
 *
 * <table>
 * <tr><td><b>Properties</b></td><td><b>Mandatory</b></td><td><b>Comment</b></td></tr>
 * <tr><td><i>label</i></td><td>no</td><td>The branch label</td></tr>
 * <tr><td><i>description</i></td><td>no</td><td>The branch description</td></tr>
 * <tr><td><i>initialBranch</i></td><td>yes</td><td>The name of the branch from which to create the new branch, or JBPM Variable</td></tr>
 * <tr><td><i>newHome</i></td><td>no</td><td>The name of the branch to create, or JBPM Variable (default value: 'dateTime')</td></tr>
 * <tr><td><i>owner</i></td><td>no</td><td>Profile of the new branch owner. If not specified, "EVERYONE" is assumed</td></tr>
 * <tr><td><i>copyPermissionsFromParent</i></td><td>yes</td><td>If true, the new branch copies its permissions from the initial branch</td></tr>
 * <tr><td><i>branchNameForPermissionsCopy</i></td><td>no</td><td>The name of the branch to copy permissions from, or JBPM Variable. If not specified, permissions are copied from the branch from which the new branch is created</td></tr>
 * <tr><td><i>ensureBranchDeletionOnWorkflowTermination</i></td><td>no</td><td>Indicates that the branch must be deleted by the workflow when terminated. Default value is false.</td></tr>
 * <tr><td><i>ensureBranchClosingOnWorkflowTermination</i></td><td>no</td><td>Indicates that the branch must be closed by the workflow when terminated. Default value is false.</td></tr>
 * </table>
 */
public class ScriptTaskCreateBranchI18n extends ScriptTaskCreateHome
{
  private String owner;
  /**
   * Defaults to true, so permissions are copied unless the flag is explicitly turned off.
   */
  private boolean copyPermissionsFromParent = true;
  private String branchNameForPermissionsCopy;
  /**
   * Closing is consulted only when deletion is off. Deletion takes priority if both flags are set.
   */
  private boolean ensureBranchClosingOnWorkflowTermination = false;
  private boolean ensureBranchDeletionOnWorkflowTermination = false;

  /**
   * Get the owner profile of the branch to create.
   *
   * @return the owner profile of the branch to create.
   */
  public String getOwner()
  {
    return this.owner;
  }

  /**
   * Set the name of the profile that is the owner of the branch to create.
   *
   * @param profile name of the profile that is the owner of the branch to create.
   */
  public void setOwner(String profile)
  {
    this.owner = profile;
  }

  /**
   * return <code>true</code> if the permissions are to be copied from the initial branch.
   *
   * @return <code>true</code> if the permissions are to be copied from the initial branch.
   */
  public boolean isCopyPermissionsFromParent()
  {
    return this.copyPermissionsFromParent;
  }

  /**
   * Get the branch from which to copy permissions.<br>
   * If not defined, permissions are copied from the branch from which the new branch is created.
   *
   * @return the branch from which to copy permissions, or a property expression.
   */
  public String getBranchNameForPermissionsCopy()
  {
    return branchNameForPermissionsCopy;
  }

  /**
   * Set the branch from which to copy permissions.<br>
   * If not defined, permissions are copied from the branch from which the new branch is created.
   *
   * @param branchNameForPermissionsCopy a branch name, or a property expression.
   */
  public void setBranchNameForPermissionsCopy(String branchNameForPermissionsCopy)
  {
    this.branchNameForPermissionsCopy = branchNameForPermissionsCopy;
  }

  /**
   * Indicates if the permissions are to be copied from the initial branch.
   *
   * @param copyPermissions <code>true</code> if the permissions
   *                        have to be copied from the initial branch.
   */
  public void setCopyPermissionsFromParent(boolean copyPermissions)
  {
    this.copyPermissionsFromParent = copyPermissions;
  }

  /**
   * Indicates if the workflow engine must close the branch 
   * in the event of successful termination of the workflow.  
   * @return <code>true</code> if the workflow engine must close 
   *         the branch in the event of successful termination of the workflow.
   */
  public final boolean isEnsureBranchClosingOnWorkflowTermination()
  {
    return ensureBranchClosingOnWorkflowTermination;
  }

  /**
   * Indicates if the workflow engine must close the branch 
   * in the event of successful termination of the workflow.
   * @param ensureBranchClosingOnWorkflowTermination <code>true</code> for closing the branch, <code>false</code> else.
   */
  public final void setEnsureBranchClosingOnWorkflowTermination(
    boolean ensureBranchClosingOnWorkflowTermination)
  {
    this.ensureBranchClosingOnWorkflowTermination = ensureBranchClosingOnWorkflowTermination;
  }

  /**
   * Indicates if the workflow engine must delete the branch 
   * in the event of successful termination of the workflow.  
   * @return <code>true</code> if the workflow engine must delete 
   *         the branch in the event of successful termination of the workflow.
   */
  public final boolean isEnsureBranchDeletionOnWorkflowTermination()
  {
    return ensureBranchDeletionOnWorkflowTermination;
  }

  /**
   * Indicates if the workflow engine must delete the branch 
   * in the event of successful termination of the workflow.
   * @param ensureBranchDeletionOnWorkflowTermination <code>true</code> for delete the branch, <code>false</code> else.
   */
  public final void setEnsureBranchDeletionOnWorkflowTermination(
    boolean ensureBranchDeletionOnWorkflowTermination)
  {
    this.ensureBranchDeletionOnWorkflowTermination = ensureBranchDeletionOnWorkflowTermination;
  }

  // ====================================================
  // Operation Execution
  // ====================================================

  @Override
  protected void runScript(ScriptTaskBeanContext wfiContext) throws OperationException
  {

    Repository repository = wfiContext.getRepository();

    HomeCreationSpec spec = new HomeCreationSpec();
    // This lookup is not null-checked here. It relies on validateParameters having rejected a
    // missing initial branch first.
    AdaptationHome initialBranch = lookupInitialHome(wfiContext);
    spec.setParent(initialBranch);

    String newBranch = getNewHome();
    // An empty or null name falls back to the current date-time, formatted by XsFormats. Two
    // creations within the same formatted instant would produce the same key.
    if (StringUtils.isEmpty(newBranch))
    {
      newBranch = XsFormats.SINGLETON.formatDateTime(new Date());
    }
    spec.setKey(HomeKey.forBranchName(newBranch));

    // An empty owner becomes Profile.EVERYONE. An unparsable one was already rejected during
    // validation.
    spec.setOwner(this.getOwnerProfile());

    if (isCopyPermissionsFromParent())
    {
      // A null result means no permissions branch name was set. In that case permissions come from
      // the initial branch.
      AdaptationHome permissionsBranch = lookupPermissionsBranch(wfiContext);
      spec.setHomeToCopyPermissionsFrom(permissionsBranch == null ? initialBranch : permissionsBranch);
    }

    // label et description.
    applyLabelAndDescription(spec);

    AdaptationHome createdBranch = repository.createHome(spec, wfiContext.getSession());
    // The name actually created is written back into newHome, so the bean later holds a concrete
    // name even when the date-time default was used.
    setNewHome(createdBranch.getKey().getName());
    // This cast assumes the engine always passes its own context implementation. Any other context
    // type fails with ClassCastException.
    ScriptTaskBeanContextImpl context = (ScriptTaskBeanContextImpl) wfiContext;
    if(this.isEnsureBranchDeletionOnWorkflowTermination()) 
    {
      // The cast to BranchKey holds because the key was built with HomeKey.forBranchName.
      context.getWfiProcessInstance().registerBranchToDeleteOnTermination((BranchKey) createdBranch.getKey());
    }
    else if(this.isEnsureBranchClosingOnWorkflowTermination()) 
    {
      context.getWfiProcessInstance().registerBranchToCloseOnTermination((BranchKey) createdBranch.getKey());
    }

  }

  // ====================================================
  // Parameters Validation
  // ====================================================
  @Override
  protected void validateParameters(ScriptTaskBeanContext wfiContext) throws OperationException
  {
    // The base check runs first, so the initial branch is known to be set and existing before the
    // permissions branch and owner are checked.
    super.validateParameters(wfiContext);

    // 2- Permissions Branch on Profile set "from branch" option
    if (!StringUtils.isEmpty(branchNameForPermissionsCopy))
    {
      AdaptationHome permissionsBranch = lookupPermissionsBranch(wfiContext);
      // This is reached only when a name was given. A null here means the named branch does not
      // exist, not that the name was absent.
      if (permissionsBranch == null)
      {

        throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Branch_NotFound(branchNameForPermissionsCopy));
      }
    }

    // 3- Profile is valid
    try
    {
      // The call is made only to trigger parsing. Profile.parse throws IllegalArgumentException on
      // a malformed owner, and that is turned into an OperationException.
      getOwnerProfile();
    } catch (IllegalArgumentException iax)
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_ProfileNotValid(owner));
    }

  }

  // ====================================================
  // Private Helpers
  // ====================================================

  private Profile getOwnerProfile()
  {
    // Both null and the empty string count as no owner.
    if (StringUtils.isEmpty(owner))
    {
      // EVERYONE if no specific owner defined
      return Profile.EVERYONE;
    }
    Profile validProfile = Profile.parse(owner);
    return validProfile;
  }

  /**
   * Returns null both when no name is set and when the named branch is absent. Callers tell these
   * apart by checking the name.
   */
  private AdaptationHome lookupPermissionsBranch(ScriptTaskBeanContext wfiContext)
  {
    if (StringUtils.isEmpty(branchNameForPermissionsCopy))
    {
      return null;
    }

    Repository repository = wfiContext.getRepository();
    AdaptationHome permissionsBranch = repository.lookupHome(HomeKey.forBranchName(branchNameForPermissionsCopy));
    return permissionsBranch;
  }
}
