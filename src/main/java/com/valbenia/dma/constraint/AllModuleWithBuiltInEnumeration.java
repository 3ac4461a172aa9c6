/*
 * Offers the names of the modules found by the running VM's module home as the allowed values of a
 * field. Each value is displayed unchanged. Occurrences get no further check, setup does nothing,
 * and no user documentation is provided.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AllModuleWithBuiltInEnumeration implements ConstraintEnumeration{

	@Override
	public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException {
	}

	@Override
	public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException {
		// The stored value is the module name itself, so it is shown as is.
		return (String)value;
	}

	@Override
	public List getValues(ValueContext context) throws InvalidSchemaException {
		ArrayList<String> list = new ArrayList<>();
		// Walks the module home's iterator and collects each module's string name in iteration
		// order. A fresh list is built on every call.
		for (Iterator iterator = VM.moduleHome.findAllModulesIterator();iterator.hasNext();) {
			Module m = (Module)iterator.next();
		    list.add(m.getModuleName().getStringName());
		}
		return list;
	}

	@Override
	public void setup(ConstraintContext context) {
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
		return null;
	}

}
