/*
 * Checks the natural order of InstanceTableStats, by dataset name and then by table name, and that
 * comparing with an object of another type throws.
 */
package com.valbenia.cce.history;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import org.junit.jupiter.api.Test;

class InstanceTableStatsTest
{
  @Test
  void statisticsAreOrderedByDatasetThenTable()
  {
    InstanceTableStats b1 = new InstanceTableStats("B", "T1", 1, 0, 0);
    InstanceTableStats a2 = new InstanceTableStats("A", "T2", 0, 1, 0);
    InstanceTableStats a1 = new InstanceTableStats("A", "T1", 0, 0, 1);
    // The TreeSet orders by compareTo, and as a set it would drop any two entries that compareTo
    // calls equal.
    List sorted = Arrays.asList(new TreeSet(Arrays.asList(b1, a2, a1)).toArray());
    assertEquals(Arrays.asList(a1, a2, b1), sorted);
  }

  @Test
  void comparingWithSomethingElseFails()
  {
    // compareTo is given a String, and the test expects IllegalStateException rather than a
    // ClassCastException.
    assertThrows(IllegalStateException.class,
        () -> new InstanceTableStats("A", "T", 0, 0, 0).compareTo("A"));
  }
}
