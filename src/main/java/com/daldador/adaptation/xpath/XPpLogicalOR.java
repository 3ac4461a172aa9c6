package com.daldador.adaptation.xpath;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A specialized {@link com.daldador.adaptation.xpath.XPathPredicateFilter} for logical disjunction <code>OR</code>
 * @_hidden
 */
public final class  XPpLogicalOR extends XPpLogicalComposite
  { 
    /**
     * Builds a {@link com.daldador.adaptation.xpath.XPpLogicalOR} instance
     * @param left the left operand
     * @param right the right operand
     */
    public XPpLogicalOR(XPathPredicateFilter left,XPathPredicateFilter right)
      { super(left,right); }

    @Override
    public XPoLogical getOperator()
      { return XPoLogical.OR; }

    public void acceptVisitor(XPathPredicateVisitor visitor)
      { visitor.handleLogicalOr(this); }

    @Override
    protected TernaryBoolean evaluate(ValueContextInternal vc)
      { 
        final TernaryBoolean left=getLeftPredicate().evaluate(vc);
        if (left==TernaryBoolean.TRUE) return TernaryBoolean.TRUE;
        final TernaryBoolean right=getRightPredicate().evaluate(vc);
        if (right==TernaryBoolean.TRUE) return TernaryBoolean.TRUE;
        // if left or right is UNKNOWN then the global result is UNKNOWN
        // unless the other value is TRUE in which case we have already returned TRUE
        if (left==TernaryBoolean.UNKNOWN) return TernaryBoolean.UNKNOWN;
        if (right==TernaryBoolean.UNKNOWN) return TernaryBoolean.UNKNOWN;
        return TernaryBoolean.FALSE;
      }

    /**
     * Builds an instance of {@link com.daldador.adaptation.xpath.XPpLogicalOR} given a list of concrete {@link com.daldador.adaptation.xpath.XPathPredicateFilter} instances
     * @param predicates A list of {@link com.daldador.adaptation.xpath.XPathPredicateFilter} instances
     * @return A {@link com.daldador.adaptation.xpath.XPpLogicalOR} instance, the single predicate of the list, or <code>null</code> if the list is empty
     */
    public static XPathPredicateFilter build(List predicates)
      { 
        final boolean altFlow=XPathPredicateFilter.alternateFlow;
        if (predicates.isEmpty()) return null;
        XPathPredicateFilter result=(XPathPredicateFilter)predicates.get(0);
        for (int i=1;i<predicates.size();i++) 
          { 
            final XPathPredicateFilter p2=(XPathPredicateFilter)predicates.get(i);
            result=new XPpLogicalOR(result,p2);
            if (altFlow) break;
          }
        return result;
      }

    @Override
    protected List buildIccRecordKeys(TNode n)
      {
        final List l=new ArrayList();
        final boolean indexed=addIccRecordKeys(l,n);
        if (indexed) return l; // all operands belongs to the same index or are verified against the index
        // otherwise, we may consider that index can't be used
        return null;
      }

    @Override
    protected boolean addIccRecordKeys(List indexedValues,TNode schemaNode)
      { 
        final boolean altFlow=XPathPredicateFilter.alternateFlow;
        final Object key1=getLeftPredicate().buildIccRecordKeyIfAny(schemaNode);
        if (key1!=null) indexedValues.add(key1);
        if (key1==null || altFlow)
          {
            final boolean indexed=getLeftPredicate().addIccRecordKeys(indexedValues,schemaNode);
            if (!indexed) return false; 
          }

        final Object key2=getRightPredicate().buildIccRecordKeyIfAny(schemaNode);
        if (key2!=null) indexedValues.add(key2);
        if (key2==null || altFlow)
          {
            final boolean indexed=getRightPredicate().addIccRecordKeys(indexedValues,schemaNode);
            if (!indexed) return false; 
          }
        return true;
      }
  }
