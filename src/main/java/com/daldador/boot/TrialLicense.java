/*
 * Fixes, for every subclass, isExpired to false and isLimitReached to true; subclasses supply only
 * the licensee name.
 */
package com.daldador.boot;

abstract class TrialLicense extends TimedLicense
  {
  protected TrialLicense(long expiryTime)
    {
    super(expiryTime);
    }

  @Override
  protected final boolean isExpired()
    {
    return false;
    }
  
  @Override
  protected final boolean isLimitReached()
    {
    return true;
    }
  }
