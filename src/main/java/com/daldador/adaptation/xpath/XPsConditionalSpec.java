package com.daldador.adaptation.xpath;

/**
 * Superclass for conditional expression components such as {@link com.daldador.adaptation.xpath.XPsFormulaSpec}.
 * @_hidden
 */

public abstract class  XPsConditionalSpec extends XPsExpressionSpec
  { 
    @Override
    public boolean isConditionComponent()
      { return true; }

  }
