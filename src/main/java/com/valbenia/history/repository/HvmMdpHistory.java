/*
 * Gives typed access to one record of the history profiles container. The constructor binds it to
 * that container's path, and each getter or setter reads or writes one field path through
 * mdpAdapter. A record must be bound first, as HvmHistoryTableTrigger and HvmSchemaExtensions do
 * with initForRead on an occurrence, before the getters have data to return.
 */
package com.valbenia.history.repository;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.List;

public class HvmMdpHistory extends MdpEntityOnOccurrence {
	
	public HvmMdpHistory() {
		super(HvmHistory_1_0._History_Profiles.getPathInSchema());
	}

	public String getProfile() {
		return mdpAdapter().getString(HvmHistory_1_0._History_Profiles._Profile);
	}

	public LabelDescription getDocumentation() {
		// Casts whatever the adapter holds at _Documentation; a value of another type fails here
		// with ClassCastException.
		return (LabelDescription) mdpAdapter().get(HvmHistory_1_0._History_Profiles._Documentation);
	}
	
	@SuppressWarnings("rawtypes")
	public List getBranchesConfigurations() {
		// Raw list: element types are not checked here.
		return mdpAdapter().getList(HvmHistory_1_0._History_Profiles._BranchesConfigurations);
	}
	
	public boolean isErrorOnModelIfUnavailable() {
		return mdpAdapter().get_boolean(HvmHistory_1_0._History_Profiles._ErrorOnModelIfUnavailable);
	}

	public void setErrorOnModelIfUnavailable(boolean value) {
		this.mdpAdapter().setValue(Boolean.valueOf(value), HvmHistory_1_0._History_Profiles._ErrorOnModelIfUnavailable);
	}

	public void setProfile(String value) {
		this.mdpAdapter().setValue(value, HvmHistory_1_0._History_Profiles._Profile);
	}
	
	public void setDocumentation(LabelDescription value) {
		this.mdpAdapter().setValue(value, HvmHistory_1_0._History_Profiles._Documentation);
	}
	
	@SuppressWarnings("rawtypes")
	public void setBranchesConfigurations(List value) {
		this.mdpAdapter().setValue(value, HvmHistory_1_0._History_Profiles._BranchesConfigurations);
	}
	
}
