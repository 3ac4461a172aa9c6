/*
 * Instance trigger that, after a workflow definition record is created, creates the definition's
 * root process node and labels it as the initial transition. setup does nothing, and all work
 * happens in handleAfterCreate inside the procedure context of that creation. The node is built
 * through the repository's PNode helper for a key made from the new record's home and name.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.trigger.AfterCreateInstanceContext;
import com.valbenia.schema.trigger.InstanceTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.WorkflowRepository;

/**
 * Creates the initial transition node when a workflow definition is created.
 */
public final class WfsProcessDefinitionTrigger extends InstanceTrigger 
{

	@Override
	public void setup(TriggerSetupContext context)
	{
		//Do nothing
	}
	
	
  @Override
  public void handleAfterCreate(AfterCreateInstanceContext context) throws OperationException
  {
    Adaptation adaptation=context.getAdaptationInstance();
    ProcedureContextImpl aContext=(ProcedureContextImpl)context.getProcedureContext();
    // All privileges are turned on for this procedure context before the root node is written.
    aContext.setAllPrivileges(true);
    ProcessDefinitionKey key=ProcessDefinitionKey.forHomeKeyAndAdaptationName(adaptation.getHome().getKey(),adaptation.getAdaptationName());
    WfsPNode root=WorkflowRepository.getRepositoryForHome(adaptation.getHome()).getPNodeHelper().newPNodeForCreate(key,aContext);
    root.setIdInProcess(-1);
    root.setFirstInProcess(false);
    LabelDescription label=root.getDocumentation();
    // A node without documentation gets a fresh label so the initial-transition text can still be
    // set.
    if(label==null) label=new LabelDescription();
    try
    {
      label.setLocalizedDocumentationsForEBXLocales(WorkflowMessages.get_Workflow_Nodes_InitialTransition(),null);
      root.setDocumentation(label);
      // Documentation is set before doCreateRoot so the stored root carries it; an
      // OperationException from creation propagates to the caller.
      root.mdpAdapter().doCreateRoot(aContext);
    } catch (OperationException ex) { throw ex;}
  }
}
