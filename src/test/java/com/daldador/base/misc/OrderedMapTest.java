/*
 * Checks a map that keeps its values in insertion order: replacing a key returns the old value and
 * keeps its place, removing returns the value once, and a put at a position moves an existing key
 * there.
 */
package com.daldador.base.misc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class OrderedMapTest
{
  private static List<Object> values(OrderedMap map)
  {
    return new ArrayList<Object>(map.values());
  }

  @Test
  void valuesStayInInsertionOrderAndAReplacedValueKeepsItsPlace()
  {
    OrderedMap map = new OrderedMap();
    map.put(2, "page 2");
    map.put(0, "page 0");
    map.put(1, "page 1");
    assertEquals("page 0", map.put(0, "page 0 bis"));
    // Replacing key 0 kept its second place rather than moving it to the end.
    assertEquals(List.of("page 2", "page 0 bis", "page 1"), values(map));
    assertEquals("page 2", map.remove(2));
    assertNull(map.remove(2));
    assertEquals(List.of("page 0 bis", "page 1"), values(map));
  }

  @Test
  void puttingAnExistingKeyAtAPositionMovesItThere()
  {
    OrderedMap map = new OrderedMap();
    map.put("a", "A");
    map.put("b", "B");
    map.put("c", "C");
    // The position counts in the list before the old entry leaves: A2 goes in ahead of C at index
    // 2 of A, B, C, then A drops out, giving B, A2, C.
    assertEquals("A", map.put(2, "a", "A2"));
    assertEquals(List.of("B", "A2", "C"), values(map));
    assertNull(map.put(0, "d", "D"));
    assertEquals(List.of("D", "B", "A2", "C"), values(map));
    // The same rule at index 0: C2 goes in front of D, then the old C at the end drops out, and
    // the size stays 4.
    assertEquals("C", map.put(0, "c", "C2"));
    assertEquals(List.of("C2", "D", "B", "A2"), values(map));
    assertEquals(4, map.size());
  }
}
