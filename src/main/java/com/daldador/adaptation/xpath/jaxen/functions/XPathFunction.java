/*
 * Extends the Jaxen Function contract with a name plus a locale-dependent label and description
 * used to present the function.
 */
package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.org.jaxen.Function;

import java.util.Locale;

public abstract interface XPathFunction
  extends Function
{
  public abstract String getFunctionName();

  public abstract String getDescription(Locale paramLocale);

  public abstract String getLabel(Locale paramLocale);
}
