package com.daldador.adaptation.xpath.filters;

public class FilterException
  extends RuntimeException
{
  public FilterException(String paramString)
  {
    super(paramString);
  }
  
  public FilterException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
  }
}
