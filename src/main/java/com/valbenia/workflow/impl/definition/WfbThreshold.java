/*
 * Holds the deadline settings of a task: an absolute date, a relative threshold, a warning mail
 * string, whether the administrator must be notified, and an optional notification frequency.
 * Administrator notification is true until it is set otherwise.
 */
package com.valbenia.workflow.impl.definition;

import java.util.Date;

public final class WfbThreshold {
  private static final int DEFAULT_NOTIFICATION_FREQUENCY = 1;

  private Date absoluteThreshold;
  private WfbRelativeThreshold relativeThreshold;
  private String warningMail;
  private boolean administratorNotificationRequired = true;
  /**
   * Null means unset. getNotificationFrequency returns that null as it is, while
   * getNotificationFrequencyOrDefault puts 1 in its place.
   */
  private Integer notificationFrequency = null;

  public String getWarningMail() {
    return warningMail;
  }

  public void setWarningMail(String string) {
    warningMail = string;
  }


  public Date getAbsoluteThreshold() {
    return absoluteThreshold;
  }

  public void setAbsoluteThreshold(Date date) {
    absoluteThreshold = date;
  }


  public WfbRelativeThreshold getRelativeThreshold() {
    return relativeThreshold;
  }

  public void setRelativeThreshold(WfbRelativeThreshold wfbRelativeThreshold) {
    relativeThreshold = wfbRelativeThreshold;
  }


  public final boolean isAdministratorNotificationRequired() {
    return administratorNotificationRequired;
  }


  public final void setAdministratorNotificationRequired(boolean administratorNotificationRequired) {
    this.administratorNotificationRequired = administratorNotificationRequired;
  }



  /**
   * A stored value is unboxed and returned unchanged, so 0 or a negative number comes back as is;
   * only null falls back to DEFAULT_NOTIFICATION_FREQUENCY.
   */
  public final int getNotificationFrequencyOrDefault() {
    if (notificationFrequency != null) {
      return this.notificationFrequency;
    }
    return DEFAULT_NOTIFICATION_FREQUENCY;
  }



  public final Integer getNotificationFrequency() {
    return notificationFrequency;
  }



  public final void setNotificationFrequency(Integer notificationFrequency) {
    this.notificationFrequency = notificationFrequency;
  }

}
