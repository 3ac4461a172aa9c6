/*
 * Builds the form for the permissions a workflow definition grants on its instances. Display mode
 * hands the whole node to one best-matching display. Edit mode lays out a table of four top-level
 * permissions: administrate, allocate, create and view. Administrate, allocate and view each carry
 * an expandable advanced block holding finer-grained permission fields. Each field path is formed
 * by appending the last step of a schema path constant to the edited node. The three private
 * helpers only emit a nested table and rely on addForEdit to have opened the enclosing form row,
 * expand block and border first.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.definition.WfsPaths;

/**
 * {@link UIBeanEditor} used to manage workflow permissions on instances.
 */
public final class WfUIBeanWorkflowPermissions extends UIBeanEditor {

    public WfUIBeanWorkflowPermissions() {
    }

    @Override
    public void addForDisplay(UIResponseContext aContext) {
        // Display uses no per-field layout: the node is rendered as one component with an empty
        // extra argument.
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext aContext) {

        // The outer border opened here is closed by the final endBorder call, and every start call
        // below has a matching end in reverse order. New fields must keep this nesting balanced.
        aContext.startBorder(false);

        aContext.startTableFormRow();

        // Only the last step of the schema path is appended to SELF, so the field resolves
        // relative to the node being edited rather than from the schema root.
        Path pmActivateImplemenation =
                Path.SELF.add(WfsPaths._Process_PermissionsOnInstances_Administrate
                        .getLastStep());
        aContext.startFormRow(pmActivateImplemenation);
        aContext.addUIBestMatchingComponent(pmActivateImplemenation, "");
        // The advanced block opens inside the administrate form row, after that row's own
        // component, so the detailed permissions appear under the main field.
        aContext
                .startExpandCollapseBlock(
                        WorkflowMessages
                                .get_Workflow_UiBean_WorkflowDefinitionPermissions_ShowAdvancedConfiguration(),
                        false);
        aContext.startBorder(true);

        // Must run after startBorder(true) and before endBorder, because it only emits a table and
        // opens no container of its own.
        addLifecycleRows(aContext);

        aContext.endBorder();
        // Closing order mirrors the opening order: border, then expand block, then form row.
        aContext.endExpandCollapseBlock();
        aContext.endFormRow();

        // Allocate follows the same row, component, expand block and border pattern as
        // administrate, with the allocation details inside.
        Path pmAllocate =
                Path.SELF.add(WfsPaths._Process_PermissionsOnInstances_Allocate.getLastStep());
        aContext.startFormRow(pmAllocate);
        aContext.addUIBestMatchingComponent(pmAllocate, "");
        aContext
                .startExpandCollapseBlock(
                        WorkflowMessages
                                .get_Workflow_UiBean_WorkflowDefinitionPermissions_ShowAdvancedConfiguration(),
                        false);
        aContext.startBorder(true);

        addAllocationRows(aContext);

        aContext.endBorder();
        aContext.endExpandCollapseBlock();
        aContext.endFormRow();

        // Create has no advanced block, so a single call emits its complete row.
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_Create.getLastStep()));

        // View repeats the pattern a third time, holding the viewer-related options.
        Path pmView = Path.SELF.add(WfsPaths._Process_PermissionsOnInstances_View.getLastStep());
        aContext.startFormRow(pmView);
        aContext.addUIBestMatchingComponent(pmView, "");
        aContext
                .startExpandCollapseBlock(
                        WorkflowMessages
                                .get_Workflow_UiBean_WorkflowDefinitionPermissions_ShowAdvancedConfiguration(),
                        false);
        aContext.startBorder(true);

        addViewRows(aContext);

        aContext.endBorder();
        aContext.endExpandCollapseBlock();
        aContext.endFormRow();

        // Ends the table opened at the start; the outer border is closed last.
        aContext.endTableFormRow();

        aContext.endBorder();
    }

    /**
     * Emits a nested table of five rows: restart token, resume, terminate, disable and unpublish.
     * The caller supplies the surrounding border.
     */
    private void addLifecycleRows(UIResponseContext aContext) {
        aContext.startTableFormRow();
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_RestartToken.getLastStep()));
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_ResumeProcess.getLastStep()));
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_TerminateProcess.getLastStep()));
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_Disable.getLastStep()));
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_Unpublish.getLastStep()));
        aContext.endTableFormRow();
    }

    /**
     * Emits three rows for the allocation variants: allocate only, reallocate and deallocate.
     */
    private void addAllocationRows(UIResponseContext aContext) {
        aContext.startTableFormRow();
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_AllocateOnly.getLastStep()));
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_Reallocate.getLastStep()));
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_Deallocate.getLastStep()));
        aContext.endTableFormRow();
    }

    /**
     * Emits two rows: creator-as-viewer and viewing completed workflows.
     */
    private void addViewRows(UIResponseContext aContext) {
        aContext.startTableFormRow();
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_CreatorIsViewer.getLastStep()));
        aContext.addFormRowBestMatchingComponent(Path.SELF.add(
                WfsPaths._Process_PermissionsOnInstances_ViewCompletedWorkflow.getLastStep()));
        aContext.endTableFormRow();
    }
}
