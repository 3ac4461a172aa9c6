package com.valbenia.workflow.impl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The parameters of a wait task, which its history keeps as a list of name and value.
 */
class ParametersUtilTest
{
	@Test
	void parametersKeptAsAListComeBackAsTheSameMap()
	{
		final Map<String, String> parameters = Map.of("record", "42", "comment", "approved");
		// Map to list and back gives the same entries.
		assertEquals(parameters, ParametersUtil.fromList(ParametersUtil.asList(parameters)));
	}

	@Test
	void noParametersKeptMakeAnEmptyMap()
	{
		// A null list gives an empty map, unlike the interaction parameters, which give null.
		assertTrue(ParametersUtil.fromList(null).isEmpty());
	}
}
