/*
 * Checks the rules that string comparators built from a sort direction give to record keys. A
 * missing value sorts first ascending and last descending, and composite key sets keep a single
 * member for equal keys. An index order matches a requested order only as a prefix whose keys are
 * all in the same or all in the reversed direction, and string equality keeps case unless told to
 * ignore it.
 */
package com.daldador.adaptation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.SortedSet;

import org.junit.jupiter.api.Test;

/** The order and equality of the keys of records, as the tables sort and look them up. */
class RecordKeyOrderTest
{
	/**
	 * Only the direction varies between the comparators built here; the other argument of the sort
	 * spec stays null.
	 */
	private static StringOrderComparator comparator(boolean ascending)
	{
		return new StringOrderComparator(new SortNodeSpec(ascending, null));
	}

	@Test
	void compositeKeysAreSortedWithTheMissingKeyByDirectionAndEqualKeysMerged()
	{
		SortedSet<Object> ascending = SortedCollections.createSortedSetForCompositeKey(comparator(true));
		ascending.add(new Object[] { null, null });
		ascending.add(null);
		// This array compares equal to the first, so the set keeps two members: the null key and
		// one array.
		ascending.add(new Object[] { null, null });
		assertEquals(2, ascending.size());
		assertNull(ascending.first());

		SortedSet<Object> descending = SortedCollections.createSortedSetForCompositeKey(comparator(false));
		descending.add(new Object[] { null, null });
		descending.add(null);
		// Descending, the null key moves from the start to the end.
		assertNull(descending.last());
	}

	@Test
	void missingStringValueSortsFirstAscendingAndLastDescending()
	{
		assertTrue(comparator(true).compareValues(null, "a") < 0);
		assertTrue(comparator(false).compareValues(null, "a") > 0);
		assertTrue(comparator(false).compareValues("a", null) < 0);
		assertEquals(0, comparator(true).compareValues(null, null));
	}

	@Test
	void anIndexGivesTheRequestedOrderOnlyForAPrefixOfItsKeysAllForwardOrAllReversed()
	{
		IccComparator[] index = { comparator(true), comparator(true) };
		// One ascending key on a two-key ascending index is a prefix in the same direction, so
		// SAME; two descending keys reverse both, so REVERSED; mixed directions, or more keys than
		// the index has, give NONE.
		assertEquals(KeyOrder.SAME, KeyOrder.resolve(index, new IccComparator[] { comparator(true) }));
		assertEquals(KeyOrder.REVERSED, KeyOrder.resolve(index, new IccComparator[] { comparator(false), comparator(false) }));
		assertEquals(KeyOrder.NONE, KeyOrder.resolve(index, new IccComparator[] { comparator(true), comparator(false) }));
		assertEquals(KeyOrder.NONE, KeyOrder.resolve(index, new IccComparator[] { comparator(true), comparator(true), comparator(true) }));
	}

	@Test
	void stringKeysAreEqualOnlyWithTheSameCaseUnlessCaseIsIgnored()
	{
		StringOrderComparator c = comparator(true);
		assertFalse(c.isEqualValue("Key", "key"));
		assertTrue(c.isEqualValue("Key", "Key"));
		assertTrue(c.equalsOptionalIgnoreCase("Key", "key", true));
		// A null value does not equal a string.
		assertFalse(c.isEqualValue(null, "key"));
	}
}
