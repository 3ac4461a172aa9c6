/*
 * Shows the description of the process instance behind the parent record, formatted with the
 * session's display policy through the enumeration's shared getDescription.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public class DwfProcessInstanceDescriptionImplBeanEditor extends DwfDescriptionBeanEditor {

	/**
	 * The parent record's primary key serves directly as the process instance key, so no string
	 * parsing is needed here.
	 */
	@Override
	public String getDescription(UIResponseContext ctx)
	{
		Adaptation record = (Adaptation)ctx.getValue(Path.PARENT);
		PrimaryKey processInstanceKey = record.getOccurrencePrimaryKey();
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForSession(ctx.getSession());
		return DwfProcessInstanceDescriptionConstraintEnumeration.getDescription(ctx.getValueContext().getHome(), processInstanceKey, displayPolicy);
	}
}
