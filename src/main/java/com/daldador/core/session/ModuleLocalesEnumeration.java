/*
 * Constraint enumeration whose allowed values are the locales of the module that owns the node's
 * schema. getValues resolves that module through the context node, and checkOccurrence reports an
 * error for any selection outside that list. displayOccurrence renders a locale as its language
 * name in the requested display locale. setup declares a dependency on the local node.
 */
package com.daldador.core.session;

import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Enumerates the locales of the module of the node's schema. */
public class ModuleLocalesEnumeration implements ConstraintEnumeration {

	@Override
	public String displayOccurrence(Object object, ValueContext context, Locale locale)
		throws InvalidSchemaException {
		if (object==null){
			// A null value is shown as an empty string instead of failing.
			return "";
		}
		// Any non-null value must be a Locale or a ClassCastException follows; for example a
		// French locale displayed for an English reader gives "French".
		return ((Locale)object).getDisplayLanguage(locale);
	}

	@Override
	public List getValues(ValueContext pContext) throws InvalidSchemaException {
		// The context node must be a TNode; the chain goes node, then its schema, then the owning
		// module.
		Module module = ((TNode) pContext.getNode()).getSchema().getModule();
		// A new ArrayList is returned on each call, so a caller changing the list does not touch
		// the module's own collection.
		return new ArrayList(module.getLocales());
	}

	@Override
	public void checkOccurrence(Object pSelection, ValueContextForValidation context)
		throws InvalidSchemaException {
		List list = getValues(context);

			// Membership is tested with equals against the module's current locales, which are
			// fetched again on every check.
			boolean find = list.contains(pSelection);
			if (!find) {
				// An out-of-list value is reported as an ERROR message on the validation context
				// instead of as a thrown exception.
				context.addMessage(CompilationMessages.get_FacetEnum_ListConstant_Occurrence_OutOfList(Severity.ERROR, pSelection));
			}

	}

	@Override
	public void setup(ConstraintContext context) {
		context.setDependencyToLocalNode();
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
		// No user documentation is offered; callers get null.
		return null;
	}
}
