/*
 * Deletes the task selected in a hierarchy view and repairs the process links around it, all in
 * one privileged procedure. It first picks which hierarchy node to act on. It reads that node's
 * record and its join link, if any, before deleting, because the records are gone afterwards.
 * After the delete procedure runs, it may create a replacement link from the join link's source to
 * the node's first child, keeping the join link's role. The service then ends on the originally
 * selected occurrence.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.daldador.adaptation.perspective.hierarchy.HriProcedureHelper;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPLinkHelper;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPNodeHelper;
import com.valbenia.workflow.impl.definition.WfsProcessDefinitionHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public final class WfServiceDeleteTask extends WfsAbstractService {

  public WfServiceDeleteTask(HttpServletRequest p_request) {
    super(p_request);
  }

  @Override
  public void handleResponse() throws IOException {
    try {
      HriNode hierarchyNode = (HriNode) this.getContext().getCurrentHierarchyNode();
      HriNode candidateNode;
      // For a row inside a cycle, the cycle parent is deleted by default. When the inherited
      // singleItemFlag is nonzero, the selected row itself is deleted instead.
      if (hierarchyNode.getCycleParentOrNull() != null) {
        candidateNode = hierarchyNode.getCycleParentOrNull();
        if (WfsAbstractService.singleItemFlag != 0) {
          candidateNode = hierarchyNode;
        }
      } else
        candidateNode = hierarchyNode;
      final HriNode hriNodeToConsider = candidateNode;

      Procedure catchAllProcedure = new Procedure() {
        public void execute(ProcedureContext procedureContext) throws Exception {
          procedureContext.setAllPrivileges(true);
          WfsPNodeHelper nodeHelper = WfServiceDeleteTask.this.getRepository2().getPNodeHelper();
          WfsPLinkHelper linkHelper = WfServiceDeleteTask.this.getRepository2().getPLinkHelper();
          WfsProcessDefinitionHelper processDefinitionHelper = WfServiceDeleteTask.this.getRepository2().getProcessDefinitionHelper();

          WfsPLink taskJoinPLink = null;
          // Both the task node and its join link are read here, before the delete, so their
          // first-in-process flag and source/role values are still available afterwards.
          WfsPNode taskPNode = nodeHelper.newPNodeForAdaptation(hriNodeToConsider.getOccurrence());
          Adaptation taskJoinOccurrence = hriNodeToConsider.getJoinOccurrence();
          if (taskJoinOccurrence != null)
            taskJoinPLink = linkHelper.newPLinkForAdaptation(taskJoinOccurrence);
          try {
            HriProcedureHelper.getDeleteProcedure(hriNodeToConsider).execute(procedureContext);
            // Relinking happens only when the considered node reports exactly one member and a
            // join link was captured. In every other case the procedure stops after the delete.
            if (hriNodeToConsider.getAllMembers().size() == 1) {
              if (taskJoinPLink == null)
                return;
            } else
              return;
          } catch (Exception e) {
            throw e;
          }
          // The first child of the deleted node becomes the new target of the incoming link.
          WfsPNode newTaskPNode = nodeHelper.newPNodeForAdaptation(hriNodeToConsider.getFirstChildOrNull().getOccurrence());

          // The link is created in the process definition that contains the service's adaptation.
          WfsPLink newLinkPNode = linkHelper.newPLinkForCreate(
              processDefinitionHelper.newProcessDefinitionForAdaptation(WfServiceDeleteTask.this.getAdaptation().getContainer()).getKey(),
              procedureContext);
          try {
            // The new link copies the source node and role of the removed join link and points to
            // the child's primary key.
            newLinkPNode.setFromNodeString(taskJoinPLink.getFromNodeString());
            newLinkPNode.setRoleString(taskJoinPLink.getRole().format());
            newLinkPNode.setToNodeString(newTaskPNode.getPrimaryKey().format());
            newLinkPNode.mdpAdapter().doCreateRoot(procedureContext);
            // When the deleted task started the process, the flag moves to its child. The child
            // record is switched to update mode, flagged, and then saved.
            if (taskPNode.isFirstInProcess()) {
              newTaskPNode.mdpAdapter().switchToUpdate(WfServiceDeleteTask.this.getContext().getSession());
              newTaskPNode.setFirstInProcess(true);
              newTaskPNode.mdpAdapter().doModify(procedureContext);
            }
          } catch (Exception e) {
            throw e;
          }
        }
      };
      this.getContext().execute(catchAllProcedure);
      // The service ends on the selected row's occurrence, which can differ from the cycle parent
      // that was deleted.
      this.endService(hierarchyNode.getOccurrence());
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without wrapping it, checked or not.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
