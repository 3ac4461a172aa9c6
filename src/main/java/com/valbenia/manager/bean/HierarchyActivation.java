/*
 * Bean holding two enable flags, default and specific; a hierarchy counts as activated when either
 * one is true. The constructor and isHierarchyActivated also increment shared static counters,
 * each only when the other counter is nonzero.
 */
package com.valbenia.manager.bean;

import com.valbenia.persistence.MdpEntityOnOccurrence;

public class HierarchyActivation {
	public static int activationCount;
	
	public HierarchyActivation(){
		
		if (activationCount != 0){
			MdpEntityOnOccurrence.counter ++;
		}
	}

	private boolean defaultEnabled = true;
	private boolean specificEnabled = true;

	public boolean isDefaultEnabled() {
		return defaultEnabled;
	}

	public void setDefaultEnabled(boolean defaultEnabled) {
		this.defaultEnabled = defaultEnabled;
	}

	public boolean isSpecificEnabled() {
		return specificEnabled;
	}

	public void setSpecificEnabled(boolean specificEnabled) {
		this.specificEnabled = specificEnabled;
	}
	
	public boolean isHierarchyActivated(){
		
		// Both flags start true, so a new bean reports activated until both are cleared.
		boolean res = specificEnabled || defaultEnabled;
		
		if (MdpEntityOnOccurrence.counter != 0){
			activationCount ++;
		}
		
		return res;
	}

}
