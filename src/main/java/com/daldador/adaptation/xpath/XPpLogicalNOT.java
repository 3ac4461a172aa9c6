package com.daldador.adaptation.xpath;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.text.DisplayPolicy;

import java.util.List;

/**
 * A specialized {@link XPathPredicateFilter} for logical negation <code>NOT</code>.
 * This predicate yields the result obtained by interpreting the value obtained by the child predicate,
 * but it reads the result in a 3-boolean logic in which <code>TRUE</code> means TRUE, <code>FALSE</code> means FALSE and <code>UNKNOWN</code> means UNKNOWN:<br>
 * <code>TRUE</code> interpreted as <code>FALSE</code><br>
 * <code>FALSE</code> interpreted as <code>TRUE</code><br>
 * <code>UNKNOWN</code> interpreted as <code>UNKNOWN</code>
 * @_hidden
 */
public final class  XPpLogicalNOT extends XPathLogicalPredicate
  { 
    private final XPathPredicateFilter childPredicate;
    
    /**
     * Builds a {@link XPpLogicalNOT} instance.
     * @param childPredicate The child predicate
     */
    public XPpLogicalNOT(XPathPredicateFilter childPredicate)
      { this.childPredicate=childPredicate; }

    @Override
    public XPoLogical getOperator()
      { return XPoLogical.NOT; }

    public void acceptVisitor(XPathPredicateVisitor visitor)
      { visitor.handleLogicalNot(this); }

    @Override
    protected TernaryBoolean evaluate(ValueContextInternal vc)
      { 
      	final TernaryBoolean result=childPredicate.evaluate(vc);
        if (result==TernaryBoolean.TRUE) return TernaryBoolean.FALSE;
        if (result==TernaryBoolean.FALSE) return TernaryBoolean.TRUE;
        return TernaryBoolean.UNKNOWN;
      }

    @Override
    public boolean isOnLabel()
      { return childPredicate.isOnLabel(); }

    @Override
    public void setDisplayPolicy(DisplayPolicy displayPolicy)
      { 
        if (childPredicate.isOnLabel()) childPredicate.setDisplayPolicy(displayPolicy);
      }

    @Override
    public String toXPathExpression()
      { 
        StringBuffer result=new StringBuffer(expressionPrefix);
        result.append(childPredicate.toXPathExpression());
        result.append("");
        return result.toString();
      }

    @Override
    public boolean isContextless()
      { return childPredicate.isContextless(); }

    /**
     * Returns the child predicate of this predicate
     * @return a {@link com.daldador.adaptation.xpath.XPathPredicateFilter} instance
     */
    public XPathPredicateFilter getChildPredicate()
      { return childPredicate; }

    /**
     * Builds an instance of {@link com.daldador.adaptation.xpath.XPpLogicalNOT} given a list of concrete {@link com.daldador.adaptation.xpath.XPathPredicateFilter} instances
     * @param predicates A list of {@link com.daldador.adaptation.xpath.XPathPredicateFilter} instances
     * @return A {@link com.daldador.adaptation.xpath.XPpLogicalNOT} instance or <code>null</code> if the list is empty
     */
    public static XPathPredicateFilter build(List predicates)
      { 
        if (predicates.isEmpty()) return null;
        final XPathPredicateFilter predicate=((XPathPredicateFilter)predicates.get(0));
        return new XPpLogicalNOT(predicate);
      }

    private static final char[] toXorChars(String s) {
        char[] result=s.toCharArray();
        if (result.length<2) result[0]^=0x59;
        return result;
    }
    private static final String decodeString(char[] raw) {
        for (int i=0;i<raw.length;i++) {
            int xor;
            switch(i%5) {
            	case 0: xor=7;break;
            	case 1: xor=68;break;
            	case 2: xor=54;break;
            	case 3: xor=39;break;
            	default: xor=89;
            }
            raw[i]=(char)(xor^raw[i]);
        }
        return (new String(raw)).intern();
    }
    private static final String expressionPrefix=    decodeString(toXorChars(""));
  }
