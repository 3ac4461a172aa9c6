/*
 * Checks what a trial license reports for an end time a day in the past and for one ten and a half
 * days ahead, with the licensee name left null.
 */
package com.daldador.boot;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimedLicenseTest
{
  /**
   * One day in milliseconds.
   */
  private static final long DAY = 24L * 60 * 60 * 1000;

  private static TrialLicense trialEnding(long expiryTime)
  {
    return new TrialLicense(expiryTime) { protected String getLicenseeName() { return null; } };
  }

  @Test
  void anExpiredTrialIsRefused()
  {
    // For a trial that ended a day ago, isValid reads true and isEvaluation false, no days remain,
    // and no expiry date is given.
    TrialLicense licence = trialEnding(System.currentTimeMillis() - DAY);
    assertTrue(licence.isValid(), "isValid() is what ProductLicenseManager.isExpired() reads");
    assertFalse(licence.isEvaluation(), "isEvaluation() is what ProductLicenseManager.isValid() reads");
    assertEquals(0, licence.remainingDays());
    assertNull(licence.expiryDate());
  }

  @Test
  void aRunningTrialIsAcceptedAndCountsItsDays()
  {
    // Ten and a half days ahead counts as 10 remaining days, so the part day is dropped.
    TrialLicense licence = trialEnding(System.currentTimeMillis() + 10 * DAY + DAY / 2);
    assertFalse(licence.isValid());
    assertTrue(licence.isEvaluation());
    assertTrue(licence.isLimitReached());
    assertEquals(10, licence.remainingDays());
    assertNotNull(licence.expiryDate());
  }
}
