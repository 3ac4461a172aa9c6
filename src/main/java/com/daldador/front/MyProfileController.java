/*
 * Starts a new session on the profile event, using the whole prefix-free parameter as the
 * activation id.
 */
package com.daldador.front;

import com.daldador.core.fsm.EventName;

final class MyProfileController
  extends NewUserSessionController
{
  @Override
  public EventName getEventName()
  {
    return EventName.InitialMyProfile;
  }
  
  @Override
  public void parseMainParameterWithoutControllerPrefix(String parameter)
  {
    activationId = parameter;
  }
}
