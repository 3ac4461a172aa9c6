/*
 * Mandatory-value constraint: only a null value produces output, an error-severity mandatory-field
 * message added to the validation context. setup and checkOccurrence do nothing, so any non-null
 * value passes, and toUserDocumentation returns null.
 */
package com.valbenia.dma.association;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class MandatoryPropertyConstraintOnNull implements ConstraintOnNull, Constraint {
	
	@Override
	public void setup(ConstraintContext context) {
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
		return null;
	}

	@Override
	public void checkOccurrence(Object value, ValueContextForValidation vcv) throws InvalidSchemaException {
	}

	@Override
	public void checkNull(ValueContextForValidation vcv) throws InvalidSchemaException {
		// A message reference is fetched on each call, and its severity is set to ERROR before it
		// is added to vcv.
		UserMessageRef message = UiMessages.get_Field_Mandatory_Error_Message();
		message.setSeverity(Severity.ERROR); 
		
		vcv.addMessage(message);
	}

}
