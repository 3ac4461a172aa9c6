package com.daldador.base.misc;

import com.daldador.adaptation.SessionImpl;
import com.valbenia.service.Session;

/**
 * The session context that a SOAP request carries in its header: the tracking information
 * to set on the session that runs the request.
 */
public final class SOAPSessionContext
{
  private final String trackingInformation;

  public SOAPSessionContext(String trackingInformation)
  {
    // May be null; perform then leaves the session unchanged.
    this.trackingInformation = trackingInformation;
  }

  public String getTrackingInformation()
  {
    return this.trackingInformation;
  }

  /**
   * Applies this context to the session of the request.
   */
  public void perform(Session session)
  {
    // Only a SessionImpl can take the tracking information. Any other session, or a null value, is
    // left as it is.
    if (session instanceof SessionImpl && this.trackingInformation != null)
    {
      ((SessionImpl) session).setTrackingInfo(this.trackingInformation);
    }
  }
}
