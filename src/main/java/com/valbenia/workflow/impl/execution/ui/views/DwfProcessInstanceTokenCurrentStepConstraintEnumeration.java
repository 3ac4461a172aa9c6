/*
 * Supplies the display label for a process instance's current step, given the instance's primary
 * key as a string. displayOccurrence parses the key, builds the process instance from the
 * repository of the value context's home, and asks a locale-specific workflow display policy for
 * the label of the token's node. An instance without a token yields an empty string. A read
 * failure while building the label also yields an empty string and is logged as a workflow error.
 * The enumeration offers no list of values and performs no occurrence check.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;

import java.util.List;
import java.util.Locale;

public class DwfProcessInstanceTokenCurrentStepConstraintEnumeration implements ConstraintEnumeration
{
    /**
     * Built once when the class loads and passed as the second argument of the data-access read
     * error message.
     */
    private static final String dataAccessReadArgument = xorDecodeString(xorToChars(""));

	@Override
	public String displayOccurrence(Object occurrence, ValueContext aValueContext, Locale locale) throws InvalidSchemaException
	{
        WorkflowRepository repository = WorkflowRepository.getRepository(aValueContext.getHome().getRepository());
        // The occurrence must be a String in primary-key form; any other type fails the cast.
        PrimaryKey key = PrimaryKey.parseString((String) occurrence);
        WfiProcessInstance processInstance = repository.getProcessInstanceHelper().newProcessInstanceForKey(key);

        WfiToken token = processInstance.getTokenOrNull();
        if (token == null)
        {
            return "";
        }

        WorkflowDisplayPolicy workflowDisplayPolicy = WorkflowDisplayPolicy.getInstance(DisplayPolicyFactory.getPolicyForLocale(locale));
        try
        {
        	return workflowDisplayPolicy.getNodeLabel(token, token.getPNode(), processInstance);
        }
        catch (MdpRecordAccessException e)
        {
        	new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_Read(token.getPNodeString(), dataAccessReadArgument), token, e).log();
        	return "";
        }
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
	public void checkOccurrence(Object occurrence, ValueContextForValidation aValueContext) throws InvalidSchemaException
	{
	}

	@Override
	public String toUserDocumentation(Locale arg0, ValueContext arg1) throws InvalidSchemaException
	{
		return null;
	}

    private static char[] xorToChars(final String s)
    {
        final char[] chars = s.toCharArray();
        // A string shorter than two characters gets its first character xored with an extra key.
        if (chars.length < 2)
            chars[0] ^= 0x68;
        return chars;
    }

    private static String xorDecodeString(final char[] chars)
    {
        final char[] ochars = chars;
        // x counts from 1 to 5 and the modulo resets it after each character, so the five cases
        // repeat every five characters.
        for (int i=0,x=0,l=ochars.length; i<l; ++i,x%=5)
        {
            switch (++x)
            {
            case 1: ochars[i] ^= 18; break;
            case 2: ochars[i] ^= 115; break;
            case 3: ochars[i] ^= 35; break;
            case 4: ochars[i] ^= 71; break;
            default: ochars[i] ^= 104; break;
            }
        }
        return new String(ochars).intern();
    }
}
