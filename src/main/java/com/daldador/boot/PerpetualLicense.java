/*
 * Fixes, for every subclass, isExpired to true and isLimitReached to false; subclasses supply only
 * the licensee name.
 */
package com.daldador.boot;

abstract class PerpetualLicense extends TimedLicense
  {
  protected PerpetualLicense(long expiryTime)
    {
    super(expiryTime);
    }

  @Override
  protected final boolean isExpired()
    {
    return true;
    }

  @Override
  protected final boolean isLimitReached()
    {
    return false;
    }
  }
