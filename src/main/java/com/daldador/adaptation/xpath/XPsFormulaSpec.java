/*
 * Holds the raw text of a formula and compiles it into a Bloc against a given node, passing along
 * a type-check flag that starts enabled. The caller compiling an atomic predicate disables the
 * flag first when the left member is a predicate on a label, so the order of calls matters.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;

/**
 * @exclude
 */
public final class  XPsFormulaSpec extends XPsConditionalSpec
  { 
    private final String rawFormula;
    /* whether the compiled formula checks its type compatibility */
    private boolean typeCheckEnabled;

	/**
     * @exclude
     */
    public XPsFormulaSpec(String rawFormula)
      { 
         this.typeCheckEnabled=true;
         this.rawFormula=rawFormula;
      }

    /**
     * @exclude
     */
    @Override
    public XPxExpression compile(TNode nodeBase)
      { 
        // The Bloc gets the flag's value at this moment, so disabling type checks only affects
        // compiles made afterwards.
        return new Bloc(this,nodeBase,null,typeCheckEnabled);
      }
    
    /**
     * Disables the type compatibility check of the compiled formula
     * @exclude
     */
    public void doNotCheckTypeCompatibility()
      { typeCheckEnabled=false; }
    
	/**
	 * @exclude
	 */
    public String getRawformula()
      { return this.rawFormula; }

    /**@exclude*/
    @Override
    public String toXPathExpression()
      { return getRawformula(); }
    
    /**@exclude*/
    @Override
    public boolean isFormula()
      { return true; }

    /**@exclude*/
   @Override
   public boolean isTerminal()
    { return true; }
    
    /**@exclude*/
    @Override
    public final XPsSpec copy()
      {
        final XPsFormulaSpec res=new XPsFormulaSpec(rawFormula);
        // The flag is carried over so that a copy of a spec with checks disabled also skips type
        // checks.
        res.typeCheckEnabled=typeCheckEnabled;
        return res;
      }
  }
