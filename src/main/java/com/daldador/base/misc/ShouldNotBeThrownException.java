package com.daldador.base.misc;

/**
 * Wraps an exception that is not expected to be thrown.
 */
public class ShouldNotBeThrownException extends KernelException
{
  /**
   * create a Should Not Be Thrown Exception.
   * 
   * @param e
   *         the original exception which should not be thrown.
   */
  public ShouldNotBeThrownException(Throwable e)
  {
    super(e);
  }

  /**
   * create a Should Not Be Thrown Exception.
   * 
   * @param message
   *         the message
   * @param e
   *         the original exception which should not be thrown.
   */
  public ShouldNotBeThrownException(String message, Throwable e)
  {
    super(message, e);
  }
}
