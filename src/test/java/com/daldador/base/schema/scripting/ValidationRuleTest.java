package com.daldador.base.schema.scripting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/** Two validation rules of a data model are the same rule when their predicates are, whatever their ids. */
class ValidationRuleTest
{
	private static ValidationRule rule(String predicate, String uuid)
	{
		ValidationRule rule = new ValidationRule();
		rule.setConstraintPredicate(predicate);
		rule.setUuid(uuid);
		return rule;
	}

	@Test
	void rulesAreEqualByPredicateNotById()
	{
		// The uuids differ and the predicates are the same, so the rules are equal.
		assertEquals(rule("./price > 0", "a"), rule("./price > 0", "b"));
		assertNotEquals(rule("./price > 0", "a"), rule("./price >= 0", "a"));
		// A null predicate differs from a non-null one, without throwing.
		assertNotEquals(rule(null, "a"), rule("./price > 0", "a"));
	}
}
