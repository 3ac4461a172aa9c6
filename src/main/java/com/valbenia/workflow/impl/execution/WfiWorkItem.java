package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.Label;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.configuration.WfcMailLinkBuilder;
import com.valbenia.workflow.impl.definition.WfbComponentInput;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;
import com.valbenia.workflow.impl.definition.WfbComponentOutput;
import com.valbenia.workflow.impl.definition.WfbFollowUp;
import com.valbenia.workflow.impl.definition.WfbRelativeThreshold;
import com.valbenia.workflow.impl.definition.WfbThreshold;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Entity persisted in <code>WfiPaths._Execution_WorkItem</code>
 * <p>
 * A structure that represents the state of a user task.
 *
 */
public final class WfiWorkItem extends MdpEntityOnOccurrence
{
	/**
	 * Represents the state of the work item.
	 */
	public static final class State
	{
		private final String stateName;
		private final UserMessage label;
		
		// prefix and suffix of the message thrown when a state cannot be parsed
		private static String[] parseErrorParts = {unscrambleState(xorStateChars("")), unscrambleState(xorStateChars(""))};
		
		public static final State OFFERED	= new State(unscrambleState(xorStateChars(""))	, WorkflowMessages.get_Workflow_StateWorkItem_Label_Offered());
		public static final State ALLOCATED	= new State(unscrambleState(xorStateChars(""))	, WorkflowMessages.get_Workflow_StateWorkItem_Label_Allocated());
		public static final State STARTED	= new State(unscrambleState(xorStateChars(""))	, WorkflowMessages.get_Workflow_StateWorkItem_Label_Started());
		public static final State COMPLETED	= new State(unscrambleState(xorStateChars("")) , WorkflowMessages.get_Workflow_StateWorkItem_Label_Complete());
		
		/**
		 * An error occurred during the workitem realization.
		 */
		public static final State ERROR 	= new State(unscrambleState(xorStateChars(""))		, WorkflowMessages.get_Workflow_StateWorkItem_Label_Error());

		private State(String s,UserMessage label)
		{
			stateName=s;
			this.label=label;
		}

	    /* (non-Javadoc)
	     * @see java.lang.Object#hashCode()
	     */
	    @Override
	    public int hashCode()
	    {
		    final int prime = 31;
		    int result = 1;
		    result = prime * result + ((stateName == null) ? 0 : stateName.hashCode());
		    return result;
	    }

	    /* (non-Javadoc)
	     * @see java.lang.Object#equals(java.lang.Object)
	     */
	    @Override
	    public boolean equals(Object obj)
	    {
		    if (this == obj)
			    return true;
		    if (obj == null)
			    return false;
		    if (getClass() != obj.getClass())
			    return false;
		    State other = (State) obj;
		    if (stateName == null)
		    {
			    if (other.stateName != null)
				    return false;
		    }
		    else if (!stateName.equals(other.stateName))
			    return false;
		    return true;
	    }
		
	    /**
	     * Check if the state regards the {@link #OFFERED} state.
	     * @return <code>true</code> if the passed in parameter is
	     * the {@link #OFFERED} state, <code>false</code> otherwise.
	     */
		public boolean isOffered()
		{
			return this==OFFERED;
		}

	    /**
	     * Check if the state regards the {@link #ALLOCATED} state.
	     * @return <code>true</code> if the passed in parameter is
	     * the {@link #ALLOCATED} state, <code>false</code> otherwise.
	     */
		public boolean isAllocated()
		{
			return this==ALLOCATED;
		}
		
	    /**
	     * Check if the state regards the {@link #STARTED} state.
	     * @return <code>true</code> if the passed in parameter is
	     * the {@link #STARTED} state, <code>false</code> otherwise.
	     */
		public boolean isStarted()
		{
			return this==STARTED;
		}
	    /**
	     * Check if the state regards the {@link #COMPLETED} state.
	     * @return <code>true</code> if the passed in parameter is
	     * the {@link #COMPLETED} state, <code>false</code> otherwise.
	     */
		public boolean isCompleted()
		{
			return this==COMPLETED;
		}

	    
	    /**
	     * Check if the state regards the {@link #ERROR} state.
	     * @return <code>true</code> if the passed in parameter is
	     * the {@link #ERROR} state, <code>false</code> otherwise.
	     */
		public boolean isError()
		{
			return this==ERROR;
		}

	    /**
	     * The String that represents the state.
	     * <p>
	     * Used internally.
	     * @return The string format of the state.
	     */
		public final String format()
		{
			return stateName;
		}

	    
	    /**
	     * Factory for creating state from a string format.
	     * @param s The string to parse
	     * @return The state for the string.
	     */
		public static State parse(String s)
		{
			if (OFFERED.format().equals(s))
				return OFFERED;
			if (ALLOCATED.format().equals(s))
				return ALLOCATED;
			if (STARTED.format().equals(s))
				return STARTED;
			if (COMPLETED.format().equals(s))
				return COMPLETED;
			if (ERROR.format().equals(s))
				return ERROR;
			throw new IllegalArgumentException(new StringBuffer().append(parseErrorParts[0]).append(s).append(parseErrorParts[1]).toString());
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
        public String toString()
		{
			return new OToString(this).appendItem(stateName).finish();
		}

		/**
		 * Label of the state.
		 * @return The label of the state.
		 */
		public UserMessage getLabel()
		{
			return label;
		}
		
		/*
		 * Decodes an obfuscated string constant of the state.
		 */
		private static char[] xorStateChars(String s)
		{
			char[] cs=s.toCharArray();
			if(cs.length < 2)
				cs[0]^=0x53;
			return cs;
		}
		
		/*
		 * Decodes an obfuscated string constant of the state.
		 */
		private static String unscrambleState(char[] chars)
		{
			int length = chars.length;
			char[] result = chars;
			for(int ix=0;ix<(length=length);ix++)
			{
				char thinChar= result[ix];
				switch(ix%5)
				{
				case 0:
					thinChar^=37;
					break;
				case 1:
					thinChar^=3;
					break;
				case 2:
					thinChar^=57;
					break;
				case 3:
					thinChar^=42;
					break;
				default:
					thinChar^=83;
				}
				result[ix]=thinChar;
			}
			return new String(result).intern();
		}
	}

	private final WfiHelper helper;
	
	/**
	 * Protected constructor : only workflow engine can construct a workitem.
	 * To have access to a work item in API, use helper  
	 * @param helper The helper which is created the work item.
	 */
	protected WfiWorkItem(WfiHelper helper)
	{
		super(WfiPaths._Execution_WorkItem.getPathInSchema());
		this.helper=helper;
	}

	/**
	 * Protected constructor : only workflow engine can construct a new work item
	 * To have access to a work item in API, use helper 
	 * @param key The key of the work item.
	 * @param helper The helper .
	 * @throws MdpRecordAccessException if a persistent error occurred.
	 */
	protected WfiWorkItem(PrimaryKey key, WfiHelper helper) throws MdpRecordAccessException
	{
		super(WfiPaths._Execution_WorkItem.getPathInSchema());
		mdpAdapter().initForRead(key, helper.getContainer().getWorkflowExecutionsAdaptation());
		this.helper=helper;
	}

	/**
	 * Protected constructor : only workflow engine can construct a new work item
	 * To have access to a work item in API, use helper 
	 * @param adaptation The adaptation corresponding to the work item.
	 * @param helper The helper .
	 * @throws MdpRecordAccessException if a persistent error occurred.
	 */
	protected WfiWorkItem(Adaptation adaptation,WfiHelper helper) throws MdpRecordAccessException
	{
		super(WfiPaths._Execution_WorkItem.getPathInSchema());
		mdpAdapter().initForRead(adaptation);
		this.helper=helper;
	}

	/**
	 * Protected constructor : only workflow engine can construct a new work item
	 * To have access to a work item in API, use helper 
	 * @param predicate The predicate corresponding to the key of the work item.
	 * @param helper The helper .
	 * @throws MdpRecordAccessException if a persistent error occurred.
	 */
	protected WfiWorkItem(String predicate,WfiHelper helper) throws MdpRecordAccessException
	{
		super(WfiPaths._Execution_WorkItem.getPathInSchema());
		mdpAdapter().initForRead(predicate, helper.getContainer().getWorkflowExecutionsAdaptation());
		this.helper=helper;
	}
	
	/**
	 * The key of the work item. 
	 * @return The key of the work item. 
	 */
	public PrimaryKey getPrimaryKey()
	{
		return mdpAdapter().getPrimaryKey();
	}

	/**
	 * The predicate corresponding to the key of the work item.
	 * @return The predicate of the work item. 
	 */
	public String getPredicate()
	{
		return mdpAdapter().getAdaptation().toXPathPredicateString();
	}

	/**
	 * The key of the published process corresponding to the work item. 
	 * @return The key of the published process, as a string. 
	 */
	public String getProcessDefinitionPublishedString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_WorkItem._Publication);
	}

	/**
	 * The published process corresponding to the workitem.
	 */
	public WfiProcessPublication getProcessDefinitionPublished()
	{
		return helper.getProcessPublicationHelper().newProcessPublicationForRead(PrimaryKey.parseString(getProcessDefinitionPublishedString()));
	}
	
	/**
	 * The key of the corresponding published process.
	 * @param key The key of the published process definition
	 */
	public void setProcessDefinitionPublished(ProcessDefinitionKey key)
	{
		Adaptation adaptation=helper.getContainer().getWorkflowExecutionsAdaptation();
		// The WfiPaths._ProcessPublished table
		AdaptationTable processPublished=adaptation.getTable(WfiPaths._ProcessPublished.getPathInSchema());
		PrimaryKey predicate=processPublished.computePrimaryKey(
				new Object[]{
						key.getHomeKey().format(),
						key.getAdaptationName().getStringName()});
		
		mdpAdapter().setValue(predicate.format(),WfiPaths._Execution_WorkItem._Publication);		
	}
	

	/**
	 * The specific label of the workitem.
	 * <p>
	 * Used internally. 
	 * @return The specific workitem label.
	 */
	public Label getSpecificLabel()
	{
		return (Label)mdpAdapter().get(WfiPaths._Execution_WorkItem._SpecificLabel);		
	}

	/**
	 * Set the specific label at workitem level.
	 * @param label The new label to set.
	 */
	public void setSpecificLabel(Label label)
	{
		mdpAdapter().setValue(label,WfiPaths._Execution_WorkItem._SpecificLabel);
	}

	public UserMessage getSpecificLabelAsUserMessage()
	{
		Label label=getSpecificLabel();
		if(label==null)
			return null;
		return label.getLabelAsUserMessage();
	}
	
	/**
	 * The code of the pnode corresponding to the work item to execute.
	 * @return The code of the corresponding pnode. 
	 */
	public String getPNodeString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_WorkItem._Pnode);		
	}

	/**
	 * Set the pnode corresponding to the work item.
	 * 
	 * @param s the code of pnode
	 */
	public void setPNodeString(String s)
	{
		mdpAdapter().setValue(s,WfiPaths._Execution_WorkItem._Pnode);
	}
	
	/**
	 * The pnode corresponding to the workitem.
	 * @return The pnode. 
	 * @throws <code>MdpRecordAccessException</code> if an error occurred from the persistent layer
	 */
	public WfsPNode getPNode() throws MdpRecordAccessException
	{
		String pnodeKey=getPNodeString();
		if(pnodeKey==null) return null;
		return helper.getContainer().getPNodeHelper().newPNodeForKey(getProcessDefinitionPublished().getProcessDefinitionKey(),PrimaryKey.parseString(pnodeKey));
	}

	/**
	 * The key of the token corresponding to the work item to execute.
	 * @return The token object. 
	 */
	public String getTokenString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_WorkItem._Token);		
	}

	/**
	 * Set the token corresponding to the work item.
	 * 
	 * @param s the code of token
	 */
	public void setTokenString(String s)
	{
		mdpAdapter().setValue(s,WfiPaths._Execution_WorkItem._Token);
	}

	/**
	 * The token object corresponding to the works item.
	 * @return The corresponding token. 
	 */
	public WfiToken getToken()
	{
		String tokenKey=getTokenString();
		if(tokenKey==null) return null;
		return helper.getTokenHelper().newTokenForKey(PrimaryKey.parseString(tokenKey));
	}

	/**
	 * The index of the work item in the token.
	 * @return The index of the work item. 
	 */
	public int getItemIndex()
	{
		return mdpAdapter().get_int(WfiPaths._Execution_WorkItem._ItemIndex);
	}

	/**
	 * Set the item index for a work item.
	 * @param itemIndex The index number of the work item.
	 */
	public void setItemIndex(int itemIndex)
	{
		mdpAdapter().setValue(new Integer(itemIndex),WfiPaths._Execution_WorkItem._ItemIndex);		
	}
	
	/**
	 * The string value corresponding to the state of the work item.
	 * @return The state as a string. 
	 */
	public String getStateString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_WorkItem._State);
	}

	/**
	 * The state of the corresponding work item.
	 * @return The state of the work item. 
	 * @see State
	 */
	public State getState()
	{
		String stateString=getStateString();
		if(stateString==null)
			return null;
		return State.parse(stateString);
	}
	
	/**
	 * Set the state of the work item.
	 * @param state The new state to set.
	 * @see State
	 */
	public void setState(State state)
	{
		mdpAdapter().setValue(state.format(),WfiPaths._Execution_WorkItem._State);
	}
	
	/**
	 * Get the error occurred on the workitem.
	 * @return The error that occurred on the workitem. 
	 */
	public WfiWorkItemError getError()
	{
		return (WfiWorkItemError)mdpAdapter().get(WfiPaths._Execution_WorkItem._Error);
	}

	/**
	 * Set the error on the workitem.
	 * @param error The error that occurred on the workitem to set.
	 */
	public void setError(WfiWorkItemError error)
	{
		mdpAdapter().setValue(error,WfiPaths._Execution_WorkItem._Error);
	}

	/**
	 * Get the state where the error occurred.
	 * @return The state of the error that occurred on the workitem. 
	 */
	public State getErrorState()
	{
		WfiWorkItemError error=getError();
		if(error==null) return null;
		String stateString=error.getState();
		if(stateString==null) return null;
		return State.parse(stateString);
	}

	/**
	 * The string value corresponding to the profile of the work item has been offered.
	 * @return The profile as a string. 
	 */
	public String getOfferedToString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_WorkItem._OfferedTo);
	}
	
	/**
	 * The role corresponding to the profile to whom the work item is offered. 
	 * @return The role to whom the work item is offered. 
	 */
	public Role getOfferedTo()
	{
		String offeredTo=getOfferedToString();
		if(offeredTo==null) return null;
		if(offeredTo.length()==0) return null;
		return (Role)Profile.parse(offeredTo);
	}
	
	/**
	 * Set the role corresponding to the profile to whom the work item is offered.
	 * @param offeredTo The profile as a string.
	 */
	public void setOfferedTo(String offeredTo)
	{
		mdpAdapter().setValue(offeredTo,WfiPaths._Execution_WorkItem._OfferedTo);
	}

	/**
	 * Set the role to whom the work item is offered.
	 * @param offeredTo The role to set.
	 */
	public void setOfferedToRole(Role offeredTo)
	{
		if(offeredTo==null)
		{
			setOfferedTo(null);
			return;
		}
		setOfferedTo(offeredTo.format());
	}

	public String getAllocatedToString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_WorkItem._AllocatedTo);
	}
	
	/**
	 * The login corresponding to the user to whom the work item is allocated. 
	 * @return The user to whom the work item is allocated. 
	 */
	public UserReference getAllocatedTo()
	{
		String allocatedTo=getAllocatedToString();
		if(allocatedTo==null) return null;
		if(allocatedTo.length()==0) return null;
		return (UserReference)Profile.parse(allocatedTo);
	}
	
	/**
	 * The login corresponding to the user to whom the work item is allocated. 
	 * @param allocatedTo The user to whom the work item is allocated, as a string (username). 
	 */
	public void setAllocatedTo(String allocatedTo)
	{
		mdpAdapter().setValue(allocatedTo,WfiPaths._Execution_WorkItem._AllocatedTo);
	}

	/**
	 * Allocate a work item to a user and change the state of the work item accordingly.
	 * @param allocatedTo The user reference to whom the work item will be allocated
	 */
	public void setAllocatedToUserAndSetState(UserReference allocatedTo)
	{
		if(allocatedTo==null)
		{
			setAllocatedTo(null);
			setState(WfiWorkItem.State.OFFERED);
			return;
		}
		setAllocatedTo(allocatedTo.format());
		setState(WfiWorkItem.State.ALLOCATED);
		
	}
	
	/**
	 * For each user having the current profile,
	 * generate a nomenclature.
	 * @param locale The locale of the session
	 * @param nomenclature we add in this argument the nomenclature
	 *     of users who belong to the current profile.
	 */
	public void collectUsersForAllocation(Locale locale,Nomenclature nomenclature)
	{
		Profile offeredTo=getOfferedTo();
		if(offeredTo==null) return;
		if(offeredTo.isUserReference())
		{
			String error=messagePrefix+offeredTo.getLabel();
			WorkflowError we=new WorkflowError(WorkflowErrorMessages.get_Ebx_BusinessError(),error,getToken());
			we.log();
			return;
		}
		DirectoryHandler directoryHandler=DirectoryHandler.getInstance(helper.getContainer().getRepository());
		List users=directoryHandler.getUsersInRole((Role)offeredTo);
		for(int i=0;i< users.size();i++)
		{
			UserReference current=(UserReference)users.get(i);
			String label=directoryHandler.displayUser(current,locale);
			nomenclature.addItemValue(current.format(),label);
		}
	}
	
	/**
	 * Returns the users to whom the work item may be allocated: the users of the role it is offered to.
	 */
	public List<UserReference> getUsersForAllocation(Session session)
	{
		Profile offeredTo=getOfferedTo();
		if(offeredTo==null || offeredTo.isUserReference())
			return new ArrayList<UserReference>();
		return DirectoryHandler.getInstance(helper.getContainer().getRepository()).getUsersInRole((Role)offeredTo);
	}

	/**
	 * Get the interaction corresponding to the work item.
	 * @return The invocation of the corresponding interaction.
	 */
	public WfbComponentInvocation getInteraction()
	{
		WfbComponentInvocation result=new WfbComponentInvocation();
		
		WfbComponentInput input=new WfbComponentInput();
		input.setParameters(mdpAdapter().getList(WfiPaths._Execution_WorkItem._Interaction_Input_Parameters));
		result.setInput(input);
		
		WfbComponentOutput output=new WfbComponentOutput();
		output.setParameters(mdpAdapter().getList(WfiPaths._Execution_WorkItem._Interaction_Output_Parameters));
		result.setOutput(output);
		
		result.setInteractionKey(mdpAdapter().getString(WfiPaths._Execution_WorkItem._Interaction_InteractionKey));
		return result;
	}

	
	/**
	 * Set the specific interaction to associate to the work item.
	 * @param interaction The interaction to associated to the work item.
	 */
	public void setInteraction(WfbComponentInvocation interaction)
	{
		if(interaction==null)
		{
			mdpAdapter().setValue(null,WfiPaths._Execution_WorkItem._Interaction_Input_Parameters);			
			mdpAdapter().setValue(null,WfiPaths._Execution_WorkItem._Interaction_Output_Parameters);
			mdpAdapter().setValue(null,WfiPaths._Execution_WorkItem._Interaction_InteractionKey);
			return;
		}
		
		WfbComponentInput input=interaction.getInput();
		if(input!=null)
			mdpAdapter().setValue(input.getParameters(),WfiPaths._Execution_WorkItem._Interaction_Input_Parameters);

		WfbComponentOutput output=interaction.getOutput();
		if(output!=null)
			mdpAdapter().setValue(output.getParameters(),WfiPaths._Execution_WorkItem._Interaction_Output_Parameters);

		String key=interaction.getInteractionKey();
		mdpAdapter().setValue(key,WfiPaths._Execution_WorkItem._Interaction_InteractionKey);
	}

	
	/**
	 * The comment for the execution of the work item.
	 * @return The comment for the execution of the workitem.
	 */
	public String getComment()
	{
		return mdpAdapter().getString(WfiPaths._Execution_WorkItem._Comment);
	}

	/**
	 * Set the comment for the execution of the workitem
	 * @param comment The comment to set.
	 */
	public void setComment(String comment)
	{
		mdpAdapter().setValue(comment,WfiPaths._Execution_WorkItem._Comment);
	}

	/**
	 * The last date and time the follow up (warning) message was sent. 
	 * @return The last date and time the follow up (warning) message was sent.
	 */
	public Date getLastWarningForFollowUp()
	{
		return mdpAdapter().getDate(WfiPaths._Execution_WorkItem._FollowUp_LastWarning);
	}

	@SuppressWarnings("javadoc")
	public void setLastWarningForFollowUp(Date lastWarning)
	{
		mdpAdapter().setValue(lastWarning,WfiPaths._Execution_WorkItem._FollowUp_LastWarning);
	}
	
	@SuppressWarnings("javadoc")
	public Date getLastWarningForThreshold()
	{
		return mdpAdapter().getDate(WfiPaths._Execution_WorkItem._Threshold_LastWarning);
	}

	@SuppressWarnings("javadoc")
	public void setLastWarningForThreshold(Date lastWarning)
	{
		mdpAdapter().setValue(lastWarning,WfiPaths._Execution_WorkItem._Threshold_LastWarning);
	}
	
	/**
	 * The number of times a message is sent 
	 * after the user task has reached its threshold. 
	 * @return The number of times a message is sent after the user task has reached its threshold.
	 */
	public int getCountForThreshold()
	{
		return mdpAdapter().get_int(WfiPaths._Execution_WorkItem._Threshold_Count);
	}

	/**
	 * Set the number of times a message is sent 
	 * after the user task has reached its threshold.
	 * @param count The number of times a message is sent. 
	 */
	public void setCountForThreshold(int count)
	{
		mdpAdapter().setValue(new Integer(count),WfiPaths._Execution_WorkItem._Threshold_Count);
	}
	
	/**
	 * The number of times a message is sent after the user task has reached its follow up. 
	 * @return The number of times a message is sent after the user task has reached its follow up.
	 */
	public int getCountForFollowUp()
	{
		return mdpAdapter().get_int(WfiPaths._Execution_WorkItem._FollowUp_Count);
	}

	/**
	 * Set the number of times a message is sent 
	 * after the user task has reached its follow up.
	 * @param count The number of times a message is sent. 
	 */
	public void setCountForFollowUp(int count)
	{
		mdpAdapter().setValue(new Integer(count),WfiPaths._Execution_WorkItem._FollowUp_Count);
	}

	/**
	 * The instance corresponding to the workitem.
	 * @return The instance containing the workitem or null if the work item is not yet associated to a token.
	 */
	public WfiProcessInstance getProcessInstanceOrNull()
	{
		WfiToken token=getToken();
		if(token==null)
			return null;
		return token.getProcessInstance();
	}

	/**
	 * The interaction key of the corresponding interaction
	 * @return The interaction key.
	 */
	public InteractionKey getInteractionKey()
	{
		String interaction=getInteraction().getInteractionKey();
		if(interaction==null || interaction.length()==0)
			return null;
		StringTokenizer st=new StringTokenizer(interaction,"");
		return InteractionKey.forDomainAndId(st.nextToken(),st.nextToken());
	}

	
	/**
	 * Check if we have to send a warning because the time threshold has been expired.
	 * @param end The date to check for the warning.
	 * @return <code>true</code> if a warning threshold must be alerted.
	 */
	protected boolean isThresholdWarningDue(Date end)
	{
		Date lastWarning=getLastWarningForThreshold();
		GregorianCalendar lastWarningGC=null;
		GregorianCalendar endOfExecutionGC=new GregorianCalendar();
		endOfExecutionGC.setTime(end);
		if(lastWarning!=null)
		{
			lastWarningGC=new GregorianCalendar();
			lastWarningGC.setTime(lastWarning);
			// at most one warning per day once the threshold has been reached
			lastWarningGC.add(Calendar.DAY_OF_YEAR,1); 
			if(lastWarningGC.after(endOfExecutionGC))
				return false; // warning already sent for the day
		}
		return hasReachedTimeThreshold(end);
	}

	/**
	 * Compute the relative threshold for a task.
	 * @return The threshold relative of the workitem configuration. 
	 */
	private Date computeRelativeThreshold()
	{
		WfbThreshold threshold;
		try
		{
			threshold = getPNode().getUserTask().getThreshold();
		}
		catch (MdpRecordAccessException e1)
		{
			throw new RuntimeException(e1);
		}
		if(threshold==null)
			return null;
		WfbRelativeThreshold relativeThreshold=threshold.getRelativeThreshold();
		if(relativeThreshold!=null)
		{
			WfbRelativeThreshold.Unit unit=relativeThreshold.getUnitAsUnit();
			int duration=relativeThreshold.getDuration();
			if(duration<=0)
				return null;
			WfbRelativeThreshold.Reference reference=relativeThreshold.getReferenceAsReference();
			if(reference==null)
				return null;
			Date startDate=null;
			if (reference.isProcess())
			{
				WfiProcessInstance pi=getProcessInstanceOrNull();
				if(pi==null)
					return null;
				startDate=pi.mdpAdapter().getTimeOfCreation();
			}
			else
				startDate=this.mdpAdapter().getTimeOfCreation();
			Calendar calendar=new GregorianCalendar();
			calendar.setTime(startDate);
			calendar.add(unit.getCalendarField(),duration);
			return calendar.getTime();
		}		
		return null;
		
	}

	/**
	 * The date corresponding to time threshold.
	 * It is the earliest of the absolute and relative thresholds.
	 * @return The date for the time threshold. 
	 */
	public Date getTimeThreshold()
	{
		WfbThreshold threshold;
		try
		{
			threshold = getPNode().getUserTask().getThreshold();
		}
		catch (MdpRecordAccessException e1)
		{
			throw new RuntimeException(e1);
		}
		if(threshold==null) return null;
		Date absoluteThreshold=threshold.getAbsoluteThreshold();
		Date relativeThreshold=computeRelativeThreshold();
		if( absoluteThreshold==null && relativeThreshold==null)
			return null;
		if(absoluteThreshold==null)
			return relativeThreshold;
		if(relativeThreshold==null)
			return absoluteThreshold;
		if(absoluteThreshold.before(relativeThreshold))
			return absoluteThreshold;
		return relativeThreshold;
	}

	private WfiWorkItem reloadWorkItem()
	{
		return helper.getWorkItemHelper().newWorkItemForKey(getPrimaryKey());		
	}

	/**
	 * Check if the given date has passed the threshold time.
	 * @see #getTimeThreshold()
	 * @param endOfExecution The date to compare to the threshold time. 
	 * @return true if the date has passed the threshold against the date.
	 */
	public boolean hasReachedTimeThreshold(Date endOfExecution)
	{
		Date timeThreshold=getTimeThreshold();
		if(timeThreshold==null)
			return false;
		return timeThreshold.before(endOfExecution);
	}

	/**
	 * Returns <code>true</code> if the deadline for the workitem has been reached.
	 * @return <code>true</code> if the deadline for the workitem has been reached. 
	 */
	public boolean isReachedDeadline()
	{
		if(getState().isCompleted())
			return false;
		return hasReachedTimeThreshold(new Date());
	}

	/**
	 * Computes if the follow up action must be done for for the 
	 * corresponding work item. 
	 * @param endOfExecution Time when the check must be done.
	 * @return <code>true</code> if the follow up must be done.
	 * @throws MdpRecordAccessException if a persistent error occurred.
	 */
	protected boolean hasReachedFollowUp(Date endOfExecution) throws MdpRecordAccessException
	{
		// if the deadline is passed the follow up cannot be done
		if(hasReachedTimeThreshold(endOfExecution))
			return false;
		
		Date lastWarning=getLastWarningForFollowUp();
		GregorianCalendar lastWarningCalendar=new GregorianCalendar();
		// without a previous follow up message, the creation time of the work item is used
		Date lastWarningTime=lastWarning!=null? lastWarning:this.mdpAdapter().getTimeOfCreation();
		lastWarningCalendar.setTime(lastWarningTime);
		GregorianCalendar timeOfExecutionCalendar=new GregorianCalendar();
		timeOfExecutionCalendar.setTime(endOfExecution);		
		
		WfbFollowUp followUp=getPNode().getUserTask().getFollowUp();	
		if(followUp==null)
			return  false;
		
		if(getState().isOffered())
		{
			int numberOfDays=followUp.getOfferedToFollowUp();
			if(numberOfDays<=0)
				return  false;
			lastWarningCalendar.add(Calendar.DAY_OF_YEAR, numberOfDays);
			return lastWarningCalendar.before(timeOfExecutionCalendar);
		}
		if(getState().isAllocated()||getState().isStarted())
		{
			int numberOfDays=followUp.getAllocatedToFollowUp();
			if(numberOfDays<=0)
				return  false;
			lastWarningCalendar.add(Calendar.DAY_OF_YEAR, numberOfDays);
			return lastWarningCalendar.before(timeOfExecutionCalendar);
		}	
		
		return false;
	}

	/**
	 * Compute the permalink to a work item.
	 * @param user The user for which we have the permalink.
	 * @return The permalink.
	 */
	public String getPermalink(UserReference user)
	{
		String link=new WfcMailLinkBuilder(this,user,false,helper.getContainer()).buildLink();
		return link;
	}

	/**
	 * The iteration number corresponding to the currently executed work item.
	 * @return The iteration number where the work item is being executed.
	 */
	public int getIterationNumber()
	{
		return helper.getHistoryHelper().getLastIteration(this);
	}

	/**
	 * Get the associated decision linked to this work item.
	 * @return The associated decision linked to this work item.
	 */
	public Interaction.State getDecision()
	{
		InteractionKey interactionKey=getInteractionKey();
		WorkflowRepository container=helper.getContainer();
		PrimaryKey interactionKeykey=helper.getInteractionRepository().getInteractionKeyAsPrimaryKey(interactionKey);

		AdaptationTable table=container.getWorkflowExecutionsAdaptation().getTable(WfiPaths._Execution_History.getPathInSchema());
		RequestSortCriteria rsc=new RequestSortCriteria();
		rsc.add(WfiPaths._Execution_History._Date,false); // most recent history first
		RequestResult rr=table.createRequestResult(
				WfiHistoryPredicateUtils.forCompletedInteraction(interactionKeykey)
				,rsc);
		// there's no history for this task
		if(rr.isEmpty()) return null;
        try {
			Adaptation history=rr.nextAdaptation();
			WfiHistory wfiHistory=helper.getHistoryHelper().newHistoryForAdaptation(history);
			return Interaction.State.parse(wfiHistory.getMDMComponentDecision());
		} 
		finally 
		{ 
			rr.close(); 
		}
	}
	
	/**
	 * Get information on the interaction linked to this work item.
	 * @param processInstance The process idefinition and the instance to provide information.
	 * @return The interaction object linked to this work item.
	 */
	public UserTask.WorkItem getWorkItemInfos(WfiProcessInstance processInstance)
	{
		return helper.toWorkItemView(this, processInstance);
	}

	/** Returns the information on this work item, in the context of its process instance. */
	public UserTask.WorkItem getWorkItemInfos()
	{
		return getWorkItemInfos(getProcessInstanceOrNull());
	}

	/** Returns the information on this work item; a basic view does not hold its context. */
	public UserTask.WorkItem getWorkItemInfos(boolean basicView)
	{
		return helper.toWorkItemView(this, getProcessInstanceOrNull(), basicView);
	}
	
	/**
	 * Allocates the task to a user.
	 * 
	 * @param user The user to whom allocate the task.
	 * @param session Current session.
	 * @param setStarted <code>true</code> if started by default
	 * @throws OperationException if the allocation fails. 
	 */
	public void allocate(UserReference user, Session session,boolean setStarted) throws OperationException
	{
		helper.getWorkItemActions().allocate(reloadWorkItem(),user,session,setStarted);						
	}
	
	/**
	 * Deallocate a task to an offered state. 
	 * @param session Current session.
	 * @throws OperationException if the deallocation fails. 
	 */
	public void deallocate(Session session) throws OperationException
	{
		helper.getWorkItemActions().deallocate(reloadWorkItem(),session);
	}
	
	/**
	 * Reallocates a work-item to another user.
	 * 
	 * @param user
	 *            the new user for the work-item.
	 * @param session
	 *            Current session.
	 * @throws OperationException
	 *             if the reallocation fails.
	 */
	public void reallocate(UserReference user,Session session) throws OperationException
	{
		WfiWorkItem workItem=helper.getWorkItemHelper().newWorkItemForKey(getPrimaryKey());
		helper.getWorkItemActions().reallocate(workItem,user,session);			
	}
	
	/**
	 * Start this task 
	 * @param session Current session.
	 * @throws OperationException if the task cannot be started.
	 */
	public void start(Session session) throws OperationException
	{
		helper.getWorkItemActions().start(reloadWorkItem(),session);
	}
	
	/*
	 * Decodes an obfuscated string constant.
	 */
	private static char[] xorChars(String s)
	{
		char[] cs=s.toCharArray();
		if(cs.length < 2)
			cs[0]^=(byte)'T';
		return cs;
	}
	
	/*
	 * Decodes an obfuscated string constant.
	 */
	private static String unscramble(char[] chars)
	{
		int length = chars.length;
		char[] result = chars;
		for(int ix=0;ix<(length=length);ix++)
		{
			char thinChar= result[ix];
			switch(ix%5)
			{
			case 0:
				thinChar^=(byte)' ';
				break;
			case 1:
				thinChar^=(byte)'-';
				break;
			case 2:
				thinChar^=(byte)'\025';
				break;
			case 3:
				thinChar^=(byte)'H';
				break;
			default:
				thinChar^=(byte)'T';
			}
			result[ix]=thinChar;
		}
		return new String(result).intern();
	}
	
	private static String messagePrefix = unscramble(xorChars(""));
}
