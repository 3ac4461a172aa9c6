/*
 * Abstract setup base that switches off the repository reset TestSetup performs by default.
 */
package com.daldador.test;

public abstract class InternalDevelopmentEnvironment
  extends TestSetup
{
  @Override
  protected boolean shouldReset()
  {
    return false;
  }
}
