package com.daldador.core.fsm;

import com.daldador.core.session.SessionConstants;

/**
 * Entry action that redirects to the normal exit URL of the session's interface configuration.
 */
final class _exitDefaultURL extends _exitURL
{
  _exitDefaultURL()
  {
    // Only the configuration key differs from the error exit action.
    super(SessionConstants._InterfaceConfiguration_ExitConfiguration_NormalRedirection_Url);
  }
}
