package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * Access Point for single associated PNode to a WfsProcessDefinition.
 * <br>
 * You can retrieve the instance with a {@link com.valbenia.workflow.impl.definition.WfsPNodeHelper}
 *
 */
public final class WfsPNode extends MdpEntityOnOccurrence
{

	/**
	 * Type of steps in the workflow. <br>
	 * A node can have a unique type :
	 * <ul><li>USER</li>
	 * <li>SCRIPT</li>
	 * <li>CONDITION</li>
	 * <li>WAITTASK</li>
	 * <li>SUB_WORKFLOWS_INVOCATION</li></ul><br>
	 * 
	 * @see WfsPaths#_Pnode
	 */
	public static final class Type
	{
		private final String formatValue;

		private Type(final String val)
		{
			this.formatValue = val;
		}

		/** @return {@code true} if it is a user task node, otherwise {@code false}. */
		
public boolean isUSER(){ return this == USER; }
		/** @return {@code true} if it is a script task node, otherwise {@code false}. */
		
public boolean isScript() { return this == SCRIPT; }
        /** @return {@code true} if it is a condition task node, otherwise {@code false}. */
		
public boolean isCondition() { return this == CONDITION; }
		/** @return {@code true} if it is a wait task node, otherwise {@code false}. */		
public boolean isWaitTask() { return this == WAITTASK; }
		/** @return {@code true} if it is a sub-workflow invocation node, otherwise {@code false}. */
	    
public boolean isSubWorkflowsInvocation() { return this == SUB_WORKFLOWS_INVOCATION; }

		public final String format() { return formatValue; }

		public static Type parse(final String s)
		{
			if (USER.format().equals(s)) { return USER; }
			if (SCRIPT.format().equals(s)) { return SCRIPT; }
			if (CONDITION.format().equals(s)) { return CONDITION; }
			if(WAITTASK.format().equals(s)) { return WAITTASK; }
          if(SUB_WORKFLOWS_INVOCATION.format().equals(s)) { return SUB_WORKFLOWS_INVOCATION; }
		
          throw new java.lang.IllegalArgumentException(new StringBuilder().append(encodedStrings[0]).append(s).append(encodedStrings[1]).toString());
		}

		@Override
		public String toString()
		{
			return new OToString(this).appendBasic(formatValue).finish();
		}
		public static final Type USER  		= new Type(decode(encode("")));
		public static final Type SCRIPT  			= new Type(decode(encode("")));
		public static final Type CONDITION  	= new Type(decode(encode("")));
        public static final Type WAITTASK       = new Type(decode(encode("")));
        public static final Type SUB_WORKFLOWS_INVOCATION       = new Type(decode(encode("")));

    private static final String[] encodedStrings = {decode(encode("")), decode(encode(""))};

    private static char[] encode(String keyValue) {
      char[] keyChars = keyValue.toCharArray();
      if (keyChars.length < 2) {
        keyChars[0] ^= 0xC;
      }
      return keyChars;
    }

    private static String decode(char[] keyChars) {
      int nbElement = keyChars.length;
      for (int i = 0; i < nbElement; i++) {
        int tempKey;
        switch (i % 5) {
          case 0:  tempKey = 0x25; break;
          case 1:  tempKey = 0x2B; break;
          case 2:  tempKey = 0x75; break;
          case 3:  tempKey = 0x6F; break;
          default: tempKey = 0xC;
        }
        keyChars[i] = (char)(keyChars[i] ^ tempKey);
      }
      return new String(keyChars).intern();
    }
}

	/**
	 * Type of node enable to execute the next Step of the workflow.
	 * <ul> 
	 * <li>{@link #SYNCHRONOUS}</li>
	 * <li>{@link #ASYNCHRONOUS}</li>
	 * <li>{@link #SYNCHRONOUS_IF_TRUE} available for a {@link com.valbenia.workflow.impl.definition.WfbCondition}</li>
	 * <li>{@link #SYNCHRONOUS_IF_FALSE} available for a {@link com.valbenia.workflow.impl.definition.WfbCondition}</li>
	 * </ul>
	 */
	public static class ExecutionModeOfNextStep
	{
		
		private String formatValue;
		private UserMessage label; // NOSONAR
		private UserMessage labelForCondition;   // NOSONAR    
		/**
			 * Constructs an ExecutionModeOfNextStep
			 * @param execModeOfNextStep the value of the execution type
			 * @param label the label to display for this execution mode
			 * @param labelForCondition the label to display for this execution mode in a condition node
			 */
			public ExecutionModeOfNextStep(String execModeOfNextStep, UserMessage label, UserMessage labelForCondition)
			{
				this.formatValue = execModeOfNextStep;
				this.label = label;
				this.labelForCondition = labelForCondition;

			}
			
			/** 
			 * @return a {@link com.daldador.base.text.UserMessage} with the label used to display the execution mode to the user.
			 * 
			 */
			public UserMessage getLabel() 
			{ 
				return label; 
			}
			
			/** 
			 * @return a {@link com.daldador.base.text.UserMessage} with the label used to display the execution mode to the user in a condition node.
			 * 
			 */
			public UserMessage getLabelForCondition() 
			{ 
				return labelForCondition; 
			}

			public String format() { return formatValue; }

			public static ExecutionModeOfNextStep parse(String s)
			{
				if      (s.equals(SYNCHRONOUS.format())) { return SYNCHRONOUS;   }
				else if (s.equals(ASYNCHRONOUS.format())) { return ASYNCHRONOUS;  }
                else if (s.equals(SYNCHRONOUS_IF_FALSE.format())) { return SYNCHRONOUS_IF_FALSE;  }
                else if (s.equals(SYNCHRONOUS_IF_TRUE.format())) { return SYNCHRONOUS_IF_TRUE;  }
				
				throw new java.lang.IllegalStateException(encodedStrings[1]+s+encodedStrings[0]);
			}

			@Override
			public String toString()
			{
				return new OToString(this).appendItem(formatValue).finish();
			}
			
			/** 
			 * Execution mode to execute the next node synchronously.
			 */
			public static final ExecutionModeOfNextStep SYNCHRONOUS = new ExecutionModeOfNextStep(decode(encode("")), WorkflowMessages.get_Workflow_NextStepExecutionMode_Synchronous(),
			                                                                                      WorkflowMessages.get_Workflow_NextStepExecutionMode_SynchronousForCondition());

			/** 
			 * Execution mode to execute the next node asynchronously.
			 */
			public static final ExecutionModeOfNextStep ASYNCHRONOUS = new ExecutionModeOfNextStep(decode(encode("")), WorkflowMessages.get_Workflow_NextStepExecutionMode_Asynchronous(),
			                                                                                       WorkflowMessages.get_Workflow_NextStepExecutionMode_AsynchronousForCondition());
			
			/** 
			 * Execution mode to execute the next node synchronously if the result of the current Condition node is true.
			 */
			public static final ExecutionModeOfNextStep SYNCHRONOUS_IF_TRUE = new ExecutionModeOfNextStep(decode(encode("")), WorkflowMessages.get_Workflow_NextStepExecutionMode_SynchronousIfTrue(),
			                                                                                              WorkflowMessages.get_Workflow_NextStepExecutionMode_SynchronousIfTrue());
			
			/** 
			 * Execution mode to execute the next node synchronously if the result of the current Condition node is false.
			 */
			public static final ExecutionModeOfNextStep SYNCHRONOUS_IF_FALSE = new ExecutionModeOfNextStep(decode(encode("")), WorkflowMessages.get_Workflow_NextStepExecutionMode_SynchronousIfFalse(),
			                                                                                               WorkflowMessages.get_Workflow_NextStepExecutionMode_SynchronousIfFalse());
			
			/**
			* Default method to know if this mode is Synchronous
			* @return a boolean
			*/
			public boolean isSynchronous()
			{
				return this.format().equals(SYNCHRONOUS.format());
			}

			/**
			* Default method to know if this mode is Asynchronous
			* @return a boolean
			*/
			public boolean isAsynchronous()
			{
				return this.format().equals(ASYNCHRONOUS.format());
			}



    /**
     * Default method to know if this mode is synchronous if true
     * @return a boolean
     */
    public boolean isSynchronousIfTrue()
    {
      return this.format().equals(SYNCHRONOUS_IF_TRUE.format());
    }

    public boolean isSynchronousIfFalse()
    {
      return this.format().equals(SYNCHRONOUS_IF_FALSE.format());
    }

    private static final String[] encodedStrings = {decode(encode("")), decode(encode(""))};

    private static char[] encode(String keyValue) {
      char[] keyChars = keyValue.toCharArray();
      if (keyChars.length < 2) {
        keyChars[0] ^= 0x5A;
      }
      return keyChars;
    }

    private static String decode(char[] keyChars) {
      int nbElement = keyChars.length;
      for (int i = 0; i < nbElement; i++) {
        int tempKey;
        switch (i % 5) {
          case 0:  tempKey = 0x56; break;
          case 1:  tempKey = 0x0A; break;
          case 2:  tempKey = 0x0F; break;
          case 3:  tempKey = 0x7C; break;
          default: tempKey = 0x5A;
        }
        keyChars[i] = (char)(keyChars[i] ^ tempKey);
      }
      return new String(keyChars).intern();
    }
}
	
	protected WfsPNode()
	{
		super(WfsPaths._Pnode.getPathInSchema());
	}

    public int getIdInProcess() 
    {
      return this.mdpAdapter().get_int(WfsPaths._Pnode._IdInProcess);
    }
    public void setIdInProcess(int idInProcess) 
    {
      this.mdpAdapter().setValue(new Integer(idInProcess), WfsPaths._Pnode._IdInProcess);
    }

    public boolean isFirstInProcess() 
    {
      return this.mdpAdapter().get_boolean(WfsPaths._Pnode._FirstInProcess);
    }
    public void setFirstInProcess(boolean firstInProcess) 
    {
      this.mdpAdapter().setValue(firstInProcess, WfsPaths._Pnode._FirstInProcess);
    }
    
	public LabelDescription getDocumentation() 
      {
        return (LabelDescription)this.mdpAdapter().get(WfsPaths._Pnode._Documentation);
      }
	    public void setDocumentation(LabelDescription documentation) 
      {
        this.mdpAdapter().setValue(documentation, WfsPaths._Pnode._Documentation);
      }
	    public WfbUserTask getUserTask() 
      {
        return (WfbUserTask)this.mdpAdapter().get(WfsPaths._Pnode._UserTask);
      }
	    
      public void setUserTask(WfbUserTask userTask) 
      {
        this.mdpAdapter().setValue(userTask, WfsPaths._Pnode._UserTask);
      }
      
      public WfbScriptTask getScriptTask() 
      {
        return (WfbScriptTask)this.mdpAdapter().get(WfsPaths._Pnode._ScriptTask);
      }
      
      public void setScriptTask(WfbScriptTask scriptTask) 
      {
       this.mdpAdapter().setValue(scriptTask, WfsPaths._Pnode._ScriptTask);
      }

       public WfbSubWorkflowsInvocation getSubWorkflowsInvocation()
       {
         return (WfbSubWorkflowsInvocation)this.mdpAdapter().get(WfsPaths._Pnode._SubWorkflowsInvocation);
       }
       
       public void setSubWorkflowsInvocation(WfbSubWorkflowsInvocation subWorkflowsInvocation)
       {
        this.mdpAdapter().setValue(subWorkflowsInvocation, WfsPaths._Pnode._SubWorkflowsInvocation);
       }
         
      public WfbCondition getCondition() 
      {
        return (WfbCondition)this.mdpAdapter().get(WfsPaths._Pnode._Condition);
      }
      
      public void setCondition(WfbCondition condition) 
      {
        this.mdpAdapter().setValue(condition, WfsPaths._Pnode._Condition);
      }
     
      public WfbWaitTask getWaitTask() 
      {
        return (WfbWaitTask)this.mdpAdapter().get(WfsPaths._Pnode._WaitTask);
      }
      public void setWaitTask(WfbWaitTask waitTask) 
      {
        this.mdpAdapter().setValue(waitTask, WfsPaths._Pnode._WaitTask);
      }
    
	public PrimaryKey getPrimaryKey()
		{
				return this.mdpAdapter().getPrimaryKey();
		}

		public boolean isUserTask()
		{
			return getUserTask() != null;
		}

		public boolean isScriptTask()
		{
			return getScriptTask() != null;
		}

		public boolean isCondition()
		{
			return getCondition() != null;
		}

		public boolean isWaitTask()
		{
			return getWaitTask() != null;
		}

		public boolean isSubWorkflowsInvocation()
		{
			return getSubWorkflowsInvocation() != null;
		}

    public ExecutionModeOfNextStep getExecutionModeOfNextStep()
    {
      String text = this.mdpAdapter().getString(WfsPaths._Pnode._ExecutionModeOfNextStep);
      if (StringUtils.isEmpty(text))
      {
        return ExecutionModeOfNextStep.ASYNCHRONOUS;
      	
      }
      
      return ExecutionModeOfNextStep.parse(text);
    	
    }

	public RequestResult getSubNodes()
	{
		Adaptation pLinkContainer = this.mdpAdapter().getTableContainer();
		AdaptationTable table = pLinkContainer.getTable(WfsPaths._Plink.getPathInSchema());
		Request request = table.createRequest();
		request.setXPathFilter(WfsPLinkPredicateUtils.getSubNodesForNode(this));
		return request.execute();
	}

	public boolean isInitialTransition()
	{
		return this.getIdInProcess() == -1;
	}

    public static int guardFlag = 0;
}
