package com.daldador.base.misc;

/**
 * Exception normally thrown when a method should not be called.
 */
public class ShouldNotBeCalledException extends KernelException
{
  /**
   * create a Should Not Be Called Exception.
   * 
   * @param message
   *         the message
   */
  public ShouldNotBeCalledException(String message)
  {
    super(message);
  }
}
