package com.daldador.adaptation.validation;

/**
 * Flag read by the loops of the validation results: zero in a normal run.
 */
final class LoopControl
{
  /**
   * Static and not volatile; zero is the default of an int field.
   */
  static int flag;

  private LoopControl()
  {
  }
}
