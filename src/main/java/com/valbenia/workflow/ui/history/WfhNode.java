/*
 * Base for one step of a process instance history, implementing ProcessInstanceStep with the
 * fields that every node kind shares. Callers fill a node from the step's definition (label,
 * description, id), from the pair of history records around it (data contexts, end date,
 * iteration, error, forced completion), or from both through initFromHistoryAndNode. The node kind
 * is answered by runtime type checks against the concrete subclasses, not by a stored flag. Two
 * public static fields are shared by all nodes.
 */
package com.valbenia.workflow.ui.history;

import com.daldador.base.text.UserMessage;
import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.execution.WfiHistory;
import com.valbenia.workflow.impl.execution.WfiHistoryReasonError;
import com.valbenia.workflow.impl.execution.WfiToken;

import java.util.Date;

public abstract class  WfhNode implements ProcessInstanceStep 
{
	public static int flowFlag;
	protected UserMessage label;
	protected UserMessage description;
	protected int id;
	
	protected Date startDate;
	protected Date endDate;

	/**
	 * Set this through setStateTime before initFromHistory if the end date is to be copied, and
	 * before isCurrentStep, which dereferences it.
	 */
	protected WfhStateTime stateTime;
	
	/**
	 * Null means no error; isInError tests only that this is non-null.
	 */
	protected WfhErrorNode errorNode;
	
    protected int iteration;
	
    protected int numberNode;
    
    protected boolean completionHasBeenForced = false;
    
	protected DataContext dataContextBefore;
	protected DataContext dataContextAfter;
	
	/**
	 * Static and shared by every node. When true, WfhNodeUserTask.getUserTaskWorkItems returns at
	 * most one work item, and the setting affects all later calls anywhere in the class loader.
	 */
	public static boolean firstItemOnly=false;

	public final int getId()
	{
		return id;
	}
	
	public final Date getEndDate()
	{
		return this.endDate;
	}
	

	@Override
	public final Date getStartDate()
	{
        return this.startDate;
	}
	
	@Override
	public final UserMessage getDescription()
	{
		return this.description;
	}

	public final int getIteration()
	{
		return this.iteration;
	}
	
	@Override
	public final UserMessage getLabel() 
	{
		return this.label;
	}

	public final int getNumberNode()
	{
		return this.numberNode;
	}
	
	@Override
	public final WfhStateTime getStateTime()
	{
        return this.stateTime;
	}

	public final void initFromNodeDefinition(WfiToken wfiToken, WfsPNode pnode, DataContext dataContext) {
        label = WorkflowDisplayPolicy.getNodeLabelAsUserMessage(wfiToken,pnode,dataContext);
		// Both id and numberNode come from getIdInProcess, so they stay equal until setNumberNode
		// changes numberNode.
		id=pnode.getIdInProcess();
        description = WorkflowDisplayPolicy.getNodeDescriptionAsUserMessage(wfiToken,pnode,dataContext);
		numberNode = pnode.getIdInProcess();
	}

	public final void initFromHistory(WfiHistory historyBefore, WfiHistory historyAfter) {
		// Both records are dereferenced unconditionally, so neither may be null.
		dataContextAfter = historyAfter.getDataContext();
		dataContextBefore=historyBefore.getDataContext();
		// The end date is copied only for past steps; present or future steps keep their current
		// endDate. Putting the constant first means a null stateTime simply skips this step.
		if(WfhStateTime.PAST.equals(stateTime)) {
			this.endDate = historyAfter.getUpdateDate();	
		}
    	iteration = historyAfter.getIteration();
    	// An error is detected by comparing the formatted ERROR state with the after record's
    	// token state string. A match always creates an error node, but its message is copied only
    	// when both the reason and its user message are non-null.
    	if (WfiToken.State.ERROR.format().equals(historyAfter.getTokenState())) {
    		this.errorNode = new WfhErrorNode();
    		WfiHistoryReasonError errorReason = historyAfter.getErrorReason();
    		if (errorReason != null && errorReason.getUserMessage() != null ) {
    			this.errorNode.setErrorMessage(errorReason.getUserMessage().getLabelAsUserMessage());
    		}
    	}
    	// Overwritten on each call, so a later record without forced termination clears an earlier
    	// true.
    	completionHasBeenForced=historyAfter.getHistoryState().isForceTermination();
	}

	public final void initFromHistoryAndNode(WfiToken wfiToken,WfiHistory historyBefore,WfiHistory historyAfter,WfsPNode pnode,DataContext dataContext) {
		// Neither step reads a field that the other writes, so each can also be called on its own.
		initFromNodeDefinition(wfiToken, pnode, dataContext);	
		initFromHistory(historyBefore,historyAfter);
	}

	
	public final void setDateEnd(Date theNewEndDate)
	{
		endDate=theNewEndDate;
	}
	
	public final void setDateStart(Date theNewStartDate)
	{
		startDate=theNewStartDate;
	}
	
	public final void setDescription(UserMessage theNewDescription)
	{
		description=theNewDescription;
	}
	
	public final void setIteration(int theNewIteration)
	{
		iteration=theNewIteration;
	}
	
	public final void setLabel(UserMessage theNewLabel)
	{
		label=theNewLabel;
	}
	
	public final void setNumberNode(int theNewNumberNode)
	{
		numberNode=theNewNumberNode;
	}
	
	public final void setStateTime(final WfhStateTime theNode)
	{
		stateTime=theNode;
	}

    public final WfhErrorNode getErrorNode()
    {
    	return this.errorNode;
    }
    
    public final void setErrorNode(final WfhErrorNode theErrorNode)
    {
    	this.errorNode=theErrorNode;
    }
    
    public final boolean isInError()
    {
    	return this.errorNode != null;
    }
    
    public final boolean isScriptTask() {
        // Each kind check uses isInstance against one subclass, so a node answers true only to the
        // check for its own class. isWaitTask is the only one that is not final.
        return (WfhNodeScriptTask.class.isInstance(this));
    }

    public final boolean isCondition() {
        return (WfhNodeCondition.class.isInstance( this ));
    }

    public final boolean isUserTask() {
        return (WfhNodeUserTask.class.isInstance( this ));
    }
    
    public final boolean isSubWorkflowsInvocation() {
        return (WfhNodeSubWorkflowsInvocation.class.isInstance( this ));
    }
    
    @Override
    public boolean isWaitTask() {
        return (WfhNodeWaitTask.class.isInstance( this ));
    }
    
	@Override
	public final boolean isCurrentStep() {
		// Throws NullPointerException if stateTime was never set.
		return getStateTime().isPresentState();
	}

	@Override
	public final boolean isCompletionHasBeenForced() {
		return completionHasBeenForced;
	}
	
	@Override
	public final DataContext getDataContextBefore() {
		return dataContextBefore;
	}
	
    public final void setDataContextBefore(final DataContext theDataContextBefore) {
        this.dataContextBefore=theDataContextBefore;
    }
	
	@Override
	public final DataContext getDataContextAfter() {
		return dataContextAfter;
	}

	public final void setDataContextAfter(final DataContext theDataContextAfter) {
        this.dataContextAfter=theDataContextAfter;
    }

}
