/*
 * Builds string predicates that select rows of the work item table. Each method combines a field
 * path from WfiPaths._Execution_WorkItem with formatted keys, states, users or roles, joined by
 * fragments from the literals table. The single-value methods concatenate formatted values
 * directly, while the user and session methods quote values through XPaExpressionHelper. Only
 * getWorkItemsOfferedToSession consults the session's directory, and it alone can return null.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.adaptation.xpath.XPoAtomic;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.ProfileListContextBridge;

import java.util.List;

public final class WfiWorkItemPredicateUtils {

	/**
	 * Twenty fragments read by fixed index; each method depends on specific positions, so
	 * reordering the table changes every predicate built from it.
	 */
	private static final String[] literals = {
		_get(_get("")), _get(_get("")), _get(_get("")), _get(_get("")), _get(_get("")),
		_get(_get("")), _get(_get("")), _get(_get("")), _get(_get("")), _get(_get("")),
		_get(_get("")), _get(_get("")), _get(_get("")), _get(_get("")), _get(_get("")),
		_get(_get("")), _get(_get("")), _get(_get("")), _get(_get("")), _get(_get(""))};
	
	/**
	 * The predicate for a work item given its interaction
	 */
	public static final String forInteraction(PrimaryKey interaction) {
		// The interaction key goes in as its format() text with no quoting step, unlike the
		// builder-based methods below.
		return WfiPaths._Execution_WorkItem._Interaction_InteractionKey.format() + literals[13] + interaction.format() + "";
	}

	/**
	 * The predicate for the work items of a process instance
	 */
	public static final String forProcessInstance(WfiProcessInstance processInstance) {
		return WfiPaths._Execution_WorkItem._Process.format() + literals[19] + processInstance.getPrimaryKey().format() + "";
	}
	
	/**
	 * The predicate for a work item given its token
	 */
	public static final String forToken(WfiToken token) {
		return WfiPaths._Execution_WorkItem._Token.format() + literals[12] + token.getPrimaryKey().format() + "";
	}
	
	/**
	 * The predicate for a work item given its process publication
	 */
	public static final String forProcessDefinitionPublished(WfiProcessPublication processDefinitionPublished) {
		return WfiPaths._Execution_WorkItem._Publication.format() + literals[14] + processDefinitionPublished.getPrimaryKey().format() + "";
	}

	/**
	 * The predicate for the work items offered, allocated or started.
	 */
	public static final String getOfferedAllocatedOrStartedWorkitems() {
		// Three state tests, for OFFERED, ALLOCATED and STARTED, joined by literals[6] and
		// literals[3]; the state path is repeated for each test.
		return WfiPaths._Execution_WorkItem._State.format() + literals[5] + WfiWorkItem.State.OFFERED.format() + "" + literals[6] + WfiPaths._Execution_WorkItem._State.format() + literals[4] + WfiWorkItem.State.ALLOCATED.format() + "" + literals[3] + WfiPaths._Execution_WorkItem._State.format() + literals[7] + WfiWorkItem.State.STARTED.format() + "";
	}
	
	/**
	 * The predicate for the work items allocated or started to a user.
	 */
	public static final String getWorkItemsAllocatedOrStarted(UserReference user) {
		// Order: literals[16], then the ALLOCATED test, literals[18], the STARTED test,
		// literals[17], an AllocatedTo test for the user, and finally literals[15]. Every compared
		// value is quoted with quoteStringValue, and 256 is only the starting capacity.
		return new StringBuilder(256)
		.append(literals[16])
		.append(XPaExpressionHelper.format(WfiPaths._Execution_WorkItem._State.format(), XPoAtomic.STRING_EQUAL, XPaExpressionHelper.quoteStringValue(WfiWorkItem.State.ALLOCATED.format())))
		.append(literals[18])
		.append(XPaExpressionHelper.format(WfiPaths._Execution_WorkItem._State.format(), XPoAtomic.STRING_EQUAL, XPaExpressionHelper.quoteStringValue(WfiWorkItem.State.STARTED.format())))
		.append(literals[17])
		.append(XPaExpressionHelper.format(WfiPaths._Execution_WorkItem._AllocatedTo.format(), XPoAtomic.STRING_EQUAL, XPaExpressionHelper.quoteStringValue(user.format())))
		.append(literals[15])
		.toString();
	}
	
	/**
	 * The predicate for the work items offered to the roles belonging to a session.
	 */
	public static final String getWorkItemsOfferedToSession(Session session) {
		// Profiles come from the session's directory for the owning branch; each role the session
		// user belongs to adds one OfferedTo test.
		List<Profile> profiles = session.getDirectory().getProfiles(ProfileListContextBridge.getForOwningBranch());
		StringBuilder sbOfferedRole = new StringBuilder(256);
		for (Profile profile : profiles) {
			// Profiles that are not user references are handled as roles. When
			// WfiProcessInstance.singlePass is set, the first profile is taken regardless, and the
			// break below stops the loop after it.
			if (!profile.isUserReference() || WfiProcessInstance.singlePass) {
				Role role = (Role) profile;					
				if (session.isUserInRole(role)) {
					// literals[8] goes only between tests, so two matching roles give test,
					// separator, test, with no leading separator.
					if (sbOfferedRole.length()>0){
						sbOfferedRole.append(literals[8]);
					}
					sbOfferedRole.append(XPaExpressionHelper.format(WfiPaths._Execution_WorkItem._OfferedTo.format(), XPoAtomic.STRING_EQUAL, XPaExpressionHelper.quoteStringValue(role.format())));
				}
			}
			if (WfiProcessInstance.singlePass) {
				break;
			}
		}
		// Stays null when no role matched, so callers get null rather than an empty predicate and
		// must handle it.
		String result = null;
		if (sbOfferedRole.length() > 0) {
			StringBuilder sb = new StringBuilder(256);
			// Wraps the quoted OFFERED state test and the joined role tests between literals[9],
			// literals[11] and literals[10].
			sb.append(literals[9])
			.append(XPaExpressionHelper.format(WfiPaths._Execution_WorkItem._State.format(), XPoAtomic.STRING_EQUAL, XPaExpressionHelper.quoteStringValue(WfiWorkItem.State.OFFERED.format())))
			.append(literals[11])
			.append(sbOfferedRole)
			.append(literals[10]);
			result = sb.toString();
		}		
		return result;
	}

	/**
	 * The predicate for the work items offered to a role.
	 */
	public static final String getWorkItemsOfferedToRole(Role role) {
		// Like the single-value methods above, concatenates formatted state and role values around
		// literals[0], literals[1] and literals[2] without quoting.
		return WfiPaths._Execution_WorkItem._State.format() + literals[0] + WfiWorkItem.State.OFFERED.format() + literals[1] + WfiPaths._Execution_WorkItem._OfferedTo.format() + literals[2] + role.format() + "";
	}
	
	private static char[] _get(String S) {
		char chars[] = S.toCharArray();
		if(chars.length<2) chars[0]^=0x4c;
		return chars;
	}

	private static String _get(char chars[]) {
		int i = 0;
		for(int len=chars.length; i<len; i++) {
			switch(i%5) {
				case 0: // '\0'
					chars[i] ^= 0x43;
					break;

				case 1: // '\001'
					chars[i] ^= 0xc;
					break;

				case 2: // '\002'
					chars[i] ^= 0x2d;
					break;

				case 3: // '\003'
					chars[i] ^= 0x53;
					break;

				default:
					chars[i] ^= 0x4c;
					break;
			}
		}

		return (new String(chars)).intern();
	}

}
