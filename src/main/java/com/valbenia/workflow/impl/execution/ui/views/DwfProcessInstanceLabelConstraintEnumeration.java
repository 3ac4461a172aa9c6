/*
 * A display-only enumeration that shows the label of the process instance whose primary key is
 * stored as a string. displayOccurrence parses the key through the static getProcessInstance and
 * formats the label with a locale-based display policy. getValues and toUserDocumentation return
 * null, and setup and checkOccurrence do nothing.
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

public class DwfProcessInstanceLabelConstraintEnumeration implements ConstraintEnumeration {

	/**
	 * The key string is parsed with PrimaryKey.parseString, and the instance is built through the
	 * repository's process instance helper.
	 */
	public static WfiProcessInstance getProcessInstance(AdaptationHome home, String key) {
		WorkflowRepository repo = WorkflowRepository.getRepository(home.getRepository());
		PrimaryKey pk = PrimaryKey.parseString(key);
		return repo.getProcessInstanceHelper().newProcessInstanceForKey(pk);
	}

	@Override
	public void setup(ConstraintContext aContext) {}

	/**
	 * Returns no list of allowed values.
	 */
	@Override
	public List getValues(ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

	/**
	 * Unlike the label bean editor, this returns whatever getProcessInstanceLabel gives, with no
	 * check for an empty label. A value that is not a String fails at the cast.
	 */
	@Override
	public String displayOccurrence(Object anOccurrenceValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException {
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(aLocale);
		WfiProcessInstance processInstance = getProcessInstance(aContext.getHome(), (String)anOccurrenceValue);
		return WorkflowDisplayPolicy.getInstance(displayPolicy).getProcessInstanceLabel(processInstance);
	}

	/**
	 * No user documentation text is supplied.
	 */
	@Override
	public String toUserDocumentation(Locale aLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

	/**
	 * No validation is done, so any key string is accepted.
	 */
	@Override
	public void checkOccurrence(Object anOccurrenceValue, ValueContextForValidation aContext) throws InvalidSchemaException {
		// Nothing
	}

}
