/*
 * Unchecked exception for filter failures, carrying a message and optionally the underlying cause.
 */
package com.daldador.adaptation.xpath.filters;

public class FilterException
  extends RuntimeException
{
  public FilterException(String message)
  {
    super(message);
  }
  
  public FilterException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
