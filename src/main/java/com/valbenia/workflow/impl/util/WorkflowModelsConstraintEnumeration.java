/*
 * Supplies an enumeration constraint whose allowed values are the names of the workflow model
 * adaptations in the workflow repository of the value context's home. getValues lists those names,
 * and displayOccurrence maps one stored name back to the adaptation's localized label or name by
 * looking it up in the workflow definitions home. setup and checkOccurrence have empty bodies.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.impl.WorkflowRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WorkflowModelsConstraintEnumeration implements ConstraintEnumeration
{

	@Override
	public void setup(ConstraintContext aContext)
	{
	}

	@Override
	public String displayOccurrence(Object aOccurrence, ValueContext ctxt, Locale locale) throws InvalidSchemaException {
		// The cast assumes the occurrence is a String or null; any other type throws
		// ClassCastException.
		String name = (String) aOccurrence;
		if (StringUtils.isEmpty(name)) {
			return "";
		}
		AdaptationName adName = AdaptationName.forName(name);
		Adaptation adaptation = WorkflowRepository.getRepository(ctxt.getHome().getRepository()).getWorkflowDefinitionsHome().findAdaptationOrNull(adName);
		// A name that no longer resolves to an adaptation displays as an empty string, the same as
		// an empty name, instead of failing.
		if (adaptation == null) {
			return "";
		}
		return DisplayPolicyFactory.getPolicyForLocale(locale).getAdaptationLabelOrName(adaptation);
	}

	@Override
	public void checkOccurrence(Object occurrence, ValueContextForValidation validationContext) throws InvalidSchemaException
	{
	}

	@Override
	public List getValues(final ValueContext ctxt) throws InvalidSchemaException
	{
		// Read once per call from the static flag of BeansConstraintEnumeration. When it is true
		// the loop stops after the first model, so three models give a one-element list.
		boolean singleValueMode= BeansConstraintEnumeration.singleValueMode;
		List<String> propositions = new ArrayList<String>();
		for (Adaptation adaptation : (List<Adaptation>) WorkflowRepository
				.getRepository(ctxt.getHome().getRepository()).getProcessDefinitionHelper().getAllWorkflowModelAdaptations()) {
			propositions.add(adaptation.getAdaptationName().getStringName());
			if(singleValueMode)
				break;
		}

		return propositions;
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
	{
		// Returns null, so this constraint contributes no documentation text.
		return null;
	}

}
