/*
 * Builds module flags from three booleans and checks that the instance flag reads true while the
 * version flag reads false.
 */
package com.daldador.base.repository.module;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ModuleFlagsTest
{
  @Test
  void instanceFlagKeepsItsOwnValue()
  {
    ModuleFlags flags = new ModuleFlags(false, true, false);
    assertTrue(flags.isOnInstance());
    assertFalse(flags.isOnVersion());
  }
}
