/*
 * Base bean for status entries that record who made a request and when: a profile kept as a string
 * and a timestamp. getStatusProfile parses the stored string into a Profile. It returns null when
 * the string is null or empty, and empty is the initial value.
 */
package com.daldador.adaptation;

import com.valbenia.service.Profile;

import java.util.Date;

public abstract class RtaProfileAndTimestampBean
{
  
  // attributes ...
  private String profile = "";
  private Date timestamp;

  // serializable bean pattern ...
  protected RtaProfileAndTimestampBean()
  {
  }

  // accessors ...
  public final String getProfile()
  {
    return profile;
  }

  public final Profile getStatusProfile()
  {
    if (profile == null)
      return null;

    if (profile.length() == 0)
      return null;

    return Profile.parse(profile);
  }

  public final void setProfile(final String profile)
  {
    this.profile = profile;
  }

  public final Date getTimestamp()
  {
    return timestamp;
  }

  public final void setTimestamp(final Date timestamp)
  {
    this.timestamp = timestamp;
  }

}
