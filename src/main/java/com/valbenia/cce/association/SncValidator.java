/*
 * Validates a table against an association function. When the join setup can join, a validator
 * runs its occurs check and then its constraint check on the context. Otherwise the setup performs
 * the join itself and reports to a listener built from the same function and context.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContextForValidationOnTable;

/**
 * Utility class that generates both occurrences join and constraint tests.
 *
 */
public final class SncValidator
{
	/**
	 * Private constructor; the class is used only through its static method.
	 */
	private SncValidator()
	{
	}

	public static void validate(
		SncCfAssociationFunction cfFunction,
		ValueContextForValidationOnTable context)
	{
		AdaptationTable localfTable = context.getTable();
		// The setup is built from the table being validated and the association function.
		AssociationJoinSetup setup = new AssociationJoinSetup(localfTable, cfFunction);
		if (setup.canJoin())
		{
			AssociationValidator validator = setup.newValidator();
			validator.validateOccurs(context);
			validator.validateConstraint(context);
		}
		else
		{
			setup.performJoin(new OccursJoinListener(cfFunction, context));
		}
	}
}
