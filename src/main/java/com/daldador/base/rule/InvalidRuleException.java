/*
 * Exception that marks a rule as invalid, a kind of InvalidModelException.
 */
package com.daldador.base.rule;

import com.daldador.base.misc.InvalidModelException;

public class InvalidRuleException 
        extends InvalidModelException
{
  public InvalidRuleException(String msg)
  {
    super(msg);
  }
}
