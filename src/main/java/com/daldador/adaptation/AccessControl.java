package com.daldador.adaptation;

/**
 * The access rights of a session.
 */
final class AccessControl
{
  private final SessionImpl session;

  protected AccessControl(SessionImpl session)
  {
    this.session = session;
  }
}
