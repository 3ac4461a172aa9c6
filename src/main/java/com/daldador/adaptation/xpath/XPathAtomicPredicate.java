/*
 * Base class for predicates that compare one node's value, the left expression, against an
 * optional right side through an atomic operator. The right side is either a literal or a formula.
 * Subclasses supply evaluateValue. evaluateInternal moves the context onto the predicate's node
 * when needed and reads the left value. It then tests that value directly, or descends through
 * nested lists and succeeds as soon as any leaf matches. The same instance renders itself as XPath
 * through XPaExpressionHelper.format and builds index request optimizers through
 * AtomicPredicateOptimizer.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AtomicPredicateOptimizer;
import com.daldador.adaptation.CachedRequestResult;
import com.daldador.adaptation.IndexDefinition;
import com.daldador.adaptation.RequestOptimizer;
import com.daldador.adaptation.RequestOptimizerFactory;
import com.daldador.adaptation.RequestOptimizerProvider;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.ValueContextInternalBridge;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Severity;
import com.valbenia.cce.icc.ObjectArrays;
import com.valbenia.cce.icc.ValueAdapter;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

public abstract class XPathAtomicPredicate
  extends XPathPredicateFilter
  implements RequestOptimizerProvider, RequestOptimizerFactory
{
  /**
   * Left side: gives the node, its path, the value under test, the table-reference accessor and
   * how many lists enclose the value.
   */
  protected final NodeValueExpression leftExpression;
  /**
   * Null for operators with no right part. The casts below assume a non-formula is a
   * LiteralValueExpression and a non-literal is a Bloc.
   */
  protected final XPxExpression rightExpression;
  protected final XPoAtomic operator;
  
  protected XPathAtomicPredicate(NodeValueExpression nodeExpression, XPoAtomic o, XPxExpression r)
  {
    this.leftExpression = nodeExpression;
    this.operator = o;
    this.rightExpression = r;
  }
  
  public final NodeValueExpression getLeftExpression()
  {
    return this.leftExpression;
  }
  
  public final XPxExpression getRightExpression()
  {
    return this.rightExpression;
  }
  
  public final XPpTableReferenceAccessor getTableRefAccessor()
  {
    return this.leftExpression.getAccessor();
  }
  
  public final boolean hasTableReferenceAccessor()
  {
    try
    {
      return getTableRefAccessor() != null;
    }
    catch (IllegalStateException e)
    {
      throw e;
    }
  }
  
  public final XPpTableReferenceAccessor getTableReferenceAccessor()
  {
    return getTableRefAccessor();
  }
  
  /**
   * Converts a caller-facing value into the form used internally by the node's list-element
   * adapter. If the adapter cannot be obtained, the failure becomes an IllegalStateException
   * naming the node. If the conversion itself fails, a MalformedXPathPredicateException reports
   * the value and the node and keeps the cause.
   */
  protected final Object toInternalIccValue(Object externalValue, TNode fromNodeForStructureFormat)
  {
    ValueAdapter adapter = null;
    try
    {
      adapter = fromNodeForStructureFormat.getIccAdapterForListElement();
      return adapter.convertExternalValueOrNullToInternalIccValue_safe(externalValue, fromNodeForStructureFormat);
    }
    catch (Exception ex)
    {
      try
      {
        if (adapter == null) {
          throw new IllegalStateException(encodedStrings[1] + fromNodeForStructureFormat.toStringId() + encodedStrings[0]);
        }
      }
      catch (Exception e1)
      {
        throw e1;
      }
      throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_InvalidCriterionValue(Severity.ERROR, StringUtils.toSafeString(externalValue), fromNodeForStructureFormat.toStringId()), ex);
    }
  }
  
  @Override
  public final String toXPathExpression()
  {
    // The right-side text is computed only when a right expression exists; otherwise null is
    // passed, which format ignores for operators with no right part.
    return XPaExpressionHelper.format(this.leftExpression.toXPathExpression(), this.operator, this.rightExpression == null ? null : getRightXPathExpression());
  }
  
  public final XPoAtomic getOperator()
  {
    return this.operator;
  }
  
  /**
   * Returns null for a missing or formula right side and for a null literal. A literal stored as
   * an internal ICC criterion is converted back to external form by the node's list-element
   * adapter; any other literal is returned as stored.
   */
  public final Object getCriterionValue()
  {
    if ((this.rightExpression == null) || (this.rightExpression.isFormula())) {
      return null;
    }
    LiteralValueExpression literalExpression = (LiteralValueExpression)this.rightExpression;
    Object value = literalExpression.getLiteralValue();
    boolean useIccValue = literalExpression.isInternalIccCriterion();
    return value == null ? null : 
    
      useIccValue ? getTNode().getIccAdapterForListElement().convertToExternalValue(value) : value;
  }
  
  @Override
  protected final TernaryBoolean evaluateInternal(ValueContextInternal context)
  {
    // Contextless predicates keep the context as given. Others move it to this predicate's node
    // when it points elsewhere, so the left expression is read at the right node.
    if (!isContextless()) {
      if (context.getNode() != getTNode()) {
        ValueContextInternalBridge.setCurrentNode(getTNode(), context);
      }
    }
    
    Object value = this.leftExpression.evaluate(context);
    int nbListEmbedded = this.leftExpression.getNumberOfEmbeddedListsInAdaptation();
    try
    {
      // Zero enclosing lists means the value is a single item tested directly; otherwise it is an
      // array nested that many levels deep.
      if (nbListEmbedded == 0) {
        return evaluateValue(value, context);
      }
    }
    catch (IllegalStateException e)
    {
      throw e;
    }
    return evaluateEmbeddedLists(nbListEmbedded, value, context);
  }
  
  /**
   * Existential test over nested lists. Each call removes one list layer, and at the last layer
   * each element is tested; the first TRUE wins. For example, with 2 levels and [[a],[b,c]], it
   * returns TRUE if a, b or c matches. Any other result counts as no match, so only TRUE or FALSE
   * comes back.
   */
  private TernaryBoolean evaluateEmbeddedLists(int nbListEmbeddedForCurrentObject, Object listValue, ValueContext context)
  {
    boolean controlFlag = XPathPredicateFilter.controlFlag;
    
    try
    {
      // A missing list matches nothing, even for an is-null predicate.
      if (listValue == null) {
        return TernaryBoolean.FALSE;
      }
    }
    catch (IllegalStateException e)
    {
      throw e;
    }
    Object[] subValues = ObjectArrays.castToExpectedType(listValue);
    try
    {
      // An empty list satisfies only an XPpAtomicIsNull predicate; every other predicate fails on
      // it.
      if (subValues.length == 0)
      {
        if ((this instanceof XPpAtomicIsNull)) {
          return TernaryBoolean.TRUE;
        }
        return TernaryBoolean.FALSE;
      }
    }
    catch (IllegalStateException e)
    {
      throw e;
    }
    // Depth left after removing this layer; zero means subValues hold leaf values.
    int sublevel = nbListEmbeddedForCurrentObject - 1;
    if (sublevel == 0)
    {
      for (Object subValue : subValues)
      {
        TernaryBoolean eval = evaluateValue(subValue, context);
        try
        {
          if (eval == TernaryBoolean.TRUE) {
            return TernaryBoolean.TRUE;
          }
        }
        catch (IllegalStateException e)
        {
          throw e;
        }
        if (controlFlag) {
          break;
        }
      }
      return TernaryBoolean.FALSE;
    }
    for (Object subListObject : subValues)
    {
      TernaryBoolean eval = evaluateEmbeddedLists(sublevel, subListObject, context);
      try
      {
        if (eval == TernaryBoolean.TRUE) {
          return TernaryBoolean.TRUE;
        }
      }
      catch (IllegalStateException e)
      {
        throw e;
      }
      if (controlFlag) {
        break;
      }
    }
    return TernaryBoolean.FALSE;
  }
  
  /**
   * Tests a value already in internal ICC form, passing a null context to evaluateValue.
   */
  public final boolean acceptInternalIccValue(Object internalIccValue)
  {
    return evaluateValue(internalIccValue, null).toBoolean();
  }
  
  /**
   * Subclass hook that tests one leaf value; context is null when called through
   * acceptInternalIccValue.
   */
  protected abstract TernaryBoolean evaluateValue(Object value, ValueContext context);
  
  /**
   * Follows getType, so label predicates report the string type's name.
   */
  public final SchemaTypeName getSchemaTypeName()
  {
    return getType().getXsTypeName();
  }
  
  /**
   * Requires a non-null right expression; the callers here check for one first.
   */
  public final String getRightXPathExpression()
  {
    return this.rightExpression.toXPathExpression();
  }
  
  @Override
  public final boolean isLogical()
  {
    return false;
  }
  
  @Override
  public final boolean isAtomic()
  {
    return true;
  }

  @Override
  public final boolean isConditionComponent()
  {
    return false;
  }
  
  public final TNode getTNode()
  {
    return this.leftExpression.getNode();
  }
  
  public final Path getPath()
  {
    return Path.SELF.add(this.leftExpression.getPath());
  }
  
  public abstract boolean isXPathStandard();
  
  @Override
  public boolean isOnLabel()
  {
    return false;
  }
  
  /**
   * Atomic predicates ignore the display policy.
   */
  @Override
  public void setDisplayPolicy(DisplayPolicy policy) {}
  
  /**
   * Both overloads wrap this predicate in an AtomicPredicateOptimizer. This one calls
   * createBoundOptimizer; the next passes the caller's filter context to createOptimizer.
   */
  public final RequestOptimizer idx_createRequestOptimizer(IndexDefinition indexDefinition, CachedRequestResult cache)
  {
    return new AtomicPredicateOptimizer(this).createBoundOptimizer(indexDefinition, cache);
  }
  
  public final RequestOptimizer idx_createRequestOptimizer(IndexDefinition indexDefinition, CachedRequestResult cache, AdaptationFilter context)
  {
    return new AtomicPredicateOptimizer(this).createOptimizer(indexDefinition, cache, context);
  }
  
  /**
   * Returns the formula only when the right side exists and is not a literal, relying on such a
   * right side being a Bloc.
   */
  public final XPoFormula getRightExpressionIfAny()
  {
    if ((this.rightExpression == null) || (this.rightExpression.isLiteral())) {
      return null;
    }
    return ((Bloc)this.rightExpression).getFormula();
  }
  
  /**
   * Predicates on a label are typed as a plain string whatever the node's declared type; otherwise
   * the node's own type is used.
   */
  public final Type getType()
  {
    try
    {
      if (this.leftExpression.isPredicateOnLabel()) {
        return new TypeString();
      }
    }
    catch (IllegalStateException e)
    {
      throw e;
    }
    return this.leftExpression.getNode().getType();
  }
  
  public final boolean isRightPartAFormula()
  {
    if (this.rightExpression == null) {
      return false;
    }
    return this.rightExpression.isFormula() ? true : false;
  }
  
  /**
   * Text placed after (index 0) and before (index 1) the node id when toInternalIccValue cannot
   * get an adapter.
   */
  private static final String[] encodedStrings = { decodeToString(decodeToChars("")), decodeToString(decodeToChars("")) };
  
  private static char[] decodeToChars(String s)
  {
    char[] b = s.toCharArray();
    if (b.length < 2) {
      b[0] ^= 1;
    }
    return b;
  }
  
  /**
   * XORs each character in place with a key that repeats every five positions, then interns the
   * result.
   */
  private static String decodeToString(char[] chars)
  {
    char[] b = chars;
    for (int i = 0; b.length > i; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 49; break;
      case 1: 
        key = 46; break;
      case 2: 
        key = 48; break;
      case 3: 
        key = 63; break;
      default: 
        key = 1; break;
      }
      b[i] = ((char)(b[i] ^ key));
    }
    return new String(b).intern();
  }
}
