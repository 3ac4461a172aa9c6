/*
 * Signals an invalid service call by passing its message unchanged to InvalidModelException.
 */
package com.daldador.base.service;

import com.daldador.base.misc.InvalidModelException;

public class InvalidServiceCallException extends InvalidModelException
{

  /**
   * Constructor of InvalidServiceCallException
   */
  public InvalidServiceCallException(String msg)
  {
    super(msg);
  }
}
