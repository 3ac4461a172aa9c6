/*
 * Holds an expiry time in milliseconds and derives validity, evaluation status, remaining days and
 * an expiry date from the current clock; subclasses fix isExpired and isLimitReached.
 */
package com.daldador.boot;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

abstract class TimedLicense extends _ProductLicense
  {
  private final long expiryTime;
  
  protected TimedLicense(long expiryTime)
    {
    this.expiryTime = expiryTime;
    }

  @Override
  protected final boolean isValid()
    {
    // True once the current time is later than expiryTime; isEvaluation returns the opposite.
    return expiryTime<System.currentTimeMillis();
    }

  @Override
  protected abstract boolean isExpired();

  @Override
  protected final boolean isEvaluation()
    {
    return !isValid();
    }
  
  protected final int remainingDays()
    {
    if (isValid()) return 0;

    // Whole days, truncated toward zero: 216,000,000 ms left is 2.5 days and gives 2.
    return new BigDecimal((double) (expiryTime-System.currentTimeMillis())/(1000*60*60*24)).intValue();
    }

  protected final Date expiryDate()
    {
    int days=remainingDays();
    // Zero days gives null; otherwise 3 days, for example, gives today plus 2 days at the current
    // time of day.
    if (days==0) return null;

    Calendar calendar=Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_MONTH,days-1);

    return calendar.getTime();
    }
  }
