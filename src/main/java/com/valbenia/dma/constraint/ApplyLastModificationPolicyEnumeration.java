/*
 * Restricts a field to the flags of two last-modification policies, DEFAULT and IGNORED. Each flag
 * is displayed through its policy's localized label. setup ties the constraint to the local node,
 * and occurrences get no check beyond the enumeration.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.applyLastModification.ApplyLastModificationPolicy;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ApplyLastModificationPolicyEnumeration implements ConstraintEnumeration {

	@Override
	public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException {
		String flag = (String)value;
		try{
			// parseString maps the stored flag back to its policy. Any exception from parsing or
			// from formatting the label, such as one for an unrecognized flag, makes the raw flag
			// the display text.
			ApplyLastModificationPolicy alpExp = ApplyLastModificationPolicy.parseString(flag);
			return alpExp.getLabel().formatMessage(locale);
		}catch (Exception e) {
			// Unknown flag: fall back to the raw value
		}
		return flag;
	}

	@Override
	public List getValues(ValueContext context) throws InvalidSchemaException {
		List<String> enumerationList = new ArrayList<String>();
		// The returned list keeps this order: DEFAULT first, then IGNORED.
		enumerationList.add(ApplyLastModificationPolicy.DEFAULT.getFlag());
		enumerationList.add(ApplyLastModificationPolicy.IGNORED.getFlag());
		return enumerationList;
	}

	@Override
	public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException {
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
