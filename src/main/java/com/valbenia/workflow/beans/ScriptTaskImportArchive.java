package com.valbenia.workflow.beans;

import com.daldador.base.text.UserMessageRef;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.ResourcesLocator;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.Archive;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.workflow.ScriptTaskBeanContext;

import java.io.File;

/**
 *
 * <h2>UI Bean - Script Task : Imports the data from an archive previously added in the platform.</h2>
 *
 * <table>
 * <tr><td><b>Properties</b></td><td><b>Mandatory</b></td><td><b>Comment</b></td></tr>
 * <tr><td><i>branchName</i></td><td>yes</td><td>The name of the branch in which to import the data, or JBPM Variable</td></tr>
 * <tr><td><i>archiveName</i></td><td>yes</td><td>The (logical) name of the archive containing data to import</td></tr>
 * </table>
 */
public final class ScriptTaskImportArchive extends ScriptTaskBuiltIn
{
  private String branchName; //Initial Branch | Expression
  /**
   * This field is package-visible so that ImportArchiveProcedure can read the name when it
   * executes.
   */
  String archiveName; //Archive Name (added in the platform)

  /**
   * The name of the archive to import, or a property expression.
   *
   * @return The name of the archive to import, or a property expression.
   */
  public String getArchiveName()
  {
    return this.archiveName;
  }

  /**
   * Set the name of the archive where the data will be imported from.
   *
   * @param archiveName the name of the archive where the data will be imported from.
   */
  public void setArchiveName(String archiveName)
  {
    this.archiveName = archiveName;
  }

  /**
   * Return the current branch expression
   *
   * @return The current branch expression
   */
  public String getBranchName()
  {
    return this.branchName;
  }
  /**
   * Set the Branch Name expression to which the data will be imported.
   *
   *
   * @param branchName the branch name expression to which the data will be imported.
   */
  public void setBranchName(String branchName)
  {
    this.branchName = branchName;
  }

  @Override
  protected void runScript(ScriptTaskBeanContext wfiContext) throws OperationException
  {
    // Validation has already confirmed the branch exists, so the lookup is not null-checked here.
    AdaptationHome branch = this.lookupBranch(wfiContext);
    Procedure importOperation = new ImportArchiveProcedure(this);

    // The import runs inside a procedure bound to the target branch under the task's session. Any
    // failure is rethrown as the task's exception.
    ProcedureResult result = ProgrammaticService.createForSession(
                                                                   wfiContext.getSession(),
                                                                   branch).execute(importOperation);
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
      UserMessageRef branchNameLbl = BuiltInMessages.get_Library_Script_ImportArchive_Properties_BranchName_Label();
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(branchNameLbl));
    }
    // Archive Name is required
    if (StringUtils.isEmpty(this.archiveName))
    {
      UserMessageRef archiveLabel = BuiltInMessages.get_Library_Script_ImportArchive_Properties_ArchiveName_Label();
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(archiveLabel));
    }
    // Branch exists
    AdaptationHome branch = lookupBranch(wfiContext);
    if (branch == null)
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Branch_NotFound(this.branchName));
    }
    // The archive is resolved before its file is checked, so only an archive whose file exists on
    // disk passes validation.
    Archive archive = ResourcesLocator.getArchive(this.archiveName);
    File file = new File(archive.getLocationInfo());
    // Archive File exists!
    if (!file.exists())
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Archive_NotFound(archive.getLocationInfo()));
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
