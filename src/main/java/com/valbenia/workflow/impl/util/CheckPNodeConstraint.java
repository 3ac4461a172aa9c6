/*
 * Reports a workflow node that is a user task but has neither offer-policy profiles nor a bean
 * spec with an OSD class. The record-level check and the whole-table check both hand each node's
 * value context to checkUserTaskProfiles, which builds the node through the repository of that
 * context's home. The record path passes the record validation context, so the message lands on
 * the record. The table path passes the table context and the row, so the message is tied to that
 * row.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbOfferPolicy;
import com.valbenia.workflow.impl.definition.WfbUserTask;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.util.Locale;

public final class CheckPNodeConstraint
  implements ConstraintOnTableWithRecordLevelCheck
{
  /**
   * Nothing to prepare: the check reads everything it needs from each validated node.
   */
  public void setup(ConstraintContextOnTable context) {}

  public String toUserDocumentation(Locale locale, ValueContext vc)
    throws InvalidSchemaException
  {
    // Returns null, so no user documentation is supplied for this constraint.
    return null;
  }

  /**
   * Passes the record's own validation context, with the table context and row left null, so a
   * failure is reported against this record.
   */
  public void checkRecord(ValueContextForValidationOnRecord vc)
  {
    ValueContext nodeVC = vc.getRecord();
    checkUserTaskProfiles(nodeVC, vc, null, null);
  }

  public void checkTable(ValueContextForValidationOnTable vc)
  {
    boolean flagSet = OutputDataContextEnumerationConstraint.controlFlag != 0;
    AdaptationTable table = vc.getTable();
    // Runs an unfiltered request over the table, so every node record is a candidate.
    RequestResult pnodes = table.createRequest().execute();
    do
    {
      Adaptation row = pnodes.nextAdaptation();
      if ((row == null) && (!flagSet)) {
        break;
      }
      ValueContext nodeVC = row.createValueContext();
      // Passes the table context and the row in place of a record context, so the message is
      // attached to this row.
      checkUserTaskProfiles(nodeVC, null, vc, row);
    }
    while (!flagSet);
  }

  // A user task needs either offer profiles or a bean with an OSD class.
  private void checkUserTaskProfiles(ValueContext nodeVC, ValueContextForValidationOnRecord vcRecord, ValueContextForValidationOnTable vcLoop, Adaptation row)
  {
    // Resolves the repository from the node's home before building the node; nodes that are not
    // user tasks return without any message.
    WorkflowRepository repository = WorkflowRepository.getRepositoryForHome(nodeVC.getHome());
    WfsPNode node = repository.getPNodeHelper().newPNodeForValueContext(nodeVC);
    if (!node.isUserTask()) {
      return;
    }
    WfbUserTask userTask = node.getUserTask();
    WfbOfferPolicy policy = userTask.getOfferPolicy();
    JBSJavaBeanSpec spec = userTask.getBean();
    // Fails only when both sources are missing. Example: a policy with an empty profile list and a
    // bean whose OSD class is empty gives a message, while a non-empty profile list or a non-empty
    // OSD class alone passes.
    if (((policy == null) || (policy.getProfiles() == null) || (policy.getProfiles().isEmpty())) && ((spec == null) || (StringUtils.isEmpty(spec.getOsdClass())))) {
      // Callers give a record context or a table context; the one that is non-null decides where
      // the message is reported.
      if (vcRecord != null)
      {
        vcRecord.addMessage(WorkflowErrorMessages.get_Ebx_UserTask_Profiles_Mandatory());
        if (OutputDataContextEnumerationConstraint.controlFlag == 0) {
          return;
        }
      }
      vcLoop.addMessage(row, WorkflowErrorMessages.get_Ebx_UserTask_Profiles_Mandatory());
    }
  }
}
