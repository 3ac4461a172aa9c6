/*
 * Enumeration constraint for values that hold a branch name. It offers no list of choices:
 * getValues always returns an empty list. To display a value, it looks up the branch record by
 * name in the repository's BRANCH home. It shows that record's localized label, or the raw name
 * when no such branch exists. Null or blank values display as an empty string and skip the lookup.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ManagerHomeSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ConfigurationConstraintEnumeration implements ConstraintEnumeration
{

    /**
     * One shared empty list, returned by every getValues call.
     */
    @SuppressWarnings("rawtypes")
    private final static List emptyValues = new ArrayList();
    
    public ConfigurationConstraintEnumeration()
    {
    }
    
	@SuppressWarnings("rawtypes")
	@Override
	public List getValues(ValueContext valueContext) throws InvalidSchemaException 
	{
		return emptyValues;
	}
	
	@Override
	public void setup(ConstraintContext constraintContext) 
	{
		
	}
	
	/**
	 * Example: "  " gives "", an unknown "dev" gives "dev", and a known branch gives its label or
	 * name in the given locale.
	 */
	@Override
	public String displayOccurrence(Object value, ValueContext valueContext, Locale locale) throws InvalidSchemaException 
	{
		String branchName = (String) value;
        if(branchName == null || branchName.trim().length() == 0)
            return "";
        Adaptation vc = findBranchAdaptation(branchName, valueContext);
        if(vc == null)
            return branchName;
        else
            return vc.getLabelOrName(locale);
	}
	
	@Override
	public void checkOccurrence(Object value, ValueContextForValidation validationContext) throws InvalidSchemaException 
	{
		 String branchName = (String)value;
        // Blank or null names return before any repository lookup.
        if(branchName == null || branchName.trim().length() == 0)
            return;
        Adaptation vc = findBranchAdaptation(branchName, validationContext);
        if(vc == null)
            return;
        if(!vc.isActivated())
        return;
	}
	
	/**
	 * No user documentation is produced; null is returned.
	 */
	@Override
	public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException 
	{
		return null;
	}
	
	/**
	 * Goes from the context's home to its repository, then to the BRANCH home, and finds the
	 * record by name; returns null when none exists.
	 */
	private Adaptation findBranchAdaptation(String branchName, ValueContext vc)
    {
        return vc.getHome().getRepository().lookupHome(ManagerHomeSpec.BRANCH).findAdaptationOrNull(AdaptationName.forName(branchName));
    }
}
