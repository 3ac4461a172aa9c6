/*
 * Wraps one record of the workflow execution token table and reads and writes its process, ref,
 * state, node, event id and error fields through the inherited record adapter. Keys stored as
 * strings are resolved when asked for. The process string becomes a process instance, and the node
 * string, joined with that instance's process definition key, becomes a process node. The nested
 * State class maps stored state strings to shared constants. Completed history rows filtered by
 * this token's key are turned into work items. Other workflow objects are reached through the
 * WfiHelper passed to each constructor.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.UserTaskResult;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowLanguageContext;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.util.ArrayList;
import java.util.List;

public final class WfiToken extends MdpEntityOnOccurrence {
	/**
	 * Entry point to the container and the sibling helpers (tokens, process instances, history,
	 * work items, state machine) that this token uses.
	 */
	private final WfiHelper helper;
	/**
	 * Fixed message fragments: index 0 goes into the data-access error logged by
	 * getProcessInstance, and indexes 1 to 3 go between the parts of getMailPrefix.
	 */
	private static final String[] texts;

	static {
		String[] arrayOfString = new String[4];
		arrayOfString[0] = decodeString(decodeChars(""));
		arrayOfString[1] = decodeString(decodeChars(""));
		arrayOfString[2] = decodeString(decodeChars(""));
		arrayOfString[3] = decodeString(decodeChars(""));
		texts = arrayOfString;
	}

	/**
	 * Leaves the adapter unbound, so the caller must initialise it for create or read before any
	 * accessor is used, as WfiTokenHelper does.
	 */
	protected WfiToken(WfiHelper helper) {
		super(WfiPaths._Execution_Token.getPathInSchema());
		this.helper = helper;
	}

	/**
	 * Reads the existing record for key from the workflow executions dataset. A read failure
	 * propagates as MdpRecordAccessException, which WfiTokenHelper.newTokenForKey turns into null.
	 */
	protected WfiToken(PrimaryKey key, WfiHelper helper) throws MdpRecordAccessException {
		super(WfiPaths._Execution_Token.getPathInSchema());
		mdpAdapter().initForRead(key, helper.getContainer().getWorkflowExecutionsAdaptation());
		this.helper = helper;
	}

	public String getProcessString() {
		return mdpAdapter().getString(WfiPaths._Execution_Token._Process);
	}

	public void setProcessString(String value) {
		mdpAdapter().setValue(value, WfiPaths._Execution_Token._Process);
	}

	public String getRef() {
		return mdpAdapter().getString(WfiPaths._Execution_Token._Ref);
	}

	public void setRef(String value) {
		mdpAdapter().setValue(value, WfiPaths._Execution_Token._Ref);
	}

	public String getStateString() {
		return mdpAdapter().getString(WfiPaths._Execution_Token._State);
	}

	public void setStateString(String value) {
		mdpAdapter().setValue(value, WfiPaths._Execution_Token._State);
	}

	/**
	 * Throws IllegalArgumentException when the stored string matches no State, including when it
	 * is null.
	 */
	public WfiToken.State getState() {
		return WfiToken.State.parse(getStateString());
	}

	/**
	 * state must not be null, since its format() is called to get the stored value.
	 */
	public void setState(WfiToken.State state) {
		mdpAdapter().setValue(state.format(), WfiPaths._Execution_Token._State);
	}

	public String getPNodeString() {
		return mdpAdapter().getString(WfiPaths._Execution_Token._Pnode);
	}

	public void setPNodeString(String pnodeStr) {
		mdpAdapter().setValue(pnodeStr, WfiPaths._Execution_Token._Pnode);
	}

	/**
	 * Returns null when no node is stored. Otherwise it parses the stored string as a primary key
	 * and resolves it within the process definition of this token's process publication.
	 */
	public WfsPNode getPNode() throws MdpRecordAccessException {
		WfsPNode node = null;
		String pnodeStr = getPNodeString();
		if (pnodeStr != null) {
			WfiProcessInstance processInstance = getProcessInstance();
			node = helper.getContainer().getPNodeHelper().newPNodeForKey(
					processInstance.getProcessPublication().getProcessDefinitionKey(), PrimaryKey.parseString(pnodeStr));
		}
		return node;
	}

	public int getEventId() {
		return mdpAdapter().get_int(WfiPaths._Execution_Token._EventId);
	}

	public void setEventId(int eventId) {
		mdpAdapter().setValue(new Integer(eventId), WfiPaths._Execution_Token._EventId);
	}

	public PrimaryKey getPrimaryKey() {
		return mdpAdapter().getPrimaryKey();
	}

	/**
	 * Returns a new instance read again from the stored record by primary key, or null if that
	 * read fails.
	 */
	protected WfiToken reloadToken() {
		return helper.getTokenHelper().newTokenForKey(getPrimaryKey());
	}

	/**
	 * A missing process string yields null. Any failure while parsing the key or loading the
	 * instance is logged as a data-access WorkflowError and also yields null, so callers see no
	 * exception.
	 */
	public WfiProcessInstance getProcessInstance() {
		WfiProcessInstance instance = null;
		String instanceStr = getProcessString();
		if (instanceStr != null) {
			try {
				PrimaryKey key = PrimaryKey.parseString(instanceStr);
				instance = helper.getProcessInstanceHelper().newProcessInstanceForKey(key);
			} catch (Throwable ex) {
				new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_NotFound(texts[0], instanceStr), this, ex)
						.log();
			}
		}
		return instance;
	}

	public WfiTokenError getTokenError() {
		return (WfiTokenError) mdpAdapter().get(WfiPaths._Execution_Token._TokenError);
	}

	public void setTokenError(WfiTokenError error) {
		mdpAdapter().setValue(error, WfiPaths._Execution_Token._TokenError);
	}

	/**
	 * Joins fixed fragments with the publication label, the instance label and, when it is
	 * non-empty, the node label.
	 */
	public String getMailPrefix(WorkflowDisplayPolicy displayPolicy, WorkflowLanguageContext workflowLanguageContext) {
		StringBuilder sb = new StringBuilder();
		sb.append(texts[3]);
		sb.append(displayPolicy.getProcessPublicationLabel(getProcessInstance().getProcessPublication(),
				helper.getContainer(), true));
		sb.append(texts[1]);
		sb.append(displayPolicy.getProcessInstanceLabel(getProcessInstance()));
		try {
			String pnodeLabel = displayPolicy.getNodeLabel(this, getPNode(), workflowLanguageContext);
			if (!StringUtils.isEmpty(pnodeLabel)) {
				sb.append(texts[2]);
				sb.append(pnodeLabel);
			}
		} catch (MdpRecordAccessException ex) {
			;
		}
		sb.append("");
		return sb.toString();
	}

	/**
	 * Passes true, so the result is built only from the work items of the latest completed node
	 * and iteration.
	 */
	public UserTaskResult getLastUserTaskResult() throws OperationException {
		return WfiUserTaskResults.fromWorkItems(getLastWorkItems(true));
	}

	/**
	 * Reads completed history rows for this token's primary key and turns each kept row into a
	 * work item. With onlyLastExecution set, only the leading rows that share the first row's node
	 * and iteration are kept. Returns null, not an empty list, when there is no such history.
	 */
	public List getLastWorkItems(boolean onlyLastExecution) throws OperationException {
		boolean flowFlag = WfiProcessInstance.flowFlag;
		AdaptationTable historyTable = helper.getContainer().getWorkflowExecutionsAdaptation()
				.getTable(WfiPaths._Execution_History.getPathInSchema());
		// Sorts on date, then node, then iteration, so that the first row read is treated as the
		// most recent completed work item.
		RequestSortCriteria order = new RequestSortCriteria();
		order.add(WfiPaths._Execution_History._Date, false);
		order.add(WfiPaths._Execution_History._PNode, false);
		order.add(WfiPaths._Execution_History._Iteration, false);
		Request request = historyTable.createRequest();
		request.setXPathFilter(
				WfiHistoryPredicateUtils.forProcessAndCompletedWorkItem(mdpAdapter().getPrimaryKey().format()));
		request.setSortCriteria(order);
		RequestResult result = request.execute();
		List wis = new ArrayList<>();
		try {
			// The early return still passes through the finally block, so the request result is
			// closed.
			if (result.isEmpty()) {
				return null;
			}
			Adaptation adapt = result.nextAdaptation();
			WfiHistory history = helper.getHistoryHelper().newHistoryForAdaptation(adapt);
			// Label and description come from the first row's node and are reused for every item
			// added below. They stay null when that node is not found or has no documentation.
			UserMessage nodelabel = null;
			UserMessage nodedescription = null;

			WfsPNode pnode = helper.getContainer().getPNodeHelper().getPNode(
					getProcessInstance().getProcessPublication().getProcessDefinition(), history.getPNodeString());
			if (pnode != null && pnode.getDocumentation() != null) {
				nodelabel = WorkflowDisplayPolicy.getNodeLabelAsUserMessage(this, pnode, getProcessInstance());
				nodedescription = WorkflowDisplayPolicy.getNodeDescriptionAsUserMessage(this, pnode, getProcessInstance());
			}
			wis.add(helper.createWorkItemFromHistory(history, this, nodelabel, nodedescription, true));
			// The node and iteration of the latest row are the reference values for the stop test
			// below.
			String pnodeToCompare = history.getPNodeString();
			int iterationToCompare = history.getIteration();
			Adaptation token;
			// While flowFlag is false, rows are read until the result is exhausted or, with
			// onlyLastExecution, until the node or iteration changes. For rows (N2, 3), (N2, 3),
			// (N2, 2), this gives two items when onlyLastExecution is true and three when it is
			// false.
			do {
				token = result.nextAdaptation();
				if (token == null && !flowFlag) {
					break;
				}
				WfiHistory nextItem = helper.getHistoryHelper().newHistoryForAdaptation(token);
				// Without the restriction, every remaining row is added, whatever its node or
				// iteration.
				if (!onlyLastExecution) {
					wis.add(helper.createWorkItemFromHistory(nextItem, this, nodelabel, nodedescription, true));
					if (!flowFlag)
						continue;
				}
				// only the items of the same node and iteration as the latest one are kept
				if (!pnodeToCompare.equals(nextItem.getPNodeString())
						|| iterationToCompare != nextItem.getIteration()) {
					break;
				}
				wis.add(helper.createWorkItemFromHistory(nextItem, this, nodelabel, nodedescription, true));
			} while (!flowFlag);
		} finally {
			// Releases the request result on every exit path, including exceptions thrown while
			// building work items.
			result.close();
		}
		return wis;
	}

	public List<WfiWorkItem> getWorkItems() {
		return helper.getWorkItemHelper().loadWorkItems(WfiWorkItemPredicateUtils.forToken(this));
	}

	/**
	 * Falls back to an empty label when the node cannot be read.
	 */
	protected String getLogLabel() {
		WorkflowDisplayPolicy dp = WorkflowDisplayPolicy.getInstance(DisplayPolicyFactory.FOR_LOG);
		try {
			return dp.getNodeLabel(this, getPNode(), getProcessInstance());
		} catch (MdpRecordAccessException ex) {
			return "";
		}
	}

	/**
	 * Hands the state machine a newly read token rather than this instance, so the restart starts
	 * from the stored record.
	 */
	public void restartToken(UserReference userRef) throws OperationException {
		WfiToken token = reloadToken();
		helper.getTokenStateMachine().restart(token, userRef);
	}

	private static char[] decodeChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			int mask = 0x34;
			chars[0] = (char) (chars[0] ^ mask);
		}
		return chars;
	}

	/**
	 * XORs each character in place with one of five fixed values chosen by its index modulo 5. The
	 * resulting string is interned.
	 */
	private static String decodeString(char[] ca) {
		for (int i = 0, length = ca.length; length > i; i++) {
			char c = ca[i];
			switch (i % 5) {
			case 0:
				c = (char) (c ^ 0x36);
				break;
			case 1:
				c = (char) (c ^ 0x3e);
				break;
			case 2:
				c = (char) (c ^ 0x4c);
				break;
			case 3:
				c = (char) (c ^ 0x50);
				break;
			case 4:
				c = (char) (c ^ 0x34);
				break;
			}
			ca[i] = c;
		}
		return new String(ca).intern();
	}

	/**
	 * States of a {@link WfiToken}.
	 * 
	 */
	public static final class State {
		/**
		 * Stored form of the state, written by setState and matched by parse.
		 */
		private final String stateValue;
		/**
		 * Localised display text returned by getLabel.
		 */
		private final UserMessage label;

		/**
		 * @see State
		 */
		public static final State TO_EXECUTE;

		/**
		 * During the execution of an automatic step (script task)
		 * 
		 * @see State
		 */
		public static final State EXECUTING;

		/**
		 * Waiting for the completion of a WorkItem. For instance a user task, a file waiter, a wait...
		 * 
		 * @see State
		 **/
		public static final State USER;

		/**
		 * An error occurred during the execution of an automatic step (script task)
		 * 
		 * @see WfiToken
		 */
		public static final State ERROR;

		/**
		 * This token has finished
		 */
		public static final State FINISHED;

		/**
		 * Token which are parent of subworkflow are in this State
		 */
		public static final State WAITING_FOR_SUBWORKFLOWS;

		/**
		 * Token which have an intermediate {@link WfsTimer} attached to them have this state while waiting for the
		 * timer return message to be received
		 **/
		public static final State WAITING_FOR_EVENT;

		/**
		 * Fixed fragments: index 0 joins path and value in getPredicate, and indexes 1 and 2 wrap
		 * the rejected value in the parse error.
		 */
		private static final String[] texts;

		static {
			String[] arrayOfString = new String[3];
			arrayOfString[0] = decodeString(decodeChars(""));
			arrayOfString[1] = decodeString(decodeChars(""));
			arrayOfString[2] = decodeString(decodeChars(""));
			texts = arrayOfString;

			// Each constant is created only here, and the constructor is private. These seven
			// objects are therefore the only instances, which lets the is-methods compare by
			// identity and parse return shared objects.
			TO_EXECUTE = new State(decodeString(decodeChars("")),
					WorkflowMessages.get_Workflow_StateToken_Label_ToExecute());
			EXECUTING = new State(decodeString(decodeChars("")),
					WorkflowMessages.get_Workflow_StateToken_Label_Executing());
			USER = new State(decodeString(decodeChars("")),
					WorkflowMessages.get_Workflow_StateToken_Label_User());
			ERROR = new State(decodeString(decodeChars("")),
					WorkflowMessages.get_Workflow_StateToken_Label_Error());
			FINISHED = new State(decodeString(decodeChars("")),
					WorkflowMessages.get_Workflow_StateToken_Label_Finished());
			WAITING_FOR_SUBWORKFLOWS = new State(decodeString(decodeChars("")),
					WorkflowMessages.get_Workflow_StateToken_Label_Waiting_ForSubWorkflows());
			WAITING_FOR_EVENT = new State(decodeString(decodeChars("")),
					WorkflowMessages.get_Workflow_StateToken_Label_Waiting_ForEvent());
		}

		private State(String stateValue, UserMessage label) {
			this.stateValue = stateValue;
			this.label = label;
		}

		public UserMessage getLabel() {
			return label;
		}

		public boolean isToExecute() {
			return this == TO_EXECUTE;
		}

		public boolean isExecuting() {
			return this == EXECUTING;
		}

		public boolean isUser() {
			return this == USER;
		}

		public boolean isError() {
			return this == ERROR;
		}

		public boolean isFinished() {
			return this == FINISHED;
		}

		public boolean isWaitingForSubWorkflows() {
			return this == WAITING_FOR_SUBWORKFLOWS;
		}

		public boolean isWaitingForEvent() {
			return this == WAITING_FOR_EVENT;
		}

		public final String format() {
			return stateValue;
		}

		/**
		 * Returns the matching shared constant, testing the constants in declaration order. Any
		 * other value, null included, throws IllegalArgumentException with the rejected string
		 * embedded in its message.
		 */
		public static State parse(String stateString) {
			if (TO_EXECUTE.format().equals(stateString))
				return TO_EXECUTE;
			if (EXECUTING.format().equals(stateString))
				return EXECUTING;
			if (USER.format().equals(stateString))
				return USER;
			if (ERROR.format().equals(stateString))
				return ERROR;
			if (FINISHED.format().equals(stateString))
				return FINISHED;
			if (WAITING_FOR_SUBWORKFLOWS.format().equals(stateString))
				return WAITING_FOR_SUBWORKFLOWS;
			if (WAITING_FOR_EVENT.format().equals(stateString))
				return WAITING_FOR_EVENT;
			throw new IllegalArgumentException(texts[2] + stateString + texts[1]);
		}

		@Override
		public String toString() {
			return new OToString(this).appendItem(stateValue).finish();
		}

		/**
		 * Builds the filter that WfiTokenHelper.listByState passes to queryTokens: the state field
		 * path, a fixed fragment, then the state's stored value.
		 */
		public static String getPredicate(WfiToken.State state) {
			return WfiPaths._Execution_Token._State.format() + texts[0] + state.format() + "";
		}

		private static char[] decodeChars(String string) {
			char[] chars = string.toCharArray();
			if (chars.length < 2) {
				int mask = 99;
				chars[0] = (char) (chars[0] ^ mask);
			}
			return chars;
		}

		/**
		 * Same scheme as the outer class: each character is XORed with one of five values picked
		 * by index modulo 5, and the resulting string is interned.
		 */
		private static String decodeString(char[] ca) {
			for (int i = 0, length = ca.length; length > i; i++) {
				char c = ca[i];
				switch (i % 5) {
				case 0:
					c = (char) (c ^ 0x7e);
					break;
				case 1:
					c = (char) (c ^ 0x24);
					break;
				case 2:
					c = (char) (c ^ 0x3c);
					break;
				case 3:
					c = (char) (c ^ 0x1a);
					break;
				case 4:
					c = (char) (c ^ 0x63);
					break;
				}
				ca[i] = c;
			}
			return new String(ca).intern();
		}
	}
}
