/*
 * License whose status flags all report false and which has no licensee name; every method is
 * final except getLicenseeName, which returns null.
 */
package com.daldador.boot;

/**
 * Licence restrictive, non valable.
 */
class UnlicensedProductLicense extends _ProductLicense
  {
  @Override
  protected final boolean isValid()
    {
    return false;
    }
  
  @Override
  protected final boolean isExpired()
    {
    return false;
    }

  @Override
  protected final boolean isEvaluation()
    {
    return false;
    }
  
  @Override
  protected final boolean isLimitReached()
    {
    return false;
    }
  
  @Override
  protected String getLicenseeName()
    {
    return null;
    }
  }
