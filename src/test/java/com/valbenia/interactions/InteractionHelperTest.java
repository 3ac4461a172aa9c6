/*
 * Checks ParametersMap: toParameterValues and fromParameterValues convert it to a flat list and
 * back, a null or empty list gives no map, and copyFrom merges an earlier map into the one it is
 * called on. Maps are compared through asMap, which reads every name into a HashMap, so the order
 * of names does not matter.
 */
package com.valbenia.interactions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The parameters of an interaction (a service called from a workflow's user task): kept in its
 * record as a list of name/value pairs, merged when the service saves them.
 */
class InteractionHelperTest
{
	/**
	 * Names and values alternate: index i is a name and i + 1 its value, so an odd count fails on
	 * its last name.
	 */
	private static InteractionHelper.ParametersMap parameters(String... namesAndValues)
	{
		final InteractionHelper.ParametersMap map = new InteractionHelper.ParametersMap();
		for (int i = 0; i < namesAndValues.length; i += 2)
			map.setVariableString(namesAndValues[i], namesAndValues[i + 1]);
		return map;
	}

	private static Map<String, String> asMap(InteractionHelper.ParametersMap parameters)
	{
		final Map<String, String> result = new HashMap<String, String>();
		for (Iterator i = parameters.getVariableNames(); i.hasNext();)
		{
			final String name = (String) i.next();
			result.put(name, parameters.getVariableString(name));
		}
		return result;
	}

	@Test
	void parametersKeptAsAListComeBackAsTheSameMap()
	{
		// A null value still counts, so three names give three stored entries.
		final List stored = parameters("branch", "B1", "instance", "I1", "comment", null).toParameterValues();
		assertEquals(3, stored.size());
		assertEquals(asMap(parameters("branch", "B1", "instance", "I1", "comment", null)),
			asMap(InteractionHelper.ParametersMap.fromParameterValues(stored)));
	}

	@Test
	void noParametersKeptMakeNoMap()
	{
		assertNull(InteractionHelper.ParametersMap.fromParameterValues(null));
		assertNull(InteractionHelper.ParametersMap.fromParameterValues(new ArrayList()));
	}

	@Test
	void savedParametersWinAndTheEarlierOnesNotGivenAreKept()
	{
		final InteractionHelper.ParametersMap saved = parameters("branch", "B2", "result", "ok");
		// copyFrom keeps the saved B2 for branch and adds instance I1, which the saved map lacked.
		saved.copyFrom(parameters("branch", "B1", "instance", "I1"));
		assertEquals(asMap(parameters("branch", "B2", "result", "ok", "instance", "I1")), asMap(saved));

		// A null source changes nothing, and the three entries remain.
		saved.copyFrom(null);
		assertEquals(3, asMap(saved).size());
	}
}
