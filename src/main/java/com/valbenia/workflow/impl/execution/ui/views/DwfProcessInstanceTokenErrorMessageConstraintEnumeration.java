/*
 * Turns a process-instance key into the localized reason text of its token's error.
 * getErrorMessage walks from the repository of the value context's home to the process instance,
 * its token, the token error, the reason label and its user message. It then formats that message
 * with the locale's display policy. It is public and static so the error-message bean editor can
 * reuse it, and displayOccurrence delegates to it.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.Label;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiTokenError;

import java.util.List;
import java.util.Locale;

public class DwfProcessInstanceTokenErrorMessageConstraintEnumeration implements ConstraintEnumeration
{
	/**
	 * Each missing link in the chain returns an empty string: no token, no token error, no reason
	 * label, or no user message. Callers therefore need only an emptiness check, not a null check.
	 */
	public static String getErrorMessage(ValueContext valueContext, Locale locale, String key)
	{
        WorkflowRepository repository = WorkflowRepository.getRepository(valueContext.getHome().getRepository());
        DisplayPolicy displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);

        // The key must be a string in primary-key form.
        PrimaryKey pKey = PrimaryKey.parseString(key);
        WfiProcessInstance processInstance = repository.getProcessInstanceHelper().newProcessInstanceForKey(pKey);
		WfiToken token = processInstance.getTokenOrNull();
		if (token == null)
        {
            return "";
        }

        WfiTokenError tokenError = token.getTokenError();
        if (tokenError == null)
		{
            return "";
		}

        Label errorReason = tokenError.getReasonError();
        if (errorReason == null)
        {
        	return "";
        }

        UserMessage errorMessageLabel = errorReason.getLabelAsUserMessage();
        if (errorMessageLabel == null)
        {
        	return "";
        }

        return displayPolicy.formatUserMessage(errorMessageLabel);
	}

	@Override
	public void setup(ConstraintContext aContext)
	{
	}

	@Override
	public List getValues(ValueContext aValueContext) throws InvalidSchemaException
	{
		// Returns null, so no selectable values are offered.
		return null;
	}

	@Override
	public String displayOccurrence(Object occurrence, ValueContext aValueContext, Locale locale) throws InvalidSchemaException
	{
		return getErrorMessage(aValueContext, locale, (String) occurrence);
	}

	@Override
	public void checkOccurrence(Object occurrence, ValueContextForValidation aValueContext) throws InvalidSchemaException
	{
	}
	@Override
	public String toUserDocumentation(Locale arg0, ValueContext arg1) throws InvalidSchemaException
	{
		return null;
	}
}
