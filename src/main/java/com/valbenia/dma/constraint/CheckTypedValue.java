/*
 * Checks that a field's trimmed text parses as the simple type of the entity being edited. If
 * parsing throws, a type error is reported, with a sample value when one exists. Resources are
 * checked as plain strings, and setup ties the constraint to the local node.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

public final class CheckTypedValue implements Constraint{



	@Override
	public void checkOccurrence(Object obj, ValueContextForValidation context) throws InvalidSchemaException {
		if (obj == null) {
			return;
		}
		String value = (String) obj;
		value = value.trim ();
		// With no schema type on the entity there is nothing to parse against, so any text is
		// accepted.
		SchemaTypeName schemaTypeName = DmpFactory.newEntityForRead (context).getSchemaTypeName ();
		if (schemaTypeName == null) {
			return;
		}
		if (SchemaTypeName.OSD_RESOURCE == schemaTypeName) {
			schemaTypeName = SchemaTypeName.XS_STRING;
		}
		try {
			// Any exception from parsing counts as invalid input. The message uses the sample
			// variant only when DMAHelper returns a non-null sample for the type.
			checkSingleValue (value, schemaTypeName, context);
		} catch (Exception e) {
			String sample = DMAHelper.getSampleValue(schemaTypeName);
			UserMessageRef errorMessage;
			if (sample == null) {
				errorMessage = DMAErrorMessages.get_Dma_Errors_Constraint_TypedValue (schemaTypeName.getNameWithoutPrefix ());
			} else {
				errorMessage = DMAErrorMessages.get_Dma_Errors_Constraint_TypedValueWithSample (schemaTypeName.getNameWithoutPrefix (), sample);
			}
			context.addMessage(errorMessage);
		}
	}

	/**
	 * Check if a single value is correct into the specified type;
	 * throws if the value cannot be parsed.
	 *
	 * @param value : The value to be validated
	 * @param schemaTypeName : The schematype to validate
	 * @param context : The validation context
	 */
	private void checkSingleValue(String value, SchemaTypeName schemaTypeName, ValueContextForValidation context) {
		// The parsed result is discarded; all that matters is whether XsFormats accepts the text
		// without throwing.
		XsFormats.SINGLETON.parse (value, schemaTypeName);
	}

	@Override
	public void setup(ConstraintContext context) {
		context.setDependencyToLocalNode();
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
		return "";
	}
}
