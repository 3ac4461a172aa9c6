package com.valbenia.addon;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Abstract class to represent a license that has an expiry date.<br/>
 * Concrete implementations simply need to implement the following methods:
 * <ul>
 * <li> {@link #getLicenseKey()}
 * <li> {@link #isExpired()}
 * <li> {@link #isTrial()}
 * </ul>
 */
abstract class TimeLimitedAddonLicense extends _AddonLicense {

  private final long expiryTime;

  /**
   * Constructor of the class
   * @param expiryTime    The expiry time of this license, expressed in millis
   */
  protected TimeLimitedAddonLicense(long expiryTime) {
    this.expiryTime = expiryTime;
  }

  @Override
  protected final boolean isValid() {
    return expiryTime < System.currentTimeMillis();
  }

  @Override
  protected abstract boolean isExpired();

  @Override
  protected final boolean isActivated() {
    return !isValid();
  }

  /**
   * Returns the number of remaining days before expiry
   * @return int (zero once the expiry time has passed)
   */
  protected final int getRemainingDays() {
    if (isValid()) {
      return 0;
    }
    final double remainingDays = (expiryTime - System.currentTimeMillis())/8.64E+07; // 8.64E+07 millis per day
    return (new BigDecimal(remainingDays).intValue());
  }

  /**
   * Returns the Add-On's expiry date
   * @return Date
   */
  protected final Date getExpiryDate() {
    // Return null if no remaining day is left (getRemainingDays == 0)
      final int remainingDays = getRemainingDays();
      if (remainingDays==0) {
        return null;
      }

      final Calendar cal = Calendar.getInstance();
      cal.add(Calendar.DATE, remainingDays-1);
      return cal.getTime();
  }
}
