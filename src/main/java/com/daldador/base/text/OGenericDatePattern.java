/*
 * Base for pattern elements; subclasses override one test to mark themselves field or separator.
 */
package com.daldador.base.text;

public abstract class OGenericDatePattern
{
  public boolean isField()
  {
    return false;
  }
  
  public boolean isSeparator()
  {
    return false;
  }
}
