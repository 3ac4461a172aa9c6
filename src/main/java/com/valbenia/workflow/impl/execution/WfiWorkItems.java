package com.valbenia.workflow.impl.execution;

import com.valbenia.service.Session;
import com.valbenia.workflow.impl.WorkflowRepository;

import javax.servlet.http.HttpServletRequest;

/**
 * Cache of work items collected for the current web request.
 */

public final class WfiWorkItems {
	
	private static String attributeKey = _get(_get(""));
	private Boolean reachedDeadline;
	private int size;
	
	private WfiWorkItems() {
		
	}
	
	/**
	 * Collect the work items of the connected user through the repository's work item helper, storing them inside the http request.
	 */
	public static WfiWorkItems collectWfiWorkItems(Session session, boolean forWorklist, WorkflowRepository rep, HttpServletRequest httpRequest) {

		// Lock on the http request object so that the items are collected once per request
		synchronized (httpRequest) {
			WfiWorkItems workItemsTmp = (WfiWorkItems) httpRequest.getAttribute(attributeKey);

			if (workItemsTmp != null) {
				return workItemsTmp;
			}

			WfiWorkItems workItems = new WfiWorkItems();
			rep.getWorkItemHelper().updateWorkItemCounters(session, forWorklist, workItems);

			try {
				httpRequest.setAttribute(attributeKey, workItems);
			} catch (Exception e) {
				// Ignore
			}

			return workItems;
		}
	}

	public Boolean isReachedDeadline() {
		return reachedDeadline;
	}

	public void setReachedDeadline(Boolean reachedDeadline) {
		this.reachedDeadline = reachedDeadline;
	}

	public void setSize(int size) {
		this.size = size;
	}
	
	public int getSize() {
		return size;
	}

	
	private static char[] _get(String S) {
		char chars[] = S.toCharArray();
		if(chars.length<2) chars[0]^=0x13;
		return chars;
	}

	private static String _get(char chars[]) {
		int i = 0;
		for(int len=chars.length; i<len; i++) {
			switch(i%5) {
				case 0: // '\0'
					chars[i] ^= 0x25;
					break;

				case 1: // '\001'
					chars[i] ^= 0x78;
					break;

				case 2: // '\002'
					chars[i] ^= 0x6b;
					break;

				case 3: // '\003'
					chars[i] ^= 0x1c;
					break;

				default:
					chars[i] ^= 0x13;
					break;
			}
		}

		return (new String(chars)).intern();
	}
}
