package com.daldador.org.jaxen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The paths of an expression, as written, which the schema compilation checks against the field
 * a rule targets.
 */
class BaseXPathTest
{
	private static List<String> pathsOf(final String expression) throws JaxenException
	{
		final List<String> paths = new ArrayList<>();
		// Paths come from the expression alone; the second argument is null.
		new BaseXPath(expression, null).getPaths(paths);
		return paths;
	}

	@Test
	void pathsOfOperandsArgumentsAndPredicates() throws JaxenException
	{
		// Paths are listed in reading order, those of predicates included, each as written and not
		// resolved.
		assertEquals(List.of("./price", "/root/rates", "@code", "../currency"),
			pathsOf("./price * sum(/root/rates[@code = ../currency])"));
	}

	@Test
	void contextualPathKeepsItsName() throws JaxenException
	{
		// A name starting with an underscore is kept whole as a path.
		assertEquals(List.of("_amount"), pathsOf("_amount > 0"));
	}
}
