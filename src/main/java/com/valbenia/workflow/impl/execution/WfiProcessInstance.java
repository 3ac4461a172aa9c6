/*
 * Wraps one stored workflow execution record, read and written through mdpAdapter() at the
 * _Execution_Process path, and exposes its id, publication key, state, priority, creator,
 * documentation, data-context variables, parent and sub-workflow links, and branch lists. Three
 * constructors bind the record: a new one for a given publication, one read from a ValueContext,
 * and one loaded by primary key. Variable access is first checked against the publication's
 * process definition, then works on the stored list of WfbVariableValue entries. Tokens and work
 * items are queried through helper objects, and lifecycle changes such as termination, abort and
 * priority change go to the helper's state machine.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.WorkflowBridge;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess;
import com.valbenia.workflow.impl.definition.WfbVariableValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class WfiProcessInstance extends MdpEntityOnOccurrence implements DataContext
{
	public static boolean controlFlag;
	public static boolean debugEnabled;
	public static boolean flag;
	public static boolean flowControlFlag;
	public static boolean flowFlag;
	public static boolean singleIteration;
	public static boolean singlePass;
	public static boolean stopAfterFirst;
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////
	// CLASS
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static final class State
	{
		/**
		 * Each label is built by running its text through decodeChars and then decode when the
		 * class loads; the formatted text is what is stored in the record and what parse matches.
		 */
		public static final State ACTIVE = new State("", decode(decodeChars("")));
		public static final State COMPLETED = new State("", decode(decodeChars("")));

		private final String formatted;
		private final String label;
		// ACTIVE and COMPLETED are the only instances, so states are compared by identity (==).

		private State(final String formatted, final String label)
		{
			this.formatted = formatted;
			this.label = label;
		}

		@Override
		public String toString()
		{
			// Only the label goes into the text; the formatted form is left out.
			return new OToString(this).appendBasic(this.label).finish();
		}

		public boolean isActive()
		{
			return this == ACTIVE;
		}

		public boolean isCompleted()
		{
			return this == COMPLETED;
		}

		public String getLabel()
		{
			return this.label;
		}

		/**
		 * Return the String representation of this state.
		 */
		public final String format()
		{
			return this.formatted;
		}

		/**
		 * Return the {@link State} corresponding to the given String representation.
		 */
		public static State parse(final String s)
		{
			// The match is exact and case-sensitive on the formatted form; a null argument matches
			// neither constant and ends in the exception below.
			if (ACTIVE.format().equals(s))
			{
				return ACTIVE;
			}
			if (COMPLETED.format().equals(s))
			{
				return COMPLETED;
			}
			throw new IllegalArgumentException(encodedStrings[0] + s + encodedStrings[1]);
		}

		/**
		 * Only a one-char array is changed here, with its single char XORed by 107 before decode
		 * runs on it.
		 */
		private static char[] decodeChars(String in)
		{
			char[] data = in.toCharArray();
			if (data.length < 2)
			{
				data[0] = (char) (data[0] ^ 107);
			}
			return data;
		}

		/**
		 * Works in place: each char is XORed with a key picked by its index mod 5, so index 7 (7 %
		 * 5 = 2) uses 13 and index 10 uses 59. The result is interned, so equal outputs share one
		 * String instance.
		 */
		private static String decode(char[] data)
		{
			for(int i=0,size=data.length ; i <size ; i++)
			{
				switch(i % 5)
				{
					case 0:
						data[i] = (char) (data[i] ^ 59);
						break;
					case 1:
						data[i] = (char) (data[i] ^ 120);
						break;
					case 2:
						data[i] = (char) (data[i] ^ 13);
						break;
					case 3:
						data[i] = (char) (data[i] ^ 84);
						break;
					case 4:
					default:
						data[i] = (char) (data[i] ^ 107);
						break;
				}
			}
			return new String(data).intern();
		}

		/**
		 * Message fragments for parse's exception; indexes 0 and 1 wrap the rejected text.
		 */
		private static String[] encodedStrings = { decode(decodeChars("")), decode(decodeChars("")) };

	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////
	// INSTANCE
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	private final WfiHelper helper;
	/**
	 * Is null when the primary-key constructor cannot load the publication; any method that reads
	 * the process definition goes through this field.
	 */
	private final WfiProcessPublication publication;

	/**
	 * Unlike the other two constructors, this one does not call initForRead on the adapter.
	 */
	protected WfiProcessInstance(final WfiProcessPublication publication, final WfiHelper helper)
	{
		super(WfiPaths._Execution_Process.getPathInSchema());
		this.publication = publication;
		this.helper = helper;
	}

	protected WfiProcessInstance(final ValueContext valueContext, final WfiHelper helper)
	{
		super(WfiPaths._Execution_Process.getPathInSchema());
		// The adapter has to be initialised before getProcessPublicationString is called below,
		// because that call reads the publication key from the adapter.
		mdpAdapter().initForRead(valueContext);
		this.helper = helper;
		this.publication = helper.getProcessPublicationHelper().newProcessPublicationForRead(
				PrimaryKey.parseString(this.getProcessPublicationString()));
	}

	/**
	 * A failure to read the execution record itself passes out of the constructor as the declared
	 * MdpRecordAccessException; only a failure to load the publication is caught inside.
	 */
	protected WfiProcessInstance(final PrimaryKey primaryKey, final WfiHelper helper) throws MdpRecordAccessException
	{
		super(WfiPaths._Execution_Process.getPathInSchema());
		final WorkflowRepository ws = helper.getContainer();
		mdpAdapter().initForRead(primaryKey, ws.getWorkflowExecutionsAdaptation());
		this.helper = helper;
		WfiProcessPublication theProcessPublication;
		try
		{
			theProcessPublication = ws.getProcessPublicationHelper().newProcessPublicationForRead(
					PrimaryKey.parseString(this.getProcessPublicationString()));
		}
		catch (final Throwable e)
		{
			// Any Throwable from loading the publication is logged as a WorkflowError that carries
			// the stored publication key, and construction goes on with a null publication.
			final WorkflowError de = new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_NotFound(
					encodedStrings[7],
					this.getProcessPublicationString()), encodedStrings[6], e);
			de.log();
			theProcessPublication = null;
		}
		this.publication = theProcessPublication;
	}

	/**
	 * Returns the process instance key of the process instance stored in the given adaptation.
	 */
	public static ProcessInstanceKey getKeyForAdaptation(final Adaptation procInstAdapt)
	{
		// Builds the same key as getProcessInstanceKey, but reads the id and publication straight
		// from an adaptation, so no instance has to be built.
		return WorkflowBridge.forIdAndProcessDefinitionPublishedPrimaryKey(
				procInstAdapt.get_int(WfiPaths._Execution_Process._Id),
				procInstAdapt.getString(WfiPaths._Execution_Process._Publication));
	}

	public int getId()
	{
		return mdpAdapter().get_int(WfiPaths._Execution_Process._Id);
	}

	public void setId(final int id)
	{
		// The id is boxed because the adapter stores values as objects.
		mdpAdapter().setValue(new Integer(id), WfiPaths._Execution_Process._Id);
	}

	public String getProcessPublicationString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_Process._Publication);
	}

	public void setProcessPublicationString(final String pubPrimaryKeyString)
	{
		mdpAdapter().setValue(pubPrimaryKeyString, WfiPaths._Execution_Process._Publication);
	}

	public String getStateString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_Process._State);
	}

	public void setStateString(final String state)
	{
		mdpAdapter().setValue(state, WfiPaths._Execution_Process._State);
	}

	public State getState()
	{
		final String str = getStateString();
		// Returns null when no state is stored; a stored text that matches neither state makes
		// State.parse throw IllegalArgumentException.
		return str == null ? null : State.parse(str);
	}

	public Integer getPriority()
	{
		return (Integer) mdpAdapter().get(WfiPaths._Execution_Process._Priority);
	}

	public void setPriority(final Integer priority)
	{
		mdpAdapter().setValue(priority, WfiPaths._Execution_Process._Priority);
	}

	public void setState(final State state)
	{
		// Stores the formatted text, which getState turns back into the same constant through
		// State.parse.
		mdpAdapter().setValue(state.format(), WfiPaths._Execution_Process._State);
	}

	public Date getLastUpdate()
	{
		return mdpAdapter().getDate(WfiPaths._Execution_Process._LastUpdate);
	}

	public String getCreatorString()
	{
		return mdpAdapter().getString(WfiPaths._Execution_Process._Creator);
	}

	public UserReference getCreator()
	{
		final String creator = getCreatorString();
		// Both a null and an empty creator string give null; any other value is parsed into a
		// UserReference.
		return (StringUtils.isEmpty(creator)) ? null : (UserReference) UserReference.parse(creator);
	}

	public void setCreator(final String creatorId)
	{
		mdpAdapter().setValue(creatorId, WfiPaths._Execution_Process._Creator);
	}

	/**
	 * Returns the execution user documentation.
	 */
	public LabelDescription getUserDocumentation()
	{
		return (LabelDescription) mdpAdapter().get(WfiPaths._Execution_Process._UserDocumentation);
	}

	/**
	 * Returns the data context variable values of the execution.
	 */
	public List getVariableBeans()
	{
		// May return null when nothing has been stored; readVariable and writeVariable cast its
		// elements to WfbVariableValue.
		return mdpAdapter().getList(WfiPaths._Execution_Process._DataContext_Variable);
	}

	public void setVariableBeans(final List values)
	{
		mdpAdapter().setValue(values, WfiPaths._Execution_Process._DataContext_Variable);
	}

	/**
	 * Sets the execution user documentation.
	 */
	public void setUserDocumentation(final LabelDescription doc)
	{
		mdpAdapter().setValue(doc, WfiPaths._Execution_Process._UserDocumentation);
	}

	public PrimaryKey getPrimaryKey()
	{
		return mdpAdapter().getPrimaryKey();
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////
	// VARIABLE
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	private WfiProcessInstance reloadInstance()
	{
		// Loads a new instance by this record's primary key, so forceTermination and
		// terminateAndClean hand the state machine a freshly loaded copy instead of this object.
		return helper.getProcessInstanceHelper().newProcessInstanceForKey(this.getPrimaryKey());
	}

	/**
	 * Returns true if a workflow variable exists with the given name, returns false otherwise.
	 */
	@Override
	public boolean isVariableDefined(final String variableName)
	{
		// Checks the process definition only, so a variable can be defined here and still have no
		// stored value in getVariableNames.
		return publication.getProcessDefinition().isDataContextVariable(variableName);
	}

	/**
	 * Returns the value of the given variable.
	 */
	@Override
	public String getVariableString(final String key)
	{
		// Throws IllegalArgumentException for a null or undeclared name; a declared variable that
		// was never written gives null.
		this.checkVariableDefined(key);
		return this.readVariable(key);
	}

	/**
	 * Sets the value of the given variable.
	 */
	@Override
	public void setVariableString(final String key, final String value)
	{
		// The name is checked against the definition before anything is written, so an undeclared
		// name leaves the stored list unchanged.
		this.checkVariableDefined(key);
		this.writeVariable(key, value);
	}

	/**
	 * Returns the names of the variables that have a stored value.
	 */
	@Override
	public Iterator getVariableNames()
	{
		final List l = this.getVariableBeans();
		// The set drops duplicate names, and its iteration order is not fixed; with no stored list
		// the iterator is empty.
		final Set names = new HashSet();
		if (l != null)
		{
			for (final Iterator i = l.iterator(); i.hasNext();)
			{
				final WfbVariableValue v = (WfbVariableValue) i.next();
				names.add(v.getName());
			}
		}
		return names.iterator();
	}

	/**
	 * Sets a value for an input parameter. The parameter must be defined in the process definition and must be an input parameter.
	 */
	public void setInputParameter(final String key, final String value)
	{
		// checkInputParameter already rejects null and undeclared names through
		// getVariableDeclaration, so writeVariable is called with no further check.
		this.checkInputParameter(key);
		this.writeVariable(key, value);
	}

	/**
	 * Gets the input parameter value for the given key.<br>
	 * Throws an IllegalArgumentException exception if the process definition doesn't declare such an input parameter.
	 * @throws IllegalArgumentException
	 *             if the process definition doesn't declare such an input parameter.
	 */
	public String getInputParameterString(final String withoutPrefix)
	{
		this.checkInputParameter(withoutPrefix);
		// The name is checked twice, once as an input parameter and again as a variable inside
		// getVariableString.
		return this.getVariableString(withoutPrefix);
	}


	/**
	 * Linear scan that returns the value of the first entry whose name matches; a missing list or
	 * a missing name both give null.
	 */
	private String readVariable(final String variableName)
	{
		final List variableValues = getVariableBeans();
		if (variableValues == null)
		{
			return null;
		}

		{
			for (final Iterator i = variableValues.iterator(); i.hasNext();)
			{
				final WfbVariableValue vv = (WfbVariableValue) i.next();
				if (variableName.equals(vv.getName()))
				{
					return vv.getValue();
				}
			}
		}

		return null;
	}

	/**
	 * Copies the stored entries into a new ArrayList and always saves that new list through
	 * setVariableBeans. An entry with a matching name has its value set in place; otherwise a new
	 * entry is appended. For example, a stored [a=1] with b=2 written gives [a=1, b=2], and
	 * writing a=3 after that gives [a=3, b=2].
	 */
	private void writeVariable(final String variableName, final String stringValue)
	{
		List variableValues = this.getVariableBeans();
		final List newVarValues = new ArrayList();

		if (variableValues == null)
		{
			variableValues = newVarValues;
		}
		else
		{
			{
				for (final Iterator i = variableValues.iterator(); i.hasNext();)
				{
					newVarValues.add(i.next());
				}
			}
		}
		variableValues = newVarValues;

		// The size is taken before the loop and nothing is added during it, so the append below
		// happens only when no name matched.
		final int valNb = variableValues.size();
		{
			for (int i = 0; i < valNb; i++)
			{
				final WfbVariableValue vv = (WfbVariableValue) variableValues.get(i);
				if (variableName.equals(vv.getName()))
				{
					vv.setValue(stringValue);
					this.setVariableBeans(variableValues);
					return;
				}
			}
		}
		variableValues.add(new WfbVariableValue(variableName, stringValue));
		this.setVariableBeans(variableValues);
	}

	private void checkInputParameter(final String procInpParamName)
	{
		// getVariableDeclaration throws first for a null or undeclared name, so this method only
		// rules on whether a declared variable is an input parameter.
		final WfbVariableDeclarationForProcess def = this.getVariableDeclaration(procInpParamName);
		if (!def.isInputParameter())
		{
			throw new IllegalArgumentException(encodedStrings[1] + procInpParamName + encodedStrings[3]);
		}

	}

	/**
	 * Returns the related {@link WfbVariableDeclarationForProcess} object.<br>
	 * Throws an IllegalArgumentException exception if the publication doesn't declare such a variable.
	 * @throws IllegalArgumentException
	 *             if the publication doesn't declare such a variable.
	 */
	private WfbVariableDeclarationForProcess getVariableDeclaration(final String varName)
	{
		// The name is checked before the lookup, so the definition is only asked for variables it
		// declares.
		this.checkVariableDefined(varName);
		return publication.getProcessDefinition().getDataContextVariable(varName);
	}

	private void checkVariableDefined(final String varName)
	{
		// A null name is rejected before the definition is consulted, with its own message
		// fragment.
		if (varName == null)
		{
			throw new java.lang.IllegalArgumentException(encodedStrings[0]);
		}
		if (!publication.getProcessDefinition().isDataContextVariable(varName))
		{
			throw new java.lang.IllegalArgumentException(encodedStrings[1] + varName + encodedStrings[2]);
		}
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////
	// LINKS
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	public WfiProcessPublication getProcessPublication()
	{
		return this.publication;
	}

	public ProcessInstanceKey getProcessInstanceKey()
	{
		// Built from the stored id and publication key string, the same two values that
		// getKeyForAdaptation reads.
		return WorkflowBridge.forIdAndProcessDefinitionPublishedPrimaryKey(this.getId(), this.getProcessPublicationString());
	}

	public List getWorkItems()
	{
		WfiWorkItemHelper wiHelper = helper.getWorkItemHelper();
		// Work items are selected by a predicate built from this instance.
		return wiHelper.loadWorkItems(WfiWorkItemPredicateUtils.forProcessInstance(this));
	}

	public WfiToken getToken()
	{
		// Same as getTokenOrNull, except that having no token is an IllegalStateException that
		// names this record's primary key.
		final WfiToken theToken = this.getTokenOrNull();
		if (theToken == null)
		{
			throw new IllegalStateException(encodedStrings[8] + this.getPrimaryKey().format());
		}
		return theToken;
	}

	public WfiToken getTokenOrNull()
	{
		final WfiTokenHelper tokHelper = helper.getTokenHelper();

		// The query uses the predicate text from WfiTokenPredicateUtils.forProcess, which matches
		// tokens on this record's primary key.
		final List allToken = tokHelper.queryTokens(WfiTokenPredicateUtils.forProcess(this));
		final int tokenNb = allToken.size();

		// An instance is expected to have at most one token: none gives null, and two or more
		// throw IllegalStateException.
		if (tokenNb == 0)
		{
			return null;
		}
		else if (tokenNb > 1)
		{
			throw new IllegalStateException(encodedStrings[5] + this.getPrimaryKey().format() + encodedStrings[4]);
		}
		return (WfiToken) allToken.get(0);
	}

	public ProcessInstance getProcessInstanceInfos()
	{
		// The view is built by the helper from this instance.
		return helper.toProcessInstanceView(this);
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////
	// SCHEDULERS
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	// SUB-WORKFLOWS AND DATA SPACES TO CLOSE OR DELETE, kept in the record as primary keys and branch keys

	public void setParentString(final String parentPrimaryKey)
	{
		mdpAdapter().setValue(parentPrimaryKey, WfiPaths._Execution_Process._Parent);
	}

	public boolean isSubWorkflow()
	{
		// A record counts as a sub-workflow whenever its parent key is non-null and non-empty.
		return !StringUtils.isEmpty(mdpAdapter().getString(WfiPaths._Execution_Process._Parent));
	}

	public WfiProcessInstance getParent()
	{
		final String parent = mdpAdapter().getString(WfiPaths._Execution_Process._Parent);
		// The stored parent is a formatted primary key, which is parsed and loaded as a new
		// instance each time this is called.
		return StringUtils.isEmpty(parent) ? null : helper.getProcessInstanceHelper().newProcessInstanceForKey(PrimaryKey.parseString(parent));
	}

	public WfiProcessInstance getMainProcessInstance()
	{
		// Finding the root is done by the process instance helper.
		return helper.getProcessInstanceHelper().getRootInstance(this);
	}

	public String getSubWorkflowName()
	{
		return mdpAdapter().getString(WfiPaths._Execution_Process._SubWorkflowName);
	}

	public void setSubWorkflowName(final String name)
	{
		mdpAdapter().setValue(name, WfiPaths._Execution_Process._SubWorkflowName);
	}

	public List<WfiProcessInstance> getCurrentSubWorkflows()
	{
		final List<WfiProcessInstance> result = new ArrayList<WfiProcessInstance>();
		// Holds the formatted primary keys written by setCurrentSubWorkflows; each one is parsed
		// and loaded. When none are stored the result is an empty list, not null.
		final List keys = mdpAdapter().getList(WfiPaths._Execution_Process._CurrentSubWorkflows);
		if (keys != null)
		{
			for (final Iterator i = keys.iterator(); i.hasNext();)
			{
				result.add(helper.getProcessInstanceHelper().newProcessInstanceForKey(PrimaryKey.parseString((String) i.next())));
			}
		}
		return result;
	}

	public List<WfiProcessInstance> getAllSubWorkflows()
	{
		// The null second argument goes to the finder as it is.
		return helper.getProcessInstanceHelper().findSubWorkflows(this, null);
	}

	public void setCurrentSubWorkflows(final List<WfiProcessInstance> subWorkflows)
	{
		// A null argument stores null, while an empty list stores an empty list of keys.
		List keys = null;
		if (subWorkflows != null)
		{
			keys = new ArrayList();
			for (final WfiProcessInstance subWorkflow : subWorkflows)
			{
				keys.add(subWorkflow.getPrimaryKey().format());
			}
		}
		mdpAdapter().setValue(keys, WfiPaths._Execution_Process._CurrentSubWorkflows);
	}

	/**
	 * Depth-first in pre-order, so each sub-workflow is added before its own children. For
	 * example, if A has current sub-workflows B and C and B has D, calling this on A adds B, D, C.
	 */
	public void collectAllSubWorkflowsRecursively(final List<WfiProcessInstance> result)
	{
		for (final WfiProcessInstance subWorkflow : getCurrentSubWorkflows())
		{
			result.add(subWorkflow);
			subWorkflow.collectAllSubWorkflowsRecursively(result);
		}
	}

	/**
	 * Only direct current sub-workflows are checked, not nested ones. A null state counts as not
	 * completed, and an instance with no sub-workflows returns true.
	 */
	public boolean checkAllSubWorkflowsCompleted()
	{
		for (final WfiProcessInstance subWorkflow : getCurrentSubWorkflows())
		{
			final State state = subWorkflow.getState();
			if (state == null || !state.isCompleted())
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Unlike checkAllSubWorkflowsCompleted, this walks the whole tree. A sub-workflow with no
	 * token, or a token with a null state, is not counted as in error.
	 */
	public boolean hasSubWorkflowsInError()
	{
		final List<WfiProcessInstance> all = new ArrayList<WfiProcessInstance>();
		collectAllSubWorkflowsRecursively(all);
		for (final WfiProcessInstance subWorkflow : all)
		{
			final WfiToken token = subWorkflow.getTokenOrNull();
			if (token != null && token.getState() != null && token.getState().isError())
			{
				return true;
			}
		}
		return false;
	}

	public List getBranchesToCloseOnTermination()
	{
		// Never returns null; when nothing is stored the new empty list is not saved, so changes
		// to it only persist if it is passed to the setter.
		final List list = mdpAdapter().getList(WfiPaths._Execution_Process._BranchesToCloseOnTermination);
		return list == null ? new ArrayList() : list;
	}

	public void setBranchesToCloseOnTermination(final List branches)
	{
		mdpAdapter().setValue(branches, WfiPaths._Execution_Process._BranchesToCloseOnTermination);
	}

	public List getBranchesToDeleteOnTermination()
	{
		// Same null handling as getBranchesToCloseOnTermination.
		final List list = mdpAdapter().getList(WfiPaths._Execution_Process._BranchesToDeleteOnTermination);
		return list == null ? new ArrayList() : list;
	}

	public void setBranchesToDeleteOnTermination(final List branches)
	{
		mdpAdapter().setValue(branches, WfiPaths._Execution_Process._BranchesToDeleteOnTermination);
	}

	public void registerBranchToCloseOnTermination(final BranchKey branchKey)
	{
		// Recording the branch is left to the state machine, which is given this instance and the
		// key.
		helper.getWfiProcessInstanceStateMachine().addBranchToClose(this, branchKey);
	}

	public void registerBranchToDeleteOnTermination(final BranchKey branchKey)
	{
		helper.getWfiProcessInstanceStateMachine().addBranchToDelete(this, branchKey);
	}

	public void forceTermination(final Session session) throws OperationException
	{
		// Works on a reloaded copy; the true flag is passed through to the state machine as it is.
		helper.getWfiProcessInstanceStateMachine().terminateProcessInstance(reloadInstance(), session, true);
	}

	public void terminateAndClean() throws OperationException
	{
		// Aborts a reloaded copy through the state machine.
		helper.getWfiProcessInstanceStateMachine().abortProcessInstance(reloadInstance());
	}

	public void changePriority(Integer priority, UserReference accessPerformer) throws OperationException
	{
		// Unlike the two calls above, this one passes this instance itself rather than a reloaded
		// copy.
		helper.getWfiProcessInstanceStateMachine().changePriority(this, priority, accessPerformer);
	}

	/**
	 * Same scheme as State.decodeChars, but the one-char case uses the key 76.
	 */
	private static char[] decodeChars(String in)
	{
		char[] data = in.toCharArray();
		if (data.length < 2)
		{
			data[0] = (char) (data[0] ^ 76);
		}
		return data;
	}
	
	/**
	 * Same position-based XOR as State.decode, with keys 33, 36, 93, 7 and 76 for index mod 5
	 * equal to 0 through 4.
	 */
	private static String decode(char[] data)
	{
		for(int i=0,size=data.length ; i <size ; i++)
		{
			switch(i % 5)
			{
				case 0:
					data[i] = (char) (data[i] ^ 33);
					break;
				case 1:
					data[i] = (char) (data[i] ^ 36);
					break;
				case 2:
					data[i] = (char) (data[i] ^ 93);
					break;
				case 3:
					data[i] = (char) (data[i] ^ 7);
					break;
				case 4:
				default:
					data[i] = (char) (data[i] ^ 76);
					break;
			}
		}
		return new String(data).intern();
	}
	
	/**
	 * Message fragments for the exceptions and the logged error above, picked by index: 0 to 3 for
	 * variable checks, 4, 5 and 8 for token lookups, and 6 and 7 for the publication load failure.
	 */
	private static String[] encodedStrings = { 
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")) };
}
