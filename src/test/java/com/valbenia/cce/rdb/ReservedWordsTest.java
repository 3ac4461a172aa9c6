/*
 * Checks that ReservedWords matches a registered word whatever its case, and only as the whole
 * word, so a longer name that starts with it is not reserved.
 */
package com.valbenia.cce.rdb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReservedWordsTest
{
  @Test
  void reservedWordsMatchWhateverTheirCase()
  {
    ReservedWords words = new ReservedWords();
    words.addReservedWord("Select");
    assertTrue(words.isReservedWord("select"));
    assertTrue(words.isReservedWord("SELECT"));
    assertFalse(words.isReservedWord("SELECTION"));
  }
}
