/*
 * Pins the four status checks as final for every subclass: never expired, never valid, always
 * evaluation, limit never reached.
 */
package com.daldador.boot;

abstract class BaseLicense extends _ProductLicense {
   @Override
   protected final boolean isExpired() {
      return false;
   }

   @Override
   protected final boolean isValid() {
      return false;
   }

   @Override
   protected final boolean isEvaluation() {
      return true;
   }

   @Override
   protected final boolean isLimitReached() {
      return false;
   }
}
