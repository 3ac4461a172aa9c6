/*
 * Creates, loads and queries WfiToken records in the token table of the workflow executions
 * dataset. Every lookup goes through getTokenTable, which yields null when there is no helper or
 * dataset. Query methods then return an empty list or null instead of failing. Single loads go
 * through newTokenForKey, which turns a record access failure into null.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class WfiTokenHelper {
	private WfiHelper helper;
	/**
	 * Second element of the two-part key that findTokenForProcess uses to look up a process's
	 * token.
	 */
	private static final String lookupKey;

	static {
		lookupKey = decodeString(decodeChars(""));
	}

	protected WfiTokenHelper(WfiHelper helper) {
		this.helper = helper;
	}

	protected AdaptationTable getTokenTable() {
		if (helper == null || helper.getContainer().getWorkflowExecutionsAdaptation() == null)
			return null;
		return helper.getContainer().getWorkflowExecutionsAdaptation()
				.getTable(WfiPaths._Execution_Token.getPathInSchema());
	}

	/**
	 * Binds a new, unbound token to the executions dataset for creation under the given session.
	 */
	protected WfiToken createToken(Session session) {
		WfiToken newToken = new WfiToken(helper);
		newToken.mdpAdapter().initForCreate(helper.getContainer().getWorkflowExecutionsAdaptation(), true, session);
		return newToken;
	}

	public WfiToken newTokenForKey(PrimaryKey key) {
		try {
			return new WfiToken(key, helper);
		} catch (MdpRecordAccessException r) {
			return null;
		}
	}

	protected List<WfiToken> listByState(WfiToken.State state) {
		return queryTokens(WfiToken.State.getPredicate(state));
	}

	/**
	 * Each matching row becomes a token read from that row, and the request result is closed in
	 * finally. While flowFlag is false, reading stops when the result is exhausted.
	 */
	protected List<WfiToken> queryTokens(String queryPredicate) {
		boolean flowFlag = WfiProcessInstance.flowFlag;
		List<WfiToken> result = new ArrayList<>();
		AdaptationTable tokenTable = getTokenTable();
		if (tokenTable == null)
			return result;
		Request request = tokenTable.createRequest();
		request.setXPathFilter(queryPredicate);
		RequestResult adaptationResult = request.execute();

		try {
			Adaptation adaptationTokenRecord;
			do {
				adaptationTokenRecord = adaptationResult.nextAdaptation();
				if (adaptationTokenRecord == null && !flowFlag)
					break;
				WfiToken tokenRecord = new WfiToken(helper);
				tokenRecord.mdpAdapter().initForRead(adaptationTokenRecord);
				result.add(tokenRecord);
			} while (!flowFlag);
		} finally {
			adaptationResult.close();
		}
		return result;
	}

	/**
	 * Looks the token up by a two-part key of the process's record key and lookupKey, with the
	 * optimistic flag off, and then reloads it by primary key. Returns null when the table or the
	 * record is missing.
	 */
	protected WfiToken findTokenForProcess(WfiProcessInstance process) {
		AdaptationTable tokenTable = getTokenTable();
		if (tokenTable == null)
			return null;
		Object processKey = AdaptationBridge.getIccRecordKey(process.mdpAdapter().getAdaptation());
		Object keyArray[] = { processKey, lookupKey };
		boolean isOptimistic = false;
		Adaptation tokenAdapt = AdaptationTableBridge.lookupOccurrenceByIccRecordKey(keyArray, isOptimistic, tokenTable);
		if (tokenAdapt == null)
			return null;
		return newTokenForKey(tokenAdapt.getOccurrencePrimaryKey());
	}

	private static char[] decodeChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			int mask = 0x7d;
			chars[0] = (char) (chars[0] ^ mask);
		}
		return chars;
	}

	/**
	 * XORs each character in place with one of five fixed values chosen by its index modulo 5 and
	 * interns the resulting string.
	 */
	private static String decodeString(char[] ca) {
		for (int i = 0, length = ca.length; length > i; i++) {
			char c = ca[i];
			switch (i % 5) {
			case 0:
				c = (char) (c ^ 0x76);
				break;
			case 1:
				c = (char) (c ^ 0x59);
				break;
			case 2:
				c = (char) (c ^ 0x3a);
				break;
			case 3:
				c = (char) (c ^ 0x39);
				break;
			case 4:
				c = (char) (c ^ 0x7d);
				break;
			}
			ca[i] = c;
		}
		return new String(ca).intern();
	}
}
