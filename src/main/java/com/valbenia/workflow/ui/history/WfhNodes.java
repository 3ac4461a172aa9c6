package com.valbenia.workflow.ui.history;

import com.valbenia.workflow.ProcessInstanceHistory;
import com.valbenia.workflow.ProcessInstanceStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Object who represent the sequence of nodes of a process instance history
 *  
 */
public final  class WfhNodes  implements ProcessInstanceHistory
{
	/**
	 * the list of <code>WfhNode</code> that are used in this object
	 */
	private final List<WfhNode> steps = new ArrayList<WfhNode>();
	
	private boolean nextNodesUnknown=false;
	private boolean loopFound=false;
	private Integer returnNodeIndex=null;
	private Integer currentStepIndex=null;

	/**
	 * The main constructor
	 */
	public WfhNodes()
	{
	}
		
	public boolean isNextNodesUnknown()
	{
		return nextNodesUnknown;
	}

	public void setNextNodesUnknown(boolean nextNodesUnknown)
	{
		this.nextNodesUnknown = nextNodesUnknown;
	}

	public boolean isLoopFound()
	{
		return loopFound;
	}

	public void setLoopFound(boolean loopFound)
	{
		this.loopFound = loopFound;
	}

	public Integer getReturnNodeIndex()
	{
		return returnNodeIndex;
	}

	public void setReturnNodeIndex(Integer returnNodeIndex)
	{
		this.returnNodeIndex = returnNodeIndex;
	}

    /**
	 * Get the nodes in this instance
	 * @return a List which contains the nodes of this object
	 */
	public List<WfhNode> getSteps()
	{
		return steps;
	}

	/**
	 * This method adds a WfhNode to this object
     * @param aWfhNode a WfhNode who represent a node of the current sequence
	 */
	public void addNode(WfhNode aWfhNode)
	{
		steps.add(aWfhNode);
	}

	/**
     * Get the index of the last element of the collection
     * 
	 * @return the index
	 */
	public int getLastNodeIndex()
	{
		return steps.size()-1;
	}
	
	@Override
	public ProcessInstanceStep getCurrentStep() {
		if(currentStepIndex==null) {
			return null;
		}
		return steps.get(currentStepIndex);
	}
	
    public final void setCurrentStepIndex(final Integer theNewCurrentStepIndex)
    {
        currentStepIndex=theNewCurrentStepIndex;
    }
    
    public final Integer getCurrentStepIndex()
    {		
    	return currentStepIndex;
    }
}
