/*
 * Resolves and labels a process instance token's state from the instance's primary key string.
 * getTokenState builds the process instance through the repository of the value context's home and
 * returns its token's state, or null when there is no token. getTokenStateLabel formats a state's
 * label with a display policy. Both are public and static so the state bean editor can use them,
 * and displayOccurrence chains them for the given locale.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiToken;

import java.util.List;
import java.util.Locale;

public class DwfProcessInstanceTokenStateConstraintEnumeration implements ConstraintEnumeration
{
	@Override
	public String displayOccurrence(Object occurrence, ValueContext aValueContext, Locale locale) throws InvalidSchemaException
	{
		WfiToken.State tokenState = getTokenState((String) occurrence, aValueContext);
		return getTokenStateLabel(tokenState, DisplayPolicyFactory.getPolicyForLocale(locale));
	}

	public static WfiToken.State getTokenState(String key, ValueContext valueContext)
	{
        WorkflowRepository repository = WorkflowRepository.getRepository(valueContext.getHome().getRepository());

        PrimaryKey pKey = PrimaryKey.parseString(key);
        WfiToken token = repository.getProcessInstanceHelper().newProcessInstanceForKey(pKey).getTokenOrNull();
		if (token == null)
		{
			return null;
		}

		return token.getState();
	}

	/**
	 * A null state, as returned for an instance without a token, gives an empty label instead of
	 * an exception.
	 */
	public static String getTokenStateLabel(WfiToken.State tokenState, DisplayPolicy displayPolicy)
	{
    	if (tokenState == null)
    	{
    		return "";
    	}

    	return displayPolicy.formatUserMessage(tokenState.getLabel());
	}

	@Override
	public void setup(ConstraintContext aContext)
	{
	}

	@Override
	public List getValues(ValueContext aValueContext) throws InvalidSchemaException
	{
		// Returns null, so no value list is offered.
		return null;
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
