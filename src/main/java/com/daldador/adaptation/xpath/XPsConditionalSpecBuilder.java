package com.daldador.adaptation.xpath;

/**
 * Factory for conditional expression specs.
 * @_hidden
 */
public final class  XPsConditionalSpecBuilder
  { 
    /**
     * Returns a new instruction spec.
     * @param isPositive the flag passed to the instruction spec
     * @return a {@link com.daldador.adaptation.xpath.XPsInstructionSpec} instance
     */
    public static final XPsInstructionSpec buildInstructionSpec(boolean isPositive)
      { 
        return new XPsInstructionSpec(isPositive);
      }
    
    /**
     * Creates a new conditional expression spec.
     * @return a {@link com.daldador.adaptation.xpath.XPsConditionalExpressionSpec} instance
     */
    public static final XPsConditionalExpressionSpec buildConditionalExpressionSpec()
      { return new XPsConditionalExpressionSpec(); }

  }
