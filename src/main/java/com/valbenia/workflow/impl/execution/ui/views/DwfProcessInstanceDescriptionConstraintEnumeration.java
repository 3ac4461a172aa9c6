/*
 * Turns a process-instance primary key into its display description. The static getDescription
 * does the work: it finds the repository from the home, builds the process instance from the key
 * and asks a WorkflowDisplayPolicy wrapped around the given display policy for the description. As
 * a ConstraintEnumeration, displayOccurrence calls it with a locale-based policy, while getValues
 * and toUserDocumentation return null and setup and checkOccurrence do nothing.
 * DwfProcessInstanceDescriptionImplBeanEditor calls the same method with a session-based policy.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

import java.util.List;
import java.util.Locale;

public class DwfProcessInstanceDescriptionConstraintEnumeration implements ConstraintEnumeration {

	/**
	 * The description's wording follows the passed display policy, so callers choose between
	 * locale and session formatting.
	 */
	public static String getDescription(
		AdaptationHome home, PrimaryKey processInstanceKey, DisplayPolicyImpl displayPolicy)
	{
		// Repository
		WorkflowRepository repository = WorkflowRepository.getRepository(home.getRepository());

		// Process instance
		WfiProcessInstance processInstance = repository.getProcessInstanceHelper().newProcessInstanceForKey(processInstanceKey);

		// Workflow display policy
		WorkflowDisplayPolicy workflowDisplayPolicy = WorkflowDisplayPolicy.getInstance(displayPolicy);

		// Description
		String processInstanceDescription = workflowDisplayPolicy.getProcessInstanceDescription(processInstance);

		return processInstanceDescription;
	}

	// ConstraintEnumeration

	@Override
	public void setup(ConstraintContext aContext)
	{
		// Nothing
	}

	/**
	 * Returns no list of allowed values, so no value choice is offered from here.
	 */
	@Override
	public List getValues(ValueContext aContext)
		throws InvalidSchemaException
	{
		return null;
	}

	/**
	 * The occurrence value must be the string form of a primary key; any other type fails with a
	 * ClassCastException at the cast below.
	 */
	@Override
	public String displayOccurrence(
		Object anOccurrenceValue,
		ValueContext aContext,
		Locale aLocale)
		throws InvalidSchemaException
	{
		// Display policy
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(aLocale);

		// Process instance key
		PrimaryKey processInstanceKey = PrimaryKey.parseString((String)anOccurrenceValue);

		return DwfProcessInstanceDescriptionConstraintEnumeration.getDescription(aContext.getHome(), processInstanceKey, displayPolicy);
	}

	/**
	 * No user documentation text is supplied.
	 */
	@Override
	public String toUserDocumentation(
		Locale aLocale,
		ValueContext aContext)
		throws InvalidSchemaException
	{
		return null;
	}

	/**
	 * Performs no validation, so any key string passes here.
	 */
	@Override
	public void checkOccurrence(
		Object anOccurrenceValue,
		ValueContextForValidation aContext)
		throws InvalidSchemaException
	{
		// Nothing
	}
}
