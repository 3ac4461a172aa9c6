/*
 * Checks that ImageIdRegistry keys an image id by both of its first two arguments together,
 * answers -1 when none is registered, and lets a later registration replace an earlier one.
 */
package com.valbenia.cce.rm.ddl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ImageIdRegistryTest
{
  @Test
  void anImageIdIsFoundOnlyForItsTableAndHome()
  {
    ImageIdRegistry registry = new ImageIdRegistry();
    registry.registerImageIdForTable(7, 1, 100);
    registry.registerImageIdForTable(7, 2, 200);
    assertEquals(100, registry.getDefinedImageIdForTable(7, 1));
    assertEquals(200, registry.getDefinedImageIdForTable(7, 2));
    // Swapped arguments (1, 7) find nothing, so the two keys are not interchangeable.
    assertEquals(-1, registry.getDefinedImageIdForTable(1, 7));
    registry.registerImageIdForTable(7, 1, 101);
    assertEquals(101, registry.getDefinedImageIdForTable(7, 1));
  }
}
