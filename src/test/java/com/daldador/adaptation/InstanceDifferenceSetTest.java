/*
 * Checks that merging one difference set into another unions the datasets found only on the left
 * and only on the right, keeping one entry for a name that both parts hold. A set built directly
 * from the same names then equals the merged one, hash code included.
 */
package com.daldador.adaptation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Comparing two homes: the datasets only on the left or only on the right, as merged from parts. */
class InstanceDifferenceSetTest
{
	/**
	 * Builds a dataset name whose only behaviour used here is its string form; content resolution
	 * returns null and nothing is appended to its text. The same two instances are reused in every
	 * set, so the checks hold even if names compare by identity.
	 */
	private static AdaptationName name(String value)
	{
		return new AdaptationName()
		{
			@Override
			public String getStringName()
			{
				return value;
			}

			@Override
			protected CfContent resolveContent(CfHome home)
			{
				return null;
			}

			@Override
			protected void appendToString(com.daldador.base.misc.OToString toString)
			{
			}
		};
	}

	@Test
	void mergedComparisonHoldsTheDatasetsOfBothPartsWhateverTheirOrder()
	{
		AdaptationName removed = name("removed");
		AdaptationName added = name("added");
		InstanceDifferenceSet values = new InstanceDifferenceSet();
		assertTrue(values.isEmpty());
		values.addExtraOnLeft(removed);
		InstanceDifferenceSet other = new InstanceDifferenceSet();
		other.addExtraOnRight(added);
		other.addExtraOnLeft(removed);
		values.merge(other);

		assertFalse(values.isEmpty());
		assertTrue(values.isExtraOnLeft(removed));
		assertFalse(values.isExtraOnLeft(added));
		List<Object> right = new ArrayList<>();
		// Copying the iterator into a list checks that added appears exactly once on the right,
		// though only the merged-in part held it.
		values.iterateExtraOnRight().forEachRemaining(right::add);
		assertEquals(List.of(added), right);

		InstanceDifferenceSet same = new InstanceDifferenceSet();
		same.addExtraOnRight(added);
		same.addExtraOnLeft(removed);
		assertEquals(same, values);
		assertEquals(same.hashCode(), values.hashCode());
	}
}
