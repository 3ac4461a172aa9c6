/*
 * Checks that a default value for a string primary key is in the expected format, adding one error
 * message to the validation context for the kind of failure found. It documents the rule through a
 * locale-specific message, and a null value passes with no check.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class DefaultConstraintForStringPrimaryKey implements Constraint {

	@Override
	public void checkOccurrence(Object obj, ValueContextForValidation validationContext)
			throws InvalidSchemaException {
		if(obj==null) {
			return;
		}
		String value=obj.toString();
		// The collapse state selects at most one error message, and states outside 1 to 4 add
		// none, so a state of 0 is accepted. For example, state 3 reports the not-space-character
		// error.
		switch(StringUtils.getCollapseState(value)) {
			case 1 : validationContext.addMessage(CompilationMessages.get_Uow_Update_StringPrimaryKeyDefaultFormatEmpty(Severity.ERROR)); break;
			case 2 : validationContext.addMessage(CompilationMessages.get_Uow_Update_StringPrimaryKeyDefaultFormatConsecutiveSpaces(Severity.ERROR)); break;
			case 3 : validationContext.addMessage(CompilationMessages.get_Uow_Update_StringPrimaryKeyDefaultFormatNotSpaceChar(Severity.ERROR)); break;
			case 4 : validationContext.addMessage(CompilationMessages.get_Uow_Update_StringPrimaryKeyDefaultFormatNotTrimmed(Severity.ERROR)); break;
		}
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext valueContext)
			throws InvalidSchemaException {
		return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Occurrence_StringPrimaryKeyDefaultFormat());
	}

	@Override
	public void setup(ConstraintContext context) {
		// The check reads only the value itself, so its only declared dependency is the local
		// node.
		context.setDependencyToLocalNode();
	}

}
