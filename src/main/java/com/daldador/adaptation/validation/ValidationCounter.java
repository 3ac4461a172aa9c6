/*
 * Global static counters that only count after reset(true), and only in the internal development
 * environment. LinkValidator bumps the first counter for each accepted dependency; the getters
 * read the counters and reset zeroes both of them.
 */
package com.daldador.adaptation.validation;

import com.daldador.boot.VM;

public final class ValidationCounter {
   private static boolean enabled;
   private static int countOne;
   private static int countTwo;

   /**
    * Both counters are zeroed before the switch is set, so counting after a reset always starts
    * from zero.
    */
   protected static void reset(boolean enable) {
      countOne = 0;
      countTwo = 0;
      enabled = enable;
   }

   protected static final int getCountOne() {
      return countOne;
   }

   public static final void incrementCountOne() {
      if (!isCountingDisabled()) {
         ++countOne;
      }
   }

   protected static final int getCountTwo() {
      return countTwo;
   }

   public static final void incrementCountTwo() {
      if (!isCountingDisabled()) {
         ++countTwo;
      }
   }

   // Counting only happens when enabled and in the internal development environment.
   private static boolean isCountingDisabled() {
      if (!enabled) {
         return true;
      } else {
         return !VM.dev.isInternalDevelopmentEnvironment();
      }
   }

   static {
      // Counting stays off until reset(true) is called.
      enabled = false;
   }
}
