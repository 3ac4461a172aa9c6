/*
 * Forces the singleton federation notificator to send a notification, then ends the service
 * without writing any body content.
 */
package com.valbenia.d3.ui;

import com.valbenia.d3.master.FederationThreadsNotificator;

import javax.servlet.http.HttpServletRequest;

final class ForceNotification extends AbstractD3UIService
{
  protected ForceNotification(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody()
  {
    FederationThreadsNotificator.getInstance().forceNotification();
    endService();
  }
}
