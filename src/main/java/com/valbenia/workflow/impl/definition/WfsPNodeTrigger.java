/*
 * Table trigger on PNode records that fills in missing node data as records are created and
 * edited. A new transient record gets an empty documentation bean. A node created without an id
 * gets one more than the highest id in the table. A node created as first in its process is linked
 * from the definition's initial transition node. A condition, user task or script task group set
 * from null is replaced with a fresh instance.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.TrgHelper;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.WorkflowRepository;

import java.util.Iterator;

public final class WfsPNodeTrigger extends TableTrigger
{

	@Override
	public void setup(final TriggerSetupContext context)
	{
		// Nothing to set up
	}

	@Override
	public void handleNewContext(final NewTransientOccurrenceContext context)
	{
      // Every new node starts with a non-null, empty LabelDescription, so it never begins with no
      // documentation value.
      context.getOccurrenceContextForUpdate().setValue(new LabelDescription(), WfsPaths._Pnode._Documentation);
	}

	@Override
	public void handleBeforeCreate(final BeforeCreateOccurrenceContext context) throws OperationException
	{
      Integer idInProcess = (Integer)context.getOccurrenceContext().getValue(WfsPaths._Pnode._IdInProcess);
      // An id supplied by the caller is kept; only a missing id is computed.
      if(idInProcess != null)
      {
        return;
      }
      int nextIdInProcess = computeNextIdInProcess(context);
      context.getOccurrenceContextForUpdate().setValue(new Integer(nextIdInProcess), WfsPaths._Pnode._IdInProcess);
	}

	/**
	 * Scans every record of the table and returns the highest id plus one. Starting at -1 makes an
	 * empty table give 0; ids -1, 0 and 3 give 4.
	 */
	private int computeNextIdInProcess(BeforeCreateOccurrenceContext context)
	{
      int idInProcess = -1;
      // The request has no filter, so each create reads the whole node table.
      RequestResult requestResult = context.getTable().createRequest().execute();
      try
      {
        do // NOSONAR
        {
          Adaptation adaptation = requestResult.nextAdaptation();
          // The loop ends when the result runs out while the shared static WfsPNode.guardFlag is
          // 0, the same exit rule used by the other scanning loops.
          if(adaptation == null && WfsPNode.guardFlag == 0)
          {
            break;
          }
          int newValue = adaptation.get_int(WfsPaths._Pnode._IdInProcess);
          if(newValue > idInProcess)
          {
            idInProcess = newValue;
          }
        } while(WfsPNode.guardFlag == 0);
      }
      finally
      {
        // Closing in finally releases the result even when reading an id throws.
        requestResult.close();
      }
      return 1 + idInProcess;
	}

	@Override
	public void handleAfterCreate(final AfterCreateOccurrenceContext context) throws OperationException
	{
		
      Adaptation pNodeAdaptation = context.getAdaptationOccurrence();
      ProcedureContext procedureContext = context.getProcedureContext();
      // All privileges are granted on the procedure context, so the link creation below is not
      // limited by the current user's permissions.
      procedureContext.setAllPrivileges(true);
      WorkflowRepository wfRepository = WorkflowRepository.getRepositoryForHome(pNodeAdaptation.getHome());

      WfsPNode createdPNode = wfRepository.getPNodeHelper().newPNodeForAdaptation(pNodeAdaptation);
      // Only a node flagged first in process gets the automatic link.
      if(!createdPNode.isFirstInProcess())
      {
        return;
      }
      // The definition key is rebuilt from the node's container: its home key and adaptation name.
      Adaptation wfAdaptation = pNodeAdaptation.getContainer();
      ProcessDefinitionKey definitionKey =
        ProcessDefinitionKey.forHomeKeyAndAdaptationName(wfAdaptation.getHome().getKey(),
          wfAdaptation.getAdaptationName());
      WfsProcessDefinition wfDefinition =
        wfRepository.getProcessDefinitionHelper().newProcessDefinitionForRead(definitionKey);
      WfsPNode InitialPNode = wfDefinition.getInitialTransitionOrNull();
      // A definition with no initial transition node leaves the new node unlinked.
      if(InitialPNode == null)
      {
        return;
      }
      WfsPLinkHelper pLinkHelper = wfRepository.getPLinkHelper();
      // The new link goes from the initial transition to the created node with role OTHER, and is
      // saved in the same procedure context.
      WfsPLink link = pLinkHelper.newPLinkForCreate(definitionKey, procedureContext);
      link.setFromNode(InitialPNode);
      link.setToNode(createdPNode);
      link.setRole(WfsPLink.Role.OTHER);
      link.mdpAdapter().doCreateRoot(procedureContext);
	}

	@Override
	public void handleBeforeModify(final BeforeModifyOccurrenceContext context) throws OperationException
	{
      // Only the changes made by this modification are inspected.
      CfnChangeSet changeSet = TrgHelper.getChangeSet(context);
      if(!changeSet.hasChanges())
      {
        return;
      }
      Iterator it = changeSet.getChangesIterator();
      do // NOSONAR
      {
        // An exhausted iterator ends the loop.
        if(!it.hasNext())
        {
          break;
        }
        CfnChangeUnit aChange = (CfnChangeUnit)it.next();
        Path targetChangeUnit = aChange.getTargetPath();

        // Only fields whose previous value was null, that is groups being set for the first time,
        // are handled.
        if(aChange.getSourceValue() == null)
        {
          if(targetChangeUnit.getLastStep().format().equals(
            WfsPaths._Pnode._Condition.getLastStep().format()))
          {
            context.getOccurrenceContextForUpdate()
              .setValue(new WfbCondition(), targetChangeUnit);
            // Returning here skips the remaining changes, so at most one group is reset per
            // modification.
            return;
          }
          
          if(targetChangeUnit.getLastStep().format().equals(
            WfsPaths._Pnode._UserTask.getLastStep().format()))
          {
            context.getOccurrenceContextForUpdate()
              .setValue(new WfbUserTask(), targetChangeUnit);
            return;
          }
          if(targetChangeUnit.getLastStep().format().equals(
            WfsPaths._Pnode._ScriptTask.getLastStep().format()))
          {
            context.getOccurrenceContextForUpdate()
              .setValue(new WfbScriptTask(), targetChangeUnit);
            return;
          }

        }

      }while(WfsPNode.guardFlag == 0);
      
	}

	@Override
	public void handleAfterModify(final AfterModifyOccurrenceContext context) throws OperationException
	{
      context.getAdaptationOccurrence().getContainerTable().getValidationReport();

      Adaptation nodeAdaptation = context.getAdaptationOccurrence();
      WorkflowRepository wfRepository = WorkflowRepository.getRepositoryForHome(nodeAdaptation.getHome());
      WfsPNode createdPNode = wfRepository.getPNodeHelper().newPNodeForAdaptation(nodeAdaptation);
      // The re-read node is opened for update under the trigger's session.
      createdPNode.mdpAdapter().switchToUpdate(context.getSession());
	}
}
