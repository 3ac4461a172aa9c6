/*
 * Null check for an included-schema field. An empty value raises the mandatory-field error at
 * ERROR severity, unless the data model category of the included schema is embedded, in which case
 * the field may stay empty. Non-null values, setup and documentation do nothing.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class SchemaIncludedPathInModuleConstraintOnNull implements ConstraintOnNull,Constraint {
	@Override
	public void checkNull(ValueContextForValidation VC) throws InvalidSchemaException 
	{
		UserMessageRef error=UiMessages.get_Field_Mandatory_Error_Message();
		// Severity is set before the embedded test, but the message is added only when the
		// category is not embedded.
		error.setSeverity(Severity.ERROR);
		if(DmpFactory.newSchemaIncludedForRead(VC).getDataModelCategory().isEmbedded())
			return;
		VC.addMessage(error);
		return;
	}

	@Override
	public void checkOccurrence(Object arg0, ValueContextForValidation VC)
			throws InvalidSchemaException {
		//nothing
	}

	@Override
	public void setup(ConstraintContext arg0) 
	{
		//nothing
	}

	@Override
	public String toUserDocumentation(Locale arg0, ValueContext arg1)
			throws InvalidSchemaException {
		//nothing
		return null;
	}

}
