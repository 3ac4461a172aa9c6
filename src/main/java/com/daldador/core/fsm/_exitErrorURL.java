package com.daldador.core.fsm;

import com.daldador.core.session.SessionConstants;

/**
 * Entry action that redirects to the error exit URL of the session's interface configuration.
 */
final class _exitErrorURL extends _exitURL
{
  _exitErrorURL()
  {
    // Only the configuration key differs from the normal exit action.
    super(SessionConstants._InterfaceConfiguration_ExitConfiguration_ErrorRedirection_Url);
  }
}
