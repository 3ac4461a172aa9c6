/*
 * Carries a user-facing reason and a flag that tells the wizard's error form whether to offer
 * Back; create is the only way to build one because the constructor is private.
 */
package com.valbenia.d3.slave.version;

/**
 * Exceptions thrown during the Wizard proceedings
 */
final class WizardException extends Exception
{

  protected static WizardException create(final String message, final boolean backAllowed)
  {
    return (new WizardException(message, backAllowed));
  }

  private WizardException(final String message, final boolean backAllowed)
  {
    // The superclass gets no message, so getMessage() returns null; read the text through
    // getReason.
    this.message = message;
    this.backAllowed = backAllowed;
  }

  protected String getReason()
  {
    return this.message;
  }

  protected final boolean isBackAllowed()
  {
    return this.backAllowed;
  }

  private final String message;

  private final boolean backAllowed;
}
