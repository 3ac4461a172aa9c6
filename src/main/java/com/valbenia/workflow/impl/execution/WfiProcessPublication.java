/*
 * Wraps one published-process record, reading and writing its fields (home key, adaptation
 * reference, user reference, name, parent, documentation, state) through mdpAdapter. The
 * constructors locate the record either by primary key or, for an ordinary published key, by a
 * name lookup that must match exactly one row. Each then eagerly loads the parent publication
 * named in the record. Queries and lifecycle operations such as unpublish and disable are
 * delegated to the shared WfiHelper. The nested State type holds the two possible availability
 * values.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.PublishedProcess;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.PublishedProcessKeyBridge;
import com.valbenia.workflow.PublishedProcessKeyDisabled;
import com.valbenia.workflow.PublishedProcessKeyForSubPublication;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;

import java.util.List;

public final class WfiProcessPublication extends MdpEntityOnOccurrence {
	public static boolean flowFlag;

	public static Path _Documentation = Path.parse(xorString(xorChars("")));

	private final WfiHelper helper;

	/**
	 * Resolved once in the constructor and never reassigned, so a later setParent call does not
	 * change what getParent returns on this instance.
	 */
	private final WfiProcessPublication parentPublication;

	private static final String[] strings = {
		xorString(xorChars("")),
		xorString(xorChars("")),
		xorString(xorChars(""))};

	/**
	 * Sub-publication keys and disabled keys carry a primary key and are read directly. Any other
	 * key is resolved by looking up its name in the published-process table.
	 */
	protected WfiProcessPublication(PublishedProcessKey key, WfiHelper helper) throws MdpRecordAccessException {
		super(WfiPaths._ProcessPublished.getPathInSchema());
		this.helper = helper;

		if (PublishedProcessKeyBridge.isSubPublication(key))
			mdpAdapter().initForRead(((PublishedProcessKeyForSubPublication) key).getPrimaryKey(), this.helper.getContainer().getWorkflowExecutionsAdaptation());
		else if (key.isDisabled())
			mdpAdapter().initForRead(((PublishedProcessKeyDisabled) key).getPrimaryKey(), this.helper.getContainer().getWorkflowExecutionsAdaptation());
		else {
			RequestResult result = this.helper.getContainer().getWorkflowExecutionsAdaptation().getTable(WfiPaths._ProcessPublished.getPathInSchema()).createRequestResult(WfiProcessPublicationPredicateUtils.forName(key.getName()));

			// A name that matches no record is rejected with an IllegalArgumentException that
			// includes the name.
			if (result.isEmpty())
			{
				throw new IllegalArgumentException(strings[1] + key.getName());
			}

			// Two or more matches are also rejected, so only a name that matches exactly one
			// record is accepted.
			if (result.isSizeGreaterOrEqual(2))
			{
				throw new IllegalArgumentException(strings[0] + key.getName() + strings[2]);
			}

			// The request result is closed in the finally block even if initForRead throws.
			try {
				mdpAdapter().initForRead(result.nextAdaptation());
			} finally {
				result.close();
			}
		}

		// An empty parent key means this is a top-level publication. Otherwise the parent is
		// loaded for read, and its own constructor loads its parent in turn, so the whole ancestor
		// chain is read when this object is built.
		String parentPk = getParentKeyString();
		this.parentPublication = StringUtils.isEmpty(parentPk) ? null : this.helper.getProcessPublicationHelper().newProcessPublicationForRead(PrimaryKey.parseString(parentPk));
	}

	/**
	 * Creates an instance without reading any record.
	 */
	protected WfiProcessPublication(WfiHelper helper) {
		super(WfiPaths._ProcessPublished.getPathInSchema());
		this.helper = helper;
		this.parentPublication = null;
	}

	/**
	 * Reads the record directly by primary key, with none of the name-uniqueness checks made by
	 * the key-based constructor.
	 */
	protected WfiProcessPublication(PrimaryKey pk, WfiHelper helper)
			throws MdpRecordAccessException {
		super(WfiPaths._ProcessPublished.getPathInSchema());
		this.helper = helper;

		mdpAdapter().initForRead(pk, this.helper.getContainer().getWorkflowExecutionsAdaptation());
		String parentPk = getParentKeyString();
		this.parentPublication = StringUtils.isEmpty(parentPk) ? null : this.helper.getProcessPublicationHelper().newProcessPublicationForRead(PrimaryKey.parseString(parentPk));
	}

	public HomeKey getHomeKey() {
		return HomeKey.parse(mdpAdapter().getString(WfiPaths._ProcessPublished._HomeKey));
	}

	public void setHomeKey(HomeKey pHomeKey)
	{
		mdpAdapter().setValue(pHomeKey.format(), WfiPaths._ProcessPublished._HomeKey);
	}

	public String getHomeKeyString() {
		return mdpAdapter().getString(WfiPaths._ProcessPublished._HomeKey);
	}

	public String getAdaptationNameString() {
		return mdpAdapter().getString(WfiPaths._ProcessPublished._AdaptationReference);
	}

	public AdaptationName getAdaptationName() {
		return AdaptationName.forName(getAdaptationNameString());
	}

	public void setAdaptationName(AdaptationName pAdaptationName)
	{
		mdpAdapter().setValue(pAdaptationName.getStringName(), WfiPaths._ProcessPublished._AdaptationReference);
	}

	public String getUserReferenceString() {
		return mdpAdapter().getString(WfiPaths._ProcessPublished._UserReference);
	}

	public UserReference getUserReference() {
		return (UserReference) Profile.parse(getUserReferenceString());
	}

	public void setUserReference(UserReference pUserReference)
	{
		mdpAdapter().setValue(pUserReference.format(), WfiPaths._ProcessPublished._UserReference);
	}

	public String getName()
	{
		return mdpAdapter().getString(WfiPaths._ProcessPublished._Name);
	}

	public void setName(String pName)
	{
		mdpAdapter().setValue(pName, WfiPaths._ProcessPublished._Name);
	}

	private String getParentKeyString() {
		return mdpAdapter().getString(WfiPaths._ProcessPublished._Parent);
	}

	/**
	 * Stores only the parent's primary key in the record. The cached parentPublication field stays
	 * as it was at construction.
	 */
	public void setParent(WfiProcessPublication parentPublication) {
		mdpAdapter().setValue(parentPublication.mdpAdapter().getPrimaryKey().format(), WfiPaths._ProcessPublished._Parent);
	}

	public WfiProcessPublication getParent() {
		return this.parentPublication;
	}

	public boolean isSubPublication() {
		return this.parentPublication != null;
	}

	public LabelDescription getDocumentation()
	{
		return (LabelDescription)mdpAdapter().get(WfiPaths._ProcessPublished._Documentation);
	}

	public void setDocumentation(LabelDescription description)
	{
		mdpAdapter().setValue(description, WfiPaths._ProcessPublished._Documentation);
	}

	/**
	 * Returns null when no state is stored. A stored code other than the two known ones makes
	 * State.parse throw.
	 */
	public State getState()
	{
		String value = mdpAdapter().getString(WfiPaths._ProcessPublished._State);
		return value == null ? null : State.parse(value);
	}

	public void setState(State theState)
	{
		mdpAdapter().setValue(theState.format(), WfiPaths._ProcessPublished._State);
	}

	public PrimaryKey getPrimaryKey()
	{
		return mdpAdapter().getPrimaryKey();
	}

	/**
	 * Builds a separate instance read by this record's primary key, so unpublish and disable act
	 * on that freshly read copy rather than on this object.
	 */
	private WfiProcessPublication reloadForRead() {
		return this.helper.getProcessPublicationHelper().newProcessPublicationForRead(getPrimaryKey());
	}

	public WfsProcessDefinition getProcessDefinition() {
		ProcessDefinitionKey pdk = getProcessDefinitionKey();
		return this.helper.getContainer().getProcessDefinitionHelper().newProcessDefinitionForRead(pdk);
	}

	public ProcessDefinitionKey getProcessDefinitionKey() {
		return ProcessDefinitionKey.forHomeKeyAndAdaptationName(getHomeKey(), getAdaptationName());
	}

	/**
	 * The checks run in order: a publication with a parent gets a sub-publication key, an
	 * available one gets a name-based key, and any other gets a disabled key built from its
	 * primary key. For example, a top-level UNAVAILABLE publication falls through to the last
	 * return.
	 */
	public PublishedProcessKey getProcessPublishedKey() {
		if (getParent() != null)
			return PublishedProcessKeyForSubPublication.forPrimaryKey(getPrimaryKey());

		if (getState().isAvailable()) {
			return PublishedProcessKey.forName(getName());
		}

		return PublishedProcessKeyDisabled.forPrimaryKey(getPrimaryKey());
	}

	public List getWorkItems() {
		return this.helper.getWorkItemHelper().loadWorkItems(WfiWorkItemPredicateUtils.forProcessDefinitionPublished(this));
	}

	public List getAllProcessInstanceForProcessPublished()
	{
		return this.helper.getProcessInstancesForPublication(this);
	}

	public List getAllProcessInstancesForDataContextVariable(String variableName, String variableValue)
	{
		return this.helper.filterInstancesByVariable(this, variableName, variableValue);
	}

	public PublishedProcess getPublishProcessInfos() {
		return this.helper.toPublishedProcess(this);
	}

	/**
	 * Loads the full instance list only to test whether it is empty.
	 */
	public boolean hasAnyProcessInstanceForProcessPublishedKey() {
		return !this.helper.getProcessInstancesForPublication(this).isEmpty();
	}

	public void unpublish(boolean checkSubPublications) throws OperationException {
		this.helper.deletePublication(reloadForRead(), checkSubPublications);
	}

	public void disable() throws OperationException {
		this.helper.markPublicationUnavailable(reloadForRead());
	}

	public List getSubPublications() {
		return this.helper.getProcessPublicationHelper().getSubPublications(this);
	}

	/**
	 * Goes up only one level and returns the direct parent, not the root of a deeper chain.
	 */
	public WfiProcessPublication getMainProcessPublication() {
		return this.parentPublication == null ? this : getParent();
	}
	private static char[] xorChars(String value) {
		char[] buffer = value.toCharArray();
		if (buffer.length < 2)
			buffer[0] = (char) (buffer[0] ^ 0xE);
		return buffer;
	}

	/**
	 * Same scheme as the other helpers, with this class's five keys applied by index modulo 5, and
	 * the result is interned.
	 */
	private static String xorString(char[] buffer) {
		for (int i = 0, length = buffer.length; i < length; i++) {
			int away;
			switch (i % 5) {
			case 0:
				away = 0x02;
				break;
			case 1:
				away = 0x76;
				break;
			case 2:
				away = 0x44;
				break;
			case 3:
				away = 0x62;
				break;
			default:
				away = 0x0E;
				break;
			}
			buffer[i] = (char) (buffer[i] ^ away);
		}
		return new String(buffer).intern();
	}

	/**
	 * A fixed pair of values, AVAILABLE and UNAVAILABLE, each holding a stored code and a display
	 * label. The constructor is private and parse returns only these two constants.
	 */
	public static final class State
	{

	    private final String code;

	    private final UserMessage label;

	    public static final State AVAILABLE=new State(xorString(xorChars("")), WorkflowMessages.get_Workflow_StatePublication_Label_Available());
	    public static final State UNAVAILABLE=new State(xorString(xorChars("")),WorkflowMessages.get_Workflow_StatePublication_Label_Unavailable());

        private static final String[] strings = {xorString(xorChars("")), xorString(xorChars(""))};

	    private State(String pCode,UserMessage pLabel)
	    {
	        super();
	        code=pCode;
	        label=pLabel;
	    }

	    public boolean isAvailable()
	    {
	        // Identity comparison is enough because no other State instances can be created.
	        return this==AVAILABLE;
	    }

	    public boolean isUnavailable()
	    {
	        return this==UNAVAILABLE;
	    }

	    public UserMessage getLabel()
	    {
	        return label;
	    }

	    public final String format()
	    {
	        return code;
	    }

	    /**
	     * The code must equal a constant's code exactly. A null or unknown code fails both checks
	     * and ends in an IllegalArgumentException that includes the code.
	     */
	    public static State parse(final String pCode)
	    {
	        if (AVAILABLE.format().equals(pCode))
	        {
	            return AVAILABLE;
	        }
	        if (UNAVAILABLE.format().equals(pCode))
	        {
	            return UNAVAILABLE;
	        }
	        throw new IllegalArgumentException(strings[1] + pCode + strings[0]);
	    }

	    @Override
	    public String toString()
	    {
	        // Only the code goes into the text form; the label is left out.
	        return new OToString(this).appendItem(code).finish();
	    }

	    private static char[] xorChars(String value) {
            char[] buffer = value.toCharArray();
            if (buffer.length < 2)
                buffer[0] = (char) (buffer[0] ^ 0x49);
            return buffer;
        }

        /**
         * This nested class has its own key set, separate from the outer class, so its fragments
         * and state codes are produced with different keys.
         */
        private static String xorString(char[] buffer) {
            for (int i = 0, length = buffer.length; i < length; i++) {
                int away;
                switch (i % 5) {
                case 0:
                    away = 0x25;
                    break;
                case 1:
                    away = 0x6E;
                    break;
                case 2:
                    away = 0x5D;
                    break;
                case 3:
                    away = 0x3C;
                    break;
                default:
                    away = 0x49;
                    break;
                }
                buffer[i] = (char) (buffer[i] ^ away);
            }
            return new String(buffer).intern();
        }
	}
}
