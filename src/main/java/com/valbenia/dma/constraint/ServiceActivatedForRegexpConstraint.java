/*
 * Runs only when the service's activated-for-regexp flag is on. In that case an ERROR message
 * naming the pattern is added if the field value does not compile as a java.util.regex pattern.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This constraint will check whether a pattern is valid or not. 
 * 
 *
 */
public final class ServiceActivatedForRegexpConstraint implements Constraint 
{
	@Override
	public void checkOccurrence(Object value, ValueContextForValidation VC)
			throws InvalidSchemaException {
		if(value==null)return;
		// The flag is the sibling ActivatedForRegexp field of the same service. Null or false
		// leaves the value uncompiled. For example, "a[b" with the flag true fails to compile and
		// adds the message; with the flag false it adds nothing.
		Path pathActivatedRegexp=Path.PARENT.add(MetaModel_All._Root_Service._ActivatedForRegexp);
		Boolean activatedRegexp=(Boolean)VC.getValue(pathActivatedRegexp);
		if(activatedRegexp==null)return;
		if(!activatedRegexp)return;
		String pattern=(String)value;
		try{
			Pattern.compile(pattern);
		}catch(PatternSyntaxException e){
			
			UserMessageRef errorMessage= DMAErrorMessages.get_Dma_Pattern_Regexp_Invalid(pattern);
			errorMessage.setSeverity(Severity.ERROR);
			VC.addMessage(errorMessage);
		}
		
		
	}

	@Override
	public void setup(ConstraintContext arg0) 
	{
		//nothing
	}

	@Override
	public String toUserDocumentation(Locale arg0, ValueContext arg1)
			throws InvalidSchemaException 
	{
		return "";
	}

}
