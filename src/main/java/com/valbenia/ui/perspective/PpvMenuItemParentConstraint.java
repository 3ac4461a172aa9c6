/*
 * Validates a menu item's parent field whether or not it holds a value: checkOccurrence and
 * checkNull both call MenuItemRules.validateParent and add any returned message. setup declares a
 * dependency on the neighbouring type field, so the parent is checked again whenever the type
 * changes.
 */
package com.valbenia.ui.perspective;

import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

public final class PpvMenuItemParentConstraint
	implements Constraint, ConstraintOnNull
{

	/**
	 * Relative path: it goes up from the constrained node, then down to the type field.
	 */
	private static final Path parentTypePath = Path.PARENT.add(PpvPath._MenuItem._Type);

	public final void checkOccurrence(Object object, ValueContextForValidation vc) throws InvalidSchemaException
	{
		UserMessage errorMessage = MenuItemRules.validateParent(vc, vc.getNode());
		if(errorMessage!=null)
			vc.addMessage(errorMessage);
	}

	public final void checkNull(ValueContextForValidation vc) throws InvalidSchemaException
	{
		UserMessage errorMessage = MenuItemRules.validateParent(vc, vc.getNode());
		if(errorMessage!=null)
			vc.addMessage(errorMessage);
	}

    public final void setup(ConstraintContext context)
	{
        context.addDependencyToModify(context.getSchemaNode().getNode(parentTypePath));
	}

    public final String toUserDocumentation(Locale locale, ValueContext vc)
	throws InvalidSchemaException
	{
		return null;
	}

}
