/*
 * Sets up the schema extensions for the workflow-execution dataset. It returns a fixed dataset
 * label and three flags that are always true. In defineExtensions it attaches an access rule to
 * many execution-table nodes. Most node paths are built by appending one field step to the table's
 * path in the schema. Rules are either fixed AccessRule constants, a features-activation value, or
 * the shared rule instances from WfiExecutionRules. Those shared rules work out the permission
 * when their getPermission runs, based on the session or technical settings. Registering a rule
 * here does not evaluate it.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

/**
 * Extension bound to the execution schema; it holds no state of its own, so every call gives the
 * same label and flags and registers the same set of rules.
 */
public final class WfiExecutionModelExtension extends SchemaExtensionsForAdvancedIntegration
{
  /**
   * The reference argument is ignored, so every dataset using this schema gets the same localized
   * label.
   */
  @Override
  public UserMessage getDataSetLabel(
    AdaptationReference reference)
  {
    return CoreMessages.get_DataSet_Workflow_Executions_Label();
  }

  /**
   * Unconditionally true for this schema, whatever the dataset or environment.
   */
  @Override
  public boolean isDependentOnReservedHome()
  {
    return true;
  }

  /**
   * Unconditionally true; there is no case in which this schema reports partial compilation.
   */
  @Override
  public boolean isSchemaToCompileInOneShot()
  {
    return true;
  }

  /**
   * Unconditionally true, so this schema always reports itself as outside incremental validation.
   */
  @Override
  public boolean isNotConcernedByIncrementalValidation()
  {
    return true;
  }

  /**
   * Only registers rules on the context and computes no permission itself. The WfiExecutionRules
   * instances are shared statics, so every node registered with the same rule consults the same
   * object. That rule decides per call from the session or technical settings.
   */
  @Override
  public void defineExtensions(
    SchemaExtensionsContext context)
  {
    // Execution tables
    context.setAccessRuleOnNodeAndAllDescendants(WfiPaths._Execution_History.getPathInSchema(), true, WfiExecutionRules.historyRule);

    // Workflow tables
    context.setAccessRuleOnNode(
      WfiPaths._TechnicalConfiguration_Mail_EmailFrom, VM.getFeaturesActivation().READ_ONLY_ON_CLOUD);

    // Creator is locked with ALWAYS_READ_ONLY, so it stays read-only even when technical-table
    // edition is switched on, unlike State and Priority just below.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._Creator),
      AccessRule.ALWAYS_READ_ONLY);
    // technicalTablesRule makes State read-write only while the technical-tables edition setting
    // is activated; with the setting off, the field is read-only.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._State),
      WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._Priority),
      WfiExecutionRules.technicalTablesRule);
    // The three sub-workflow linkage fields (CurrentSubWorkflows, Parent, SubWorkflowName) are
    // fixed read-only, with no setting that unlocks them.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._CurrentSubWorkflows),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._Parent),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._SubWorkflowName),
      AccessRule.ALWAYS_READ_ONLY);

    // All three registered waiting-instance fields (ResumeId, State, IsForcedResuming) are fixed
    // read-only; none of them follows the technical-tables setting.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WaitingProcessInstance.getPathInSchema().add(WfiPaths._Execution_WaitingProcessInstance._ResumeId),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WaitingProcessInstance.getPathInSchema().add(WfiPaths._Execution_WaitingProcessInstance._State),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WaitingProcessInstance.getPathInSchema().add(WfiPaths._Execution_WaitingProcessInstance._IsForcedResuming),
      AccessRule.ALWAYS_READ_ONLY);

    // Pnode and EventId are always read-only, while the token State below can be unlocked through
    // the technical setting.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Token.getPathInSchema().add(WfiPaths._Execution_Token._Pnode),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Token.getPathInSchema().add(WfiPaths._Execution_Token._EventId),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Token.getPathInSchema().add(WfiPaths._Execution_Token._State),
      WfiExecutionRules.technicalTablesRule);
    // The descendants variant with true puts technicalTablesRule on the TokenError node and the
    // nodes beneath it, so its sub-fields follow the technical setting as a group.
    context.setAccessRuleOnNodeAndAllDescendants(WfiPaths._Execution_Token.getPathInSchema().add(WfiPaths._Execution_Token._TokenError), true,
      WfiExecutionRules.technicalTablesRule);

    // Publication is fixed read-only; the allocation and offer fields after it are unlocked only
    // through technical-tables edition.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._Publication),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._AllocatedTo),
      WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._OfferedTo),
      WfiExecutionRules.technicalTablesRule);
    // Error, FollowUp and Threshold are registered as whole groups with their descendants, each
    // under technicalTablesRule.
    context.setAccessRuleOnNodeAndAllDescendants(WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._Error),
      true, WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._State),
      WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNodeAndAllDescendants(WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._FollowUp),
      true, WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNodeAndAllDescendants(WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._Threshold),
      true, WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._Interaction_InteractionKey),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNodeAndAllDescendants(WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._Interaction_Input),
      true, WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNodeAndAllDescendants(WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._Interaction_Output),
      true, WfiExecutionRules.technicalTablesRule);
    // FollowUp_Count is under the FollowUp group registered above with descendants; this
    // node-level ALWAYS_READ_ONLY rule for it is registered after that group rule.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._FollowUp_Count),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._Threshold_Count),
      AccessRule.ALWAYS_READ_ONLY);
    // The LastWarning fields of FollowUp and Threshold use technicalTablesRule, in contrast to the
    // fixed read-only Count fields next to them.
    context.setAccessRuleOnNode(
    WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._FollowUp_LastWarning),
    WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNode(
    WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._Threshold_LastWarning),
      WfiExecutionRules.technicalTablesRule);

    // On the published-process table, UserReference and Parent are fixed read-only, while Name and
    // State follow the technical-tables setting.
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._UserReference),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._Parent),
      AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._Name),
      WfiExecutionRules.technicalTablesRule);
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._State),
      WfiExecutionRules.technicalTablesRule);

    // Execution tables DWF fields
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfComments),
      WfiExecutionRules.workflowRule);
    // workflowRule makes these fields read-write when the session's current selection belongs to
    // the workflow functional category, and read-only otherwise.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfCreationDate),
      WfiExecutionRules.workflowRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfWorkItemLabel),
      WfiExecutionRules.workflowRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfWorkItemPriority),
      WfiExecutionRules.workflowRule);
    // workflowHiddenRule differs from workflowRule only in its fallback: outside the workflow
    // category these fields are hidden instead of read-only. For example, DwfActions cannot be
    // seen from a non-workflow selection.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfActions),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfDeadlineDate),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfOfferedTo),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfPublicationLabel),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfPublicationState),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfProcessInstanceLabel),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_WorkItem.getPathInSchema().add(WfiPaths._Execution_WorkItem._DwfWorkItemDescription),
      WfiExecutionRules.workflowHiddenRule);
    // Every DWF field registered on the published-process table uses the hidden variant, so none
    // of them is visible outside the workflow category.
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._DwfActions),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._DwfCreationDate),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._DwfWorkflowModel),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._DwfSnapshotLabel),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._DwfSnapshotDescription),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._ProcessPublished.getPathInSchema().add(WfiPaths._ProcessPublished._DwfPublicationLabel),
      WfiExecutionRules.workflowHiddenRule);

    // The process-instance DWF fields also all use the hidden variant, covering actions, the
    // graphical view, the priority, the token details and the publication details.
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfActions),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfGraphicalView),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfPriorityOrDefault),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfCreationDate),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfParent),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfPublicationLabel),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfPublicationState),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfTokenState),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfTokenCurrentStep),
      WfiExecutionRules.workflowHiddenRule);
    context.setAccessRuleOnNode(
      WfiPaths._Execution_Process.getPathInSchema().add(WfiPaths._Execution_Process._DwfTokenErrorMessage),
      WfiExecutionRules.workflowHiddenRule);

    // Only when WfiProcessInstance.debugEnabled is set, each call increments the static
    // MdpEntityOnOccurrence.counter by one; the rules above are registered in either case.
    if (WfiProcessInstance.debugEnabled)
    {
      MdpEntityOnOccurrence.counter++;
    }
  }

}
