/*
 * Checks that the workflow condition holds when its two string values are equal, case-sensitively,
 * and that a null value matches only another null.
 */
package com.valbenia.workflow.beans;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valbenia.service.OperationException;

/**
 * The built-in condition of a workflow that compares two values, as the workflow evaluates it.
 */
class ConditionIsValueEqualsToTest
{
	private static boolean evaluate(final String value1, final String value2) throws OperationException
	{
		final ConditionIsValueEqualsTo condition = new ConditionIsValueEqualsTo();
		condition.setValue1(value1);
		condition.setValue2(value2);
		// Evaluates with null as the argument, so each case varies only the two values set above.
		return condition.evaluateCondition(null);
	}

	@Test
	void equalValuesMeetTheCondition() throws OperationException
	{
		assertTrue(evaluate("validated", "validated"));
		// Values that differ only in case do not match.
		assertFalse(evaluate("validated", "Validated"));
	}

	@Test
	void missingValueMeetsTheConditionOnlyAgainstAnotherMissingValue() throws OperationException
	{
		assertTrue(evaluate(null, null));
		assertFalse(evaluate(null, "validated"));
		assertFalse(evaluate("validated", null));
	}
}
