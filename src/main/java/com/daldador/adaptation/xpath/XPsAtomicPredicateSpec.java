package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.filters.FilterException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.schema.SchemaTypeName;

/**
 * Default spec for atomic propositions (a path compared to an expression) such as <b>v1&gt;='abc'</b>.
 * @see XPathAtomicPredicateFactory
 * @_hidden
 */
public final class  XPsAtomicPredicateSpec extends XPsPredicateSpec
  { 
    private final XPoAtomic operator;
    private final XPsPathSpec leftPart;
    private final XPsExpressionSpec rightPart;
    
    /** 
      * 
      * @param leftPart a {@link com.daldador.adaptation.xpath.XPsPathSpec} instance
      * @param operator a {@link com.daldador.adaptation.xpath.XPoAtomic} instance
      * @param rightPart a {@link com.daldador.adaptation.xpath.XPsExpressionSpec} instance
      */
    public XPsAtomicPredicateSpec(XPsPathSpec leftPart,XPoAtomic operator,XPsExpressionSpec rightPart)
      { 
        this.leftPart=leftPart;
        this.operator=operator;
        this.rightPart=rightPart;
      }

    /**
     * Builds a specialized <code>XPathAtomicPredicate</code> (a leaf predicate) given its left member node and a right member value
     * 
     * @param anchorTableDef the anchor {@link com.daldador.base.schema.definition.TNode} bean instance
     * @return the built predicate
     */
    @Override
    public XPathPredicateFilter buildPredicate(TNode anchorTableDef)
      { return buildFilter(anchorTableDef,null); }
     
    /**
     * @exclude
     */
    @Override
    public XPathPredicateFilter buildContextualPredicate(TNode anchorTableDef,ValueContext vc)
      { return buildFilter(anchorTableDef,vc); }
    
    private XPathPredicateFilter buildFilter(TNode anchorTableDef,ValueContext vc)
    { 
      final NodeValueExpression lv=compilePath(anchorTableDef);
      final TNode ln=lv.getNode(); 
      if (ln==null) throw new FilterException(encodedStrings+leftPart.getPath().format());
      if (operator.isNoRightPartOperator()) return operator.buildIsNoRightPartPredicate(lv);
      
      final XPxExpression rightMember=compileRightPart(lv,anchorTableDef,vc);
      if (rightPart.isContextualPath() && (rightMember==null || ((LiteralValueExpression)rightMember).getLiteralValue()==null)) return operator.buildNullValuePredicate(lv);
      
      return XPathAtomicPredicateFactory.build(lv,operator,rightMember);
    }

    private NodeValueExpression compilePath(TNode nodeBase) {
          return (NodeValueExpression)leftPart.compile(nodeBase);
    }

    /* compiles the right part against the node of the left member; returns null if there is no right part,
       if its kind is not handled, or if it is a contextual path and no value context is given */
    private XPxExpression compileRightPart(NodeValueExpression leftMember,TNode table,ValueContext vc) {
        
        if (rightPart==null) return null;
        final TNode ln=leftMember.getNode(); 
         if (rightPart.isLiteral()) return ((XPsLiteralSpec)rightPart).compile(ln);
         if (rightPart.isCondition()) return ((XPsConditionalExpressionSpec)rightPart).compile(ln);
         if (rightPart.isFormula()) { final XPsFormulaSpec f=(XPsFormulaSpec)rightPart;
                                       if (leftMember.isPredicateOnLabel()) f.doNotCheckTypeCompatibility(); // ensure no strong type check
                                       final Bloc formula=(Bloc)f.compile(ln);
                                       return formula;
                                     }
         if (rightPart.isContextualPath())
           { 
            if (vc==null) return null;
            return ((ContextualExpressionSpec)rightPart).compile(vc);
           }
         return null;
    }

    
    /* checks the left path and the compiled right part against the schema */
    /**
     * @exclude
     */
    @Override
    public void checkAtSchemaCompilation(SchemaNodeContext anchorTableDef)
      {
        final TNode table=((TNode)anchorTableDef.getSchemaNode()).getTableTNode();
        final NodeValueExpression lv=compilePath(table);
        
        if (lv==null) return;
        if (operator.isNoRightPartOperator()) return; 
        final XPxExpression rightPart=compileRightPart(lv,table,null);
        if (rightPart==null) return;

          rightPart.checkAtSchemaCompilation(anchorTableDef);
    }
    
    /**
     * @exclude
     */
    @Override
    public String toXPathExpression()
      {
         final AtomicPredicateFormatter formatter=new AtomicPredicateFormatter(this);
         return formatter.buildExpression();
      }

    /**@exclude*/
    @Override
    public boolean isAtomic()
     { return true; }
    
    @Override
    public XPsSpec copy()
      {
        return new XPsAtomicPredicateSpec(leftPart,operator,rightPart);
      }

    /**
     * Returns the path of the wrapped {@link com.daldador.adaptation.xpath.XPsPathSpec} instance
     * @exclude
     */
    public Path getPath()
      { return leftPart.getPath(); }
      
    /**
     * Returns the operator of this predicate
     * @exclude
     */
    public XPoAtomic getOperator()
      { return operator; }
    
    /**
     * Returns the wrapped {@link com.daldador.adaptation.xpath.XPsPathSpec} instance
     * @return a {@link com.daldador.adaptation.xpath.XPsPathSpec} instance
     */
    public XPsPathSpec getLeftPart()
      { return leftPart; }
      
    /**
     * Returns the wrapped {@link com.daldador.adaptation.xpath.XPsExpressionSpec} instance
     * @return a {@link com.daldador.adaptation.xpath.XPsExpressionSpec} instance
     */
    public XPsExpressionSpec getRightPart()
      { return rightPart; }
      
    /**
     * @exclude
     */
    public XPathEnhancedParameters getParameters()
      { return new XPathEnhancedParameters(this); }
    
    /**
     * Returns the {@link com.valbenia.schema.SchemaTypeName} of the node targeted by the {@link com.daldador.adaptation.xpath.XPsPathSpec} wrapped object.
     * @exclude
     */
    public SchemaTypeName getSchemaTypeName()
      { 
        return leftPart.getSchemaTypeName();
      }

    /**@exclude*/
    public boolean isContextual()
      { return rightPart.isContextualPath(); }

    /**@exclude*/
    @Override
    public boolean isTerminal()
      { return true; }

    /**@exclude*/
    @Override
    public boolean isAnInOperator()
      { return getOperator().isEqualOperator(); }
    
private static final char[] toCharsF(String s)
    {	char[]a=s.toCharArray();
        	if (a.length<2) a[0]^='K';	return a;
    }
private static final String decodeToString(char[]x){   for (int i=0;i<x.length;i++)
     {
       int val;
        switch(i%5)
         {
          case 0: val=81;
          break;
          case 1: val=48;
          break;
          case 2: val=106;
          break;
          case 3: val=40;
          break;
          default: val=75;
         }
        x[i]=(char)(val^x[i]);
     }    	return (new String(x)).intern();
}
private static final String encodedStrings=decodeToString(toCharsF
("")); 
  }
