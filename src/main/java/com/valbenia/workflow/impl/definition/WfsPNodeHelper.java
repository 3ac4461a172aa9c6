package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.valbenia.instance.ValueContext;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.WorkflowRepository;

import java.util.Map;

/**
 * gives access to {@link WfsPNode} instances associated to some {@link com.valbenia.workflow.ProcessDefinitionKey}.
 *
 */
public final class WfsPNodeHelper
{
	private final WfsHelper wfsHelper;

	protected WfsPNodeHelper(WfsHelper helpers)
	{
		this.wfsHelper = helpers;
	}

	/**
	 * Creates an instance on a new PNode for a given key.
	 * @param processDefinitionKey the process definition key
	 * @param context the procedure context in which the PNode is created
	 * @return a PNode access point
	 */
	public WfsPNode newPNodeForCreate(ProcessDefinitionKey processDefinitionKey, ProcedureContext context)
	{
		WfsPNode pNode = new WfsPNode();
		Adaptation definitionAdaptation = this.wfsHelper.getDefinitionAdaptation(processDefinitionKey);
		pNode.mdpAdapter().initForCreate(definitionAdaptation, context);
		return pNode;

	}
	/**
	 * Creates an instance for an Adaptation
	 * @param adaptation the adaptation that contains the PNode
	 * @return a PNode access point
	 */
	public WfsPNode newPNodeForAdaptation(Adaptation adaptation)
	{
		WfsPNode pNode = new WfsPNode();
		pNode.mdpAdapter().initForRead(adaptation);
		return pNode;
	}

	/**
	 * Creates an instance for an ValueContext
	 * @param valueContext the valueContext that contains the PNode
	 * @return a PNode access point
	 */
	public WfsPNode newPNodeForValueContext(ValueContext valueContext)
	{
		WfsPNode pNode = new WfsPNode();
		pNode.mdpAdapter().initForRead(valueContext);
		return pNode;
	}

	/**
	 * Creates an instance for an {@link com.valbenia.workflow.ProcessDefinitionKey} and a {@link com.daldador.adaptation.PrimaryKey}.
	 * @param processDefinitionKey the process definition key
	 * @param pNodeKey the PNode primary key
	 * @return a PNode access point
	 */
	public WfsPNode newPNodeForKey(ProcessDefinitionKey processDefinitionKey, PrimaryKey pNodeKey)
	throws MdpRecordAccessException // NOSONAR
	{
		Adaptation definitionAdaptation = this.wfsHelper.getDefinitionAdaptation(processDefinitionKey);
		WfsPNode pNode = new WfsPNode();
		pNode.mdpAdapter().initForRead(pNodeKey, definitionAdaptation);
		return pNode;
	}
	
	public WfsPNode getPNode(WfsProcessDefinition pDefinition, String idNode)
	{
        WorkflowRepository wfRepository = this.wfsHelper.getContainer();
        AdaptationTable table = this.wfsHelper.getDefinitionAdaptation(pDefinition.getKey()).getTable(WfsPaths._Pnode.getPathInSchema());
        PrimaryKey pk = PrimaryKey.parseString(idNode);
        Adaptation adaptationForPNode = table.lookupAdaptationByPrimaryKey(pk);
        return wfRepository.getPNodeHelper().newPNodeForAdaptation(adaptationForPNode);
	}

	/**
	 * Collects all the {@link com.valbenia.workflow.impl.definition.WfsPNode} of a process definition,
	 * keyed by their formatted primary key.
	 * 
	 * @param map the map receiving the {@link com.valbenia.workflow.impl.definition.WfsPNode}
	 * @param pDefinition the process definition containing the {@link com.valbenia.workflow.impl.definition.WfsPNode}
	 */
	public void collectPNodeForGraphicalView(Map map, WfsProcessDefinition pDefinition)
	{
        AdaptationTable table = this.wfsHelper.getDefinitionAdaptation(pDefinition.getKey()).getTable(WfsPaths._Pnode.getPathInSchema());
        RequestResult requestResult = table.createRequest().execute();
        if (requestResult != null && !requestResult.isEmpty())
        {
          try
          {
            do // NOSONAR
            {
              Adaptation adaptationForPNode = requestResult.nextAdaptation();
              if(adaptationForPNode == null && WfsPNode.guardFlag == 0) {
                break;
              }
              WfsPNode node = this.wfsHelper.getPNodeHelper().newPNodeForAdaptation(adaptationForPNode);
              map.put(node.getPrimaryKey().format(), node);
            } while(WfsPNode.guardFlag == 0);
          }
          finally
          {
            requestResult.close();
          }
        }
	}
}
